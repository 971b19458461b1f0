/*
 * Shows a paged list of withdrawal records of type "2" under a header with a money total. It
 * inflates the same layout resource as the type "1" list. Pull-to-refresh resets nowPageIndex to
 * 1, and load-more advances it while it stays below the totalPage from the last response.
 * getDataList posts the page and appends its rows to allList, the list the adapter reads. On
 * failure the callbacks roll the page index back, or show the no-data view when page 1 itself
 * failed.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.listfragment;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.MyZhuangDanAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ZhangDanList2Fragment extends Fragment {
    private static final String TAG = "ZhangDanList2Fragment";
    @BindView(R.id.noData)
    ImageView noData;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private List<CuiDataListBean> allList;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    private MyZhuangDanAdapter myZhuangDanAdapter;
    /**
     * Initial value 1 blocks load-more requests until a response sets the real page count.
     */
    private int totalPage = 1;//总页数
    private int nowPageIndex = 1;//当前数

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(container.getContext(), R.layout.zhangdanlist1fragment_layout, null);
        ButterKnife.bind(this, rootView);
        smartRefreshLayout.autoRefresh();

        // 创建适配器
        allList = new ArrayList<>();
        // The adapter shares allList, so changes to that list only become visible after
        // notifyDataSetChanged.
        myZhuangDanAdapter = new MyZhuangDanAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myZhuangDanAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                allList.clear();
                myZhuangDanAdapter.notifyDataSetChanged();
                // A refresh clears the rows and restarts from page 1 before the request, so no old
                // rows mix with new ones.
                nowPageIndex = 1;
                getDataList(nowPageIndex+"");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after a response with totalPage 2, one pull fetches page 2. The next
                // pull finds 2 < 2 false and only closes the indicators.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(nowPageIndex+"");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closed at once, without waiting for the network response.
                    smartRefreshLayout.finishLoadMore();
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any running refresh as successful after a 2000 ms delay, because no
                    // page remains.
                    smartRefreshLayout.finishRefresh(2000,true);//传入false表示刷新失败

                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        return rootView;
    }


    private void getDataList(String pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        // The type value "2" is the only request field that differs from the type "1" list.
        // Everything else matches, including the endpoint and a page size of ten.
        map.put("type", "2");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.withdrawRecordList, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // Updated on every successful response, even when the rows turn out to be null.
                tvMoney.setText("平台奖励提现 ¥"+cuiResultBean.totalValue);
                smartRefreshLayout.finishRefresh();
                if (cuiResultBean.dataList != null) {
                    // The no-data view appears only when page 1 comes back empty. Later empty
                    // pages keep the current rows visible.
                    if (cuiResultBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    }else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    // The page count is taken from each non-null response, so the load-more limit
                    // follows what the server last reported.
                    totalPage = cuiResultBean.totalPage;
                    // On page 1 the rows held are dropped before the new ones are added.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(cuiResultBean.dataList);
                    myZhuangDanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Passes transport failures on to onError with no response and code 0, so one
                // handler covers both cases.
                onError(null, 0, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The refresh indicator is closed on every error before the page index is
                // adjusted.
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
