/*
 * Shows a line chart of goods sales fetched from the server for one of three ranges picked with
 * three buttons. A click stores the chosen index in type, and setState restyles the buttons and
 * calls orderChartDataMe with range code "1", "2" or "3". That method posts the code with type "2"
 * and the session uid. On success the reply's list becomes dataList, each item becomes a chart
 * point at its list index, and xValueFormatter reads the same dataList to turn those indexes back
 * into time labels. Replies for a range that is no longer current are discarded by comparing
 * against the dateType field.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.listfragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.BaseCallback;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows a line chart of turnover fetched from the server for one of three ranges picked with three
 * buttons. A click stores the chosen index in type, and setState restyles the buttons and calls
 * orderChartDataMe with range code "1", "2" or "3". That method posts the code with type "3" and
 * the session uid. On success the reply's list becomes dataList, each item becomes a point at its
 * list index, and xValueFormatter reads the same dataList to label those indexes with times. A
 * reply whose range is no longer the dateType field is discarded.
 */
public class TongJi3Fragment extends Fragment implements View.OnClickListener {

    private LineChart mChart;
    private LineDataSet set;
    private LineDataSet set1;
    private LineDataSet set2;
    private ArrayList<Entry> values1;

    private ArrayList<Entry> list = new ArrayList<>();
    private ArrayList<Entry> list1 = new ArrayList<>();
    private ArrayList<Entry> list2 = new ArrayList<>();
    private ArrayList<Entry> list3 = new ArrayList<>();
    private Button btn1;
    private Button btn2;
    private Button btn3;
    /**
     * Range code of the latest request, checked by onSuccess so that only the reply for the
     * current range is drawn.
     */
    String dateType = "1";
    private ArrayList<ILineDataSet> dataSets;
    /**
     * Items of the last accepted reply; onSuccess plots item i at x = i and xValueFormatter looks
     * up the label for x = i here, so both depend on the same order.
     */
    List<CuiDataListBean> dataList;
    /**
     * Converts an axis position to an index by truncation and returns that item's time, so 1.0
     * reads dataList.get(1).time.
     */
    IAxisValueFormatter xValueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int data = (int)value;
            // An index at or past the end yields an empty label, e.g. with 4 items x = 4 gives ""
            // rather than an index error.
            if(data >= dataList.size()){
                return "";
            }
            String sr = dataList.get(data).time;
            // A time without a dash is read as an hour and suffixed with 点, so "9" shows as "9点",
            // while a dash-bearing value such as "05-01" is left unchanged.
            if(sr!=null && !sr.contains("-")){
                sr = sr+"点";
            }
            return sr;
        }
    };
    private static final String TAG = "TongJi3Fragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.tongji3fragment_layout, null);
        mChart = view.findViewById(R.id.chart);


        init();

        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);
        btn3 = view.findViewById(R.id.btn3);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        // setState already fetches the range for type 0, code "1", and the following line fetches
        // dateType, also "1", so two identical requests go out on creation.
        setState();
        orderChartDataMe(dateType);
        return view;
    }

    /**
     * Makes dateType current before posting, so a reply for an earlier range fails the check in
     * onSuccess; the failure and error callbacks are empty and leave the chart unchanged.
     */
    private void orderChartDataMe(String dateType) {
        this.dateType = dateType;
        Map<String,Object> params = new HashMap<>();
        params.put("dateType", dateType);
        params.put("type", "3");
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.orderChartData, params, new BaseCallback<CuiResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // An answer for a range that is no longer selected is dropped.
                if (!dateType.equals(TongJi3Fragment.this.dateType)) {
                    return;
                }

                dataList = resultBean.dataList;

                // x is the item's list index and y its value as a float, so a reply of three items
                // gives x = 0, 1, 2, the indexes the formatter expects.
                values1 = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    Entry entry = new Entry(i, Float.valueOf(dataList.get(i).value));
                    values1.add(entry);
                }
                // A fresh local data set is made for each accepted reply and replaces all chart
                // data below, so nothing from the previous range stays drawn.
                LineDataSet set1 = new LineDataSet(values1, "营业额   横坐标(时间)，纵坐标(营业额)");
                set1.setColor(Color.parseColor("#13C45B"));
                set1.setCircleColor(Color.parseColor("#13C45B"));
                set1.setLineWidth(1f);
                set1.setCircleRadius(3f);
                set1.enableDashedHighlightLine(10f, 5f, 0f);//高亮线
                set1.setHighlightLineWidth(2f);
                set1.setHighlightEnabled(true);
                set1.setHighLightColor(Color.parseColor("#13C45B"));

                set1.setValueTextSize(9f);
                set1.setDrawFilled(true);
                set1.setFillColor(Color.parseColor("#13C45B"));

                XAxis xAxis = mChart.getXAxis();

                mChart.getAxisRight().setEnabled(false);

                xAxis.enableGridDashedLine(10f, 10f, 0f);

                xAxis.setValueFormatter(xValueFormatter);

                // Setting 0 to 200 and then resetting both ends leaves the x range to be computed
                // from the points.
                xAxis.setAxisMaximum(200f);
                xAxis.setAxisMinimum(0f);
                xAxis.resetAxisMaximum();
                xAxis.resetAxisMinimum();
                // With granularity 1 the labels fall only on whole indexes, so each label names
                // one item.
                xAxis.setGranularityEnabled(true); //设置分割间隔
                xAxis.setLabelCount(5);
                xAxis.setGranularity(1f);
                xAxis.setAxisLineWidth(1f);      //设置X轴线宽
                xAxis.setAxisLineColor(Color.parseColor("#13C45B"));
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置X轴位置

                dataSets = new ArrayList<>();
                dataSets.add(set1);

                LineData data = new LineData(dataSets);
                mChart.setNoDataText("没有数据");
                mChart.setNoDataTextColor(Color.parseColor("#13C45B"));

                mChart.setDrawGridBackground(false);
                mChart.setDrawBorders(false);

                // Until a reply is accepted the chart holds no data, and the no-data text set
                // above has not been applied yet.
                mChart.setData(data);

                mChart.getDescription().setEnabled(false);

                mChart.invalidate();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    private void init() {
    }

    /**
     * Gives the day count of the month that contains date, using a default-zone Calendar, e.g. a
     * date in April gives 30.
     */
    public static int getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    //修改选中样式
    private  int type = 0;
    /**
     * Selects and bolds only the button for type, with 0, 1, 2 mapping to btn1, btn2, btn3 and
     * codes "1", "2", "3", and then requests that range.
     */
    private void setState() {
        switch (type) {
            case 0:
                btn1.setSelected(true);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                btn2.setSelected(false);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn3.setSelected(false);
                btn3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                orderChartDataMe("1");
                break;
            case 1:
                btn1.setSelected(false);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn3.setSelected(false);
                btn3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn2.setSelected(true);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                orderChartDataMe("2");
                break;
            case 2:
                btn1.setSelected(false);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn2.setSelected(false);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn3.setSelected(true);
                btn3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                orderChartDataMe("3");
                break;
        }
    }

    /**
     * A click on the current button does nothing; a different button changes type first, so
     * setState styles and fetches the range for it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn1:
                if(type!=0){
                    type = 0;
                    setState();
                }
                break;
            case R.id.btn2:
                if(type!=1){
                    type = 1;
                    setState();
                }
                break;
            case R.id.btn3:
                if(type!=2){
                    type = 2;
                    setState();
                }
                break;
        }
    }
}
