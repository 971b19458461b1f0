/*
 * Shows income records for a chosen date range, ten per page, plus the total sales income in tv3.
 * billList is queried with type 1, the uid and beginDate and endDate, which stay empty strings
 * until a range is picked in TimeChooseDialogFra. Pull-to-refresh and the date dialog restart from
 * page 1, and load-more asks for the next page while nowPageIndex is below the server's totalPage.
 * The query button reloads page 1. Page 1 replaces allList, later pages append to it, and
 * nowPageIndex steps back when a later page fails.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.dialogtime.TimeChooseDialogFra;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.ShouYiInfoAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShouYiInfoFragment extends TitleFragment {
    private static final String TAG = "ShouYiInfoFragment";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvButton1)
    TextView tvButton1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.llView)
    LinearLayout llView;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noData)
    ImageView noData;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;
    /**
     * totalPage is taken from each successful reply; nowPageIndex is the last page requested.
     */
    private int totalPage = 1;
    private int nowPageIndex = 1;
    private ShouYiInfoAdapter shouYiInfoAdapter;
    private List<CuiDataListBean> allList;

    @Override
    public String getTitleName() {
        return "收益明细";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.shouyiinfofragment_layout, null);
        // Fills the @BindView fields from this view; they stay null until this call.
        ButterKnife.bind(this, view);
        long now = System.currentTimeMillis();
        Date d = new Date();
        d.setTime(now);
        SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println("格式化后的时间------->" + format0.format(d));
        Log.i(TAG, "格式化后的时间------->" + format0.format(d));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -3);
        String  beforeThreeMonthDate=format.format(c.getTime())+" 00:00:00";
        System.out.println("输出的结果---->>>>"+beforeThreeMonthDate);
        Log.i(TAG, "输出的结果---->>>>" + beforeThreeMonthDate);

        allList = new ArrayList<>();
        shouYiInfoAdapter = new ShouYiInfoAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(shouYiInfoAdapter);
        // Shows the refresh indicator. The load itself comes from the refresh listener set just
        // below, which clears the rows and asks for page 1 with the current range.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Notifying right after the clear keeps the adapter in step with the emptied list
                // while the request runs.
                allList.clear();//下拉刷新先清空数据，再加载
                shouYiInfoAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), beginDate, endDate);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }

        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: nowPageIndex 1 with totalPage 3 fetches page 2 and appends it; once
                // nowPageIndex reaches 3 the else branch only closes the indicators.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), beginDate, endDate);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        return view;
    }





    @OnClick({R.id.llView, R.id.tvButton1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvButton1:
                // Queries again from page 1 with the current date range.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), beginDate, endDate);
                break;
            case R.id.llView:
                // The picked start and end are shown in tv1 and tv2, stored in the fields and used
                // by the refresh, whose listener reloads from page 1.
                new TimeChooseDialogFra().setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConfirm(String s, String e) {
                        tv1.setText(s);
                        tv2.setText(e);
                        Log.i(TAG, "onConfirm: " + s + "-----" + e);
                        beginDate = s;
                        endDate = e;
                        smartRefreshLayout.autoRefresh();
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
        }
    }

    /**
     * Sent unchanged with every request, so until a range is picked the query carries empty dates.
     */
    private String beginDate = "", endDate = "";

    private void getDataList(String pageNo, String beginDate, String endDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", pageNo);
        // type 1 and pageSize 10 are fixed; only the page number and the date range change between
        // calls.
        params.put("type", "1");
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.billList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                smartRefreshLayout.finishRefresh();
                // The total is set before the null check, so it updates even when dataList is
                // null.
                tv3.setText("销售收益:" + resultBean.totalEarnings);
                if (resultBean.dataList != null) {
                    // Only an empty first page hides the list; an empty later page keeps the rows.
                    if (resultBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = resultBean.totalPage;
                    // Example: pages 1 and 2 with 10 rows each leave 20 rows, while a new page 1
                    // starts over from 10.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(resultBean.dataList);
                    shouYiInfoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Network failures reach onError with a null response and code 0, so they get the
                // same page rollback and empty view.
                super.onFailure(request, e);
                onError(null, 0, e);
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    // A later page failed: the loaded rows stay and that page is asked for again.
                    nowPageIndex--;
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
