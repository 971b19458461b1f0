/*
 * Shows a line chart of data fetched from the server, with three buttons choosing the dateType
 * that is sent. Building the view wires the buttons and selects the first one. Each selection
 * highlights its button and posts a request. A successful response replaces dataList and redraws
 * the chart, whose x-axis labels are read back from dataList.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.listfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 统计：订单数，按日、周、月（dateType 1、2、3）
 */
public class TongJi1Fragment extends Fragment implements View.OnClickListener {

    private LineChart mChart;
    /**
     * Position i in this array stands for dateType i + 1 in the request.
     */
    private Button[] buttons;
    /**
     * Replaced by each successful response. The axis formatter reads it at draw time, so labels
     * follow the most recent response.
     */
    private List<CuiDataListBean> dataList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.tongji2fragment_layout, null);
        mChart = view.findViewById(R.id.chart);
        buttons = new Button[]{view.findViewById(R.id.btn1), view.findViewById(R.id.btn2), view.findViewById(R.id.btn3)};
        for (Button button : buttons) {
            button.setOnClickListener(this);
        }
        // Sends the first request while the view is still being created, so the chart starts on
        // dateType 1.
        select(0);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Compares by reference, so only clicks from these three buttons select anything.
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == v) {
                select(i);
            }
        }
    }

    private void select(int index) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == index);
        }
        // index is zero-based; for example, the second button (index 1) sends dateType "2".
        orderChartDataMe(String.valueOf(index + 1));
    }

    private void orderChartDataMe(String dateType) {
        Map<String, Object> params = new HashMap<>();
        params.put("dateType", dateType);
        params.put("type", "1");
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.orderChartData, params, new SpotsCallBack<CuiResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                dataList = resultBean.dataList;
                ArrayList<Entry> values = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    // x is the item's position and y is its value parsed as a float, so list order
                    // is chart order. A value that does not parse throws NumberFormatException.
                    values.add(new Entry(i, Float.valueOf(dataList.get(i).value)));
                }
                LineDataSet set = new LineDataSet(values, "订单数   横坐标(时间)，纵坐标(订单数)");
                set.setColor(Color.parseColor("#13C45B"));
                XAxis xAxis = mChart.getXAxis();
                mChart.getAxisRight().setEnabled(false);
                // Maps an x position back to its item's time. For example, with three items x =
                // 2.0 shows dataList.get(2).time, while x = 3.0 gets an empty label.
                xAxis.setValueFormatter((value, axis) -> (int) value < dataList.size() ? dataList.get((int) value).time : "");
                // Keeps axis labels one position apart, so fractional positions between points are
                // not labelled.
                xAxis.setGranularity(1f);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set);
                mChart.setNoDataText("没有数据");
                mChart.setData(new LineData(dataSets));
                mChart.getDescription().setEnabled(false);
                mChart.invalidate();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
