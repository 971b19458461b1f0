/*
 * Shows the merchant's orders ten per page, with SmartRefreshLayout pull-to-refresh and load-more.
 * Phone and date filters arrive as EventBus MessageEvent types 18 and 19; each stores its filter
 * and triggers autoRefresh, which reloads from page 1. Each response sets totalPage, replaces the
 * rows (page 1) or appends them (later pages), and posts an OrderNumEvent with three counts. A row
 * tap opens the order detail or shipping screen with the order's oid. The fragment registers with
 * EventBus in onCreateView and unregisters in onDestroyView; the state filter is always sent as
 * "".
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
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.BaseCallback;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.OrderListAdapter;
import com.dorrivik.xiandaojiashop.xiandaojia.event.OrderNumEvent;
import com.dorrivik.xiandaojiashop.xiandaojia.home2.FaHuoFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home2.OrderDetailFragment;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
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

public class OrderListFragment1 extends Fragment {
    private final static String TAG = "OrderListFragment1";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private Bundle bundle;
    private OrderListAdapter orderListAdapter;
    private List<CuiDataListBean> allList;
    /**
     * The three filters go with every request as they are; each new view resets them to "", so
     * filters never carry over from an earlier view.
     */
    private String beginDate = "";
    private String endDate = "";
    private String phone = "";

    @BindView(R.id.noData)
    ImageView noData;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;

    /**
     * Taken from each response; load-more asks for another page only while nowPageIndex <
     * totalPage.
     */
    private int totalPage = 1;
    /**
     * The page last requested; while it is 1, the next response replaces the list instead of
     * appending.
     */
    private int nowPageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.orderlistfragment1_layout, null);
        ButterKnife.bind(this, view);
        bundle = new Bundle();
        // The guard avoids a second register call, which EventBus rejects with an exception for an
        // already registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        beginDate = "";
        endDate = "";
        phone = "";

        allList = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderListAdapter);
        //子条目按钮和条目的监听
        orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, int position, String oid) {
                switch (view.getId()) {
                    case R.id.llView:
                        //订单详情
                        bundle.putString("oid", oid);
                        ActivitySwitcher.startFragment(getActivity(), OrderDetailFragment.class, bundle);
                        break;

                    case R.id.tvButton1:
                        //发货（商家操作）
                        bundle.putString("oid", oid);
                        // selfPick is read from the row at the tapped position and passed to
                        // FaHuoFragment alongside oid.
                        bundle.putString("selfPick", allList.get(position).selfPick);
                        ActivitySwitcher.startFragment(getActivity(), FaHuoFragment.class, bundle);
                        break;
                }

            }
        });
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the rows and resetting to page 1 before the request means the response
                // fills an empty list.
                allList.clear();
                orderListAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), beginDate, endDate, phone, "");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, pages 2 and 3 load; at index 3 no request is made.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), beginDate, endDate, phone, "");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed right after the request is sent, before
                    // the response arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Stops the refresh indicator after a 2000 ms delay, marked as successful.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();//等于时，刷新完毕
                }

            }
        });
        return view;
    }

    /**
     * 获取列表数据订单列表
     */
    private void getDataList(String pageNo, String beginDate, String endDate, String phone, String state) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", pageNo);
        params.put("endDate", endDate);
        params.put("beginDate", beginDate);
        params.put("phone", phone);
        params.put("state", state);
        params.put("pageSize", "10");


        OkHttpHelper.getInstance().post_json(getContext(), NetClass.orderList, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("网络请求失败");
                // A network failure goes through onError with a null response and code 0, so the
                // page rollback and the empty view apply to it too.
                onError(null, 0, e);
            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The refresh indicator is stopped before dataList is checked, so it also stops
                // when dataList is null.
                smartRefreshLayout.finishRefresh();
                if (resultBean.dataList != null) {
                    // An empty first page swaps the list for the no-data view.
                    if (resultBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    // Every response overwrites totalPage, so the page limit follows the current
                    // filters.
                    totalPage = resultBean.totalPage;
                    if (nowPageIndex == 1) {
                        //第一页时先清空列表
                        allList.clear();
                    }
                    // Later pages are appended behind the existing rows; page 2 adds rows 11 to
                    // 20.
                    allList.addAll(resultBean.dataList);
                    orderListAdapter.notifyDataSetChanged();

                }
                // The counts are posted on every success, even when dataList is null.
                EventBus.getDefault().post(new OrderNumEvent(resultBean.dfhNum, resultBean.yfhNum, resultBean.shNum));
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    // A later page failed: the loaded rows stay and that page is asked for again.
                    nowPageIndex--;
                } else {
                    // A failed first page shows the no-data view; on a pull-down refresh the rows
                    // were already cleared by onRefresh.
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * POSTING runs this on the poster's thread; because it calls autoRefresh, the events must be
     * posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent event) {
        int messageType = event.getMessageType();
        switch (messageType) {
            case 18:
                // Type 18 changes only the phone filter and keeps the current date range.
                phone = event.getKeyWord3();
                smartRefreshLayout.autoRefresh();
                break;
            case 19:
                //按日期查询订单，更新查询条件后刷新
                beginDate = event.getKeyWord1();
                endDate = event.getKeyWord2();
                smartRefreshLayout.autoRefresh();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the subscription made in onCreateView, so each new view registers once.
        EventBus.getDefault().unregister(this);
    }
}
