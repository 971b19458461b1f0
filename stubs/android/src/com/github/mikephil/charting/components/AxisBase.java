// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): an axis; it keeps its label formatter, its range and whether it shows.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {

    private boolean enabled = true;
    private IAxisValueFormatter valueFormatter;
    private Float axisMaximum;
    private Float axisMinimum;
    private int labelCount = 6;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void resetAxisMaximum() {
        axisMaximum = null;
    }

    public void resetAxisMinimum() {
        axisMinimum = null;
    }

    public Float getAxisMaximum() {
        return axisMaximum;
    }

    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /**
     * These styling calls are ignored here; MPAndroidChart applies them to the axis it draws.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setAxisLineWidth(float width) {
    }

    public void setAxisLineColor(int color) {
    }
}
