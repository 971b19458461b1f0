// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): keeps the data it is given and draws each line as plain segments, with the
// x labels from the axis formatter; without data it shows the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.GRAY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setDrawGridBackground(boolean draw) {
    }

    public void setDrawBorders(boolean draw) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 12 * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        if (data == null || data.getDataSets().isEmpty() || data.getDataSets().get(0).getEntryCount() == 0) {
            paint.setColor(noDataTextColor);
            canvas.drawText(noDataText, (getWidth() - paint.measureText(noDataText)) / 2, getHeight() / 2f, paint);
            return;
        }
        // The scale runs from zero to the largest x and y, at least 1 each. It ignores the axes'
        // set minimum, maximum and label count, which MPAndroidChart honours, and no y labels or
        // grid are drawn.
        float maxX = 1;
        float maxY = 1;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                maxX = Math.max(maxX, set.getEntryForIndex(i).getX());
                maxY = Math.max(maxY, set.getEntryForIndex(i).getY());
            }
        }
        float left = textSize;
        float bottom = getHeight() - textSize * 2;
        float width = getWidth() - textSize * 2;
        float height = bottom - textSize;
        paint.setStrokeWidth(2);
        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + e.getX() / maxX * width;
                float y = bottom - e.getY() / maxY * height;
                if (i > 0) {
                    Entry p = set.getEntryForIndex(i - 1);
                    canvas.drawLine(left + p.getX() / maxX * width, bottom - p.getY() / maxY * height, x, y, paint);
                }
                canvas.drawCircle(x, y, 4, paint);
                if (xAxis.getValueFormatter() != null) {
                    paint.setColor(Color.DKGRAY);
                    // A label is drawn under every point, where MPAndroidChart spaces its x labels
                    // by label count and granularity.
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis), x, bottom + textSize * 1.5f, paint);
                    paint.setColor(set.getColor());
                }
            }
        }
    }
}
