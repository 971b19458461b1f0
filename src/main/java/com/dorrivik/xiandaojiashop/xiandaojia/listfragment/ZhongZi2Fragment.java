/*
 * Shows a paged list of earnings rows for the current user, with month and total earnings figures
 * above it, fetched from the juniorEarningsList endpoint. Pull-to-refresh resets to page 1, and
 * load-more asks for the next page while pages remain; both call getDataList, whose callback fills
 * or appends to allList, the list the adapter shares. A type-16 EventBus message sets the date
 * range used by every later request and starts a refresh. The fragment registers with EventBus
 * when its view is built and unregisters when the view is destroyed.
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
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.ZhongZi2Adapter;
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

public class ZhongZi2Fragment extends Fragment {

    private static final String TAG = "ZhongZi2Fragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.noData)
    ImageView noData;
    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;
    private List<CuiDataListBean> allList;
    private ZhongZi2Adapter zhongZi2Adapter;

    /**
     * Set from the server with each successful page; starting at 1 means load-more does nothing
     * until a response raises it.
     */
    private int totalPage = 1;   //总页数
    /**
     * Pages are numbered from 1; the success and error callbacks read this to tell the first page
     * from later ones.
     */
    private int nowPageIndex = 1; // 当前页
    /**
     * Both dates stay null until a type-16 event arrives, so requests made before that put null
     * for them.
     */
    private String beginDate;
    private String endDate;


    /**
     * POSTING delivers on the thread that posted the event, so autoRefresh here runs on that
     * thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(final MessageEvent event) {
        if (event.getMessageType() == 16) {
            beginDate = event.getKeyWord1();
            endDate = event.getKeyWord2();
            Log.e(TAG, "getEventmessage: http  接收的信息" + beginDate + "----" + endDate);
            // The refresh goes through the refresh listener below, which resets to page 1 and
            // requests with the new dates.
            smartRefreshLayout.autoRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.zhongzi2fragment_layout, null);
        ButterKnife.bind(this, view);
        // The check keeps a recreated view from registering the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        allList = new ArrayList<>();
        // The adapter holds the same list instance that the callbacks clear and fill, so
        // notifyDataSetChanged is enough to show changes.
        zhongZi2Adapter = new ZhongZi2Adapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(zhongZi2Adapter);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request empties the screen at once instead of showing old
                // rows while page 1 loads.
                allList.clear();
                zhongZi2Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), beginDate, endDate);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and page 2 shown, the index becomes 3 and page 3 is
                // requested; at page 3 the else branch only ends the animations.
                if (nowPageIndex < totalPage) {
                    ++nowPageIndex;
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

    private void getDataList(String pageNo, String beginDate, String endDate) {
        Map<String, Object> params = new HashMap<>();
        // The user id comes from the stored session; type is fixed at "1" and pageSize at 10 rows
        // per page.
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", pageNo);
        params.put("type", "1");
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.juniorEarningsList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                smartRefreshLayout.finishRefresh();
                tv1.setText("本月收成：" + cuiResultBean.monthEarnings);
                tv2.setText("累计收成：" + cuiResultBean.totalEarnings);
                if (null != cuiResultBean.dataList) {
                    // The empty view appears only when page 1 has no rows; an empty later page
                    // leaves the loaded rows on screen.
                    if (cuiResultBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = cuiResultBean.totalPage;
                    // Page 1 replaces the list and later pages append, e.g. page 2 adds its rows
                    // after page 1's.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(cuiResultBean.dataList);
                    zhongZi2Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Network failures go through the same handling as error responses, with no
                // response and code 0.
                onError(null, 0, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    // A later page failed: the loaded rows stay and that page is asked for again.
                    nowPageIndex--;
                } else {
                    // When page 1 fails there is nothing to show, so the empty view replaces the
                    // list.
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so a destroyed view no longer receives
        // date-range events.
        EventBus.getDefault().unregister(this);
    }
}
