/*
 * Shows one state of the order list as a paged list with pull-to-refresh and pull-up paging.
 * onCreateView binds the views, registers for EventBus search messages and wires the row-click,
 * refresh and load-more listeners. Every refresh and search ends up in getDataList, which posts
 * the filters to NetClass.orderList and merges the reply into allList. nowPageIndex and totalPage
 * are shared between the listeners and the response callback: the listeners move the page forward,
 * onSuccess sets totalPage and onError steps the page back. EventBus registration lasts only while
 * the view exists, from onCreateView until onDestroyView.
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

/**
 * 订单列表（状态 "1"）
 */
public class OrderListFragment2 extends Fragment {
    private static final String TAG = "OrderListFragment2";

    /**
     * These views are null until ButterKnife.bind runs in onCreateView; recyclerView and
     * noDataLinView are toggled so that only one of them shows at a time.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noData)
    ImageView noData;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;

    //搜索条件
    private String beginDate="";//开始时间
    private String endDate="";//结束时间
    private String phone="";//手机号码
    //刷新加载
    private List<CuiDataListBean> allList;
    private OrderListAdapter orderListAdapter;
    /**
     * Starting at 1 means a pull-up before any reply finds nowPageIndex (1) not below totalPage
     * and requests nothing; onSuccess then replaces it with the server's page count.
     */
    private int totalPage=1;
    /**
     * The page most recently requested: onRefresh sets it to 1, onLoadMore raises it before
     * sending, and onError lowers it again when a later page fails.
     */
    private int nowPageIndex=1;

    /**
     * eventbus接收搜索和刷新内容
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent messageEvent) {
        // Both cases only change the filters and call autoRefresh; the request itself comes from
        // onRefresh, which restarts at page 1 with the new values. Type 18 keeps whatever dates
        // were set before. With ThreadMode.POSTING this runs on the poster's thread, so the
        // autoRefresh call needs the event to be posted from the main thread.
        switch (messageEvent.getMessageType()) {
            case 19://按时间和手机号码搜索
                beginDate=messageEvent.getKeyWord1();//开始时间
                endDate=messageEvent.getKeyWord2();//结束时间
                phone=messageEvent.getKeyWord3();//手机号码
                smartRefreshLayout.autoRefresh();//设置自动刷新 触发onRefresh
                break;
            case 18://订单列表搜索。输入手机号码后
                phone=messageEvent.getKeyWord3();//手机号码
                smartRefreshLayout.autoRefresh();//设置自动刷新 触发onRefresh
                break;
        }
    }

    /**
     * A single Bundle is reused for every row click, so each put overwrites the value left under
     * that key by the previous click.
     */
    private Bundle bundle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = View.inflate(container.getContext(), R.layout.orderlistfragment1_layout, null);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this, mainView);
        bundle = new Bundle();
        //  注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Filters are cleared each time the view is created, so a recreated view starts
        // unfiltered.
        beginDate="";
        endDate="";
        phone="";

        // The adapter is handed this same list object, so rows change by mutating allList and
        // calling notifyDataSetChanged, never by assigning a new list.
        allList = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderListAdapter);
        orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View v, int position, String oid) {
                // position indexes allList directly, which lines up with the adapter because both
                // use the same list.
                switch (v.getId()) {
                    case R.id.llView://进详情
                        bundle.putString("oid", oid);
                        ActivitySwitcher.startFragment(getActivity(), OrderDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton1://发货
                        bundle.putString("oid", oid);
                        bundle.putString("selfPick", allList.get(position).selfPick); //是否是自提单
                        ActivitySwitcher.startFragment(getActivity(), FaHuoFragment.class, bundle);
                        break;
                }
            }
        });

        //自动下拉刷新从这里执行
        smartRefreshLayout.autoRefresh();
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // nowPageIndex must be 1 before getDataList is called, because onSuccess reads it
                // to decide whether to clear the list and whether to show the empty view.
                allList.clear();//清空列表list
                orderListAdapter.notifyDataSetChanged();
                nowPageIndex=1;//初始化当前页码为1
                //执行请求数据的方法
                getDataList(String.valueOf(nowPageIndex),beginDate,endDate,phone,"1");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        // 上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //如果当前页面小于总页数就执行请求数据的方法
                if (nowPageIndex < totalPage) {
                    // Example: with totalPage 3 and nowPageIndex 2 this requests page 3; the next
                    // pull-up finds 3 not below 3 and takes the else branch.
                    nowPageIndex++;//上拉加载页面+1
                    getDataList(String.valueOf(nowPageIndex),beginDate,endDate,phone,"1");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer closes as soon as the request is sent; the new rows appear later,
                    // when onSuccess appends them.
                    smartRefreshLayout.finishLoadMore();

                }else {
                    //如果当前页码数大于了最大页码数  就不可以刷新了，不需要递增页码了。
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
        return mainView;
    }


    /**
     * 后台接口请求获取的数据都在这里
     *
     *
     * @param nowPageIndexString    页数
     */
    //订单列表
    private void getDataList(String nowPageIndexString,String beginDate,String endDate,String phone,String cancel) {
        // The parameter named cancel is what goes out as state, and pageSize is fixed at 10 rows
        // per page.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", nowPageIndexString);//页数
        params.put("endDate", endDate); //结束时间
        params.put("beginDate", beginDate); //开始时间
        params.put("phone", phone);
        params.put("state", cancel); //状态
        params.put("pageSize", "10"); //每页条数
        OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
        // The callbacks read the field nowPageIndex as it is when the reply arrives, not the page
        // string that was sent.
        okHttpHelper.post_json(getContext(), NetClass.orderList, params, new BaseCallback<CuiResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure goes through onError with no response and code 0, so it gets
                // the same page rollback and empty view as other errors.
                ToastUtil.show("网络请求失败");
                onError(null, 0, e);
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                //  结束下拉刷新
                smartRefreshLayout.finishRefresh();

                //订单总数放在第一个参数
                EventBus.getDefault().post(new OrderNumEvent(resultBean.totalCount, "", ""));
                // When dataList is null only the header and the count event are handled;
                // totalPage, the list and the visibility keep their previous state.
                if (resultBean.dataList != null) {
                    // Only an empty first page shows the no-data view.
                    if (resultBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    // Refreshed from every reply, so the load-more check uses the latest page
                    // count.
                    totalPage = resultBean.totalPage;
                    // Page 1 replaces the rows and later pages append, so a first page never lands
                    // on top of older rows.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(resultBean.dataList);
                    orderListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                //  结束下拉刷新
                smartRefreshLayout.finishRefresh();
                // allList keeps its items; on page 1 only the empty view is shown.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so search events stop once the bound views
        // are gone.
        EventBus.getDefault().unregister(this);
    }
}
