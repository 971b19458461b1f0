/*
 * Shows a paged list fetched from the juniorList endpoint with type "1" and an optional date
 * range, plus two count lines at the top. An EventBus subscription receives a date range in a
 * message of type 16, stores it in beginDate and endDate, and starts a refresh. The refresh and
 * load-more listeners pass those stored dates to getDataList, so each later page uses the same
 * range. Responses are appended to allList, which the adapter reads. The subscription is
 * registered when the view is created and removed in onDestroyView, so registration follows the
 * view's lifecycle.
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
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.ZhongZi1Adapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhongZi1Fragment extends Fragment {

    private static final String TAG = "ZhongZi1Fragment";
    @BindView(R.id.noData)
    ImageView noData;

    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;

    @BindView(R.id.noDataText)
    TextView noDataText;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    private ZhongZi1Adapter zhongZi1Adapter;
    private List<CuiDataListBean> allList;
    /**
     * Stays 1 until a response arrives, so load-more sends no request before the first page is
     * loaded.
     */
    private int totalPage = 1;//总页数
    private int nowPageIndex = 1;//当前数
    /**
     * Null until a type 16 message arrives. Until then requests carry null dates.
     */
    private String beginDate;
    private String endDate;


    /**
     * With POSTING the handler runs on the thread that posted the event, and it touches the
     * refresh layout from that thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent mb) {
        // Messages of any other type are ignored.
        if (mb.getMessageType() == 16) {
            //接收时间信息
            beginDate = mb.getKeyWord1();
            // keyWord1 is stored as the start and keyWord2 as the end. Both are kept for every
            // later request, not only the next one.
            endDate = mb.getKeyWord2();
            //接收到了信息去刷新
            Log.e(TAG, "getEventmessage: http  接收的信息" + beginDate + "----" + endDate);
            // Starting the refresh makes onRefresh clear the rows and fetch page 1 with the newly
            // stored range.
            smartRefreshLayout.autoRefresh();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(container.getContext(), R.layout.zhongzi1fragment_layout, null);
        ButterKnife.bind(this, rootView);

        //如果没有注册 就进行注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps this object from being registered twice when the view
            // is created again.
            EventBus.getDefault().register(this);
        }

        allList = new ArrayList<>();
        // 创建适配器
        zhongZi1Adapter = new ZhongZi1Adapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds allList itself, so rows appear only after the list changes and the
        // adapter is notified.
        recyclerView.setAdapter(zhongZi1Adapter);

        //进来时自动刷新
        smartRefreshLayout.autoRefresh();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                allList.clear();
                zhongZi1Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                // The dates are read from the fields at the moment of the refresh, so they reflect
                // the last message received.
                getDataList(nowPageIndex + "", beginDate, endDate);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 4 and nowPageIndex 4 the else branch runs and nothing is
                // requested. At index 2, page 3 is fetched with the same dates.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(nowPageIndex + "", beginDate, endDate);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator closes right after sending, not when the response
                    // arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No page remains, so any running refresh is closed as successful after a 2000
                    // ms delay.
                    smartRefreshLayout.finishRefresh(2000, true);//传入false表示刷新失败
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        return rootView;
    }

    /**
     * 获取数据
     */
    private void getDataList(String pageNo, String beginDate, String endDate) {
        Map<String, Object> map = new HashMap<>();
        // uid is read from the session store on every call, and page size is fixed at ten.
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageNo", pageNo);
        map.put("type", "1");
        map.put("beginDate", beginDate);
        map.put("endDate", endDate);
        map.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.juniorList, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                smartRefreshLayout.finishRefresh();
                // Both counts are shown from every successful response, before dataList is
                // checked.
                tv1.setText("本月新增种子：" + cuiResultBean.monthCollectedCount);
                tv2.setText("累计种子数量：" + cuiResultBean.totalCollectedCount);
                // A null dataList leaves the rows, the visibility and totalPage unchanged.
                if (cuiResultBean.dataList != null) {
                    // Only an empty first page switches to the no-data view. An empty later page
                    // keeps the rows already loaded.
                    if (cuiResultBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    // The load-more limit follows the page count in the latest non-null response.
                    totalPage = cuiResultBean.totalPage;
                    // A first page replaces the existing rows instead of being appended to them.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(cuiResultBean.dataList);
                    zhongZi1Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Transport failures go to onError with a null response and code 0, so both
                // failure kinds share the same recovery.
                onError(null, 0, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    // A later page failed: the loaded rows stay and that page is asked for again.
                    nowPageIndex--;
                } else {
                    // When page 1 fails there are no rows to keep, so the no-data view is shown.
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }

        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so no events reach this fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }
}
