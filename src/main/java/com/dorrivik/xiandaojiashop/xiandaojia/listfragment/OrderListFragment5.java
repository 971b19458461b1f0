/*
 * Lists, page by page, the orders the server returns for state "4" and shows the accumulated
 * refund total above them. onCreateView builds the adapter over allList and registers with
 * EventBus. A MessageEvent of type 18 or 19 stores new filters and starts a refresh. The refresh
 * listener restarts at page 1, and getDataList posts the filters 10 rows per page. On success rows
 * are replaced or appended, totalPage is stored, the refund text is set and the refund count is
 * broadcast; onError steps a failed later page back. Load-more only asks for pages below
 * totalPage.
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

public class OrderListFragment5 extends Fragment {

    private static final String TAG = "OrderListFragment5";


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Holds a reference to allList, so rows changed there appear only after notifyDataSetChanged.
     */
    private OrderListAdapter orderListAdapter;
    /**
     * Shared by all row clicks; "oid" is written again on every click before the next screen
     * starts.
     */
    private Bundle bundle;


    @BindView(R.id.noData)
    ImageView noData;

    @BindView(R.id.noDataText)
    TextView noDataText;

    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;

    /**
     * Shows the refund total from the latest successful response and keeps its previous text when
     * the server sends none.
     */
    @BindView(R.id.tvRefundMoney)
    TextView tvRefundMoney;


    /**
     * Every row loaded so far across pages; a refresh or a page-1 reply empties it first.
     */
    private List<CuiDataListBean> allList;

    /**
     * Filters sent with each request; empty until a MessageEvent supplies values.
     */
    private String beginDate = "";
    private String endDate = "";
    private String phone = "";

    /**
     * Delivered on the posting thread. Types 19 and 18 update the filters and reload from page 1
     * through autoRefresh; any other type does nothing.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent event) {
        int type = event.getMessageType();
        switch (type) {
            // date range and phone filter changed
            case 19:
                beginDate = event.getKeyWord1();
                endDate = event.getKeyWord2();

                phone = event.getKeyWord3();
                smartRefreshLayout.autoRefresh();
                break;
            // phone filter changed
            case 18:
                phone = event.getKeyWord3();
                smartRefreshLayout.autoRefresh();
                break;
        }
    }


    /**
     * nowPageIndex is the page most recently requested; totalPage is taken from the last
     * successful reply and caps load-more.
     */
    private int totalPage = 1;
    private int nowPageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = View.inflate(container.getContext(), R.layout.orderlistfragment5_layout, null);
        ButterKnife.bind(this, view);


        bundle = new Bundle();
        // Avoids a second register call on a rebuilt view, which EventBus would reject; it is
        // undone in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        // Each new view starts with no date or phone filter.
        beginDate = "";
        endDate = "";
        phone = "";

        allList = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderListAdapter);
        orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View v, int po, String oid) {

                // A tap on llView opens the order detail. A tap on tvButton1 opens FaHuoFragment
                // and also passes selfPick from the row at position po in allList.
                switch (v.getId()) {
                    case R.id.llView:
                        bundle.putString("oid", oid);
                        ActivitySwitcher.startFragment(getActivity(), OrderDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton1:
                        bundle.putString("oid", oid);
                        bundle.putString("selfPick", allList.get(po).selfPick);
                        ActivitySwitcher.startFragment(getActivity(), FaHuoFragment.class, bundle);
                        break;
                }
            }
        });
        // Requests the initial load; the actual page-1 call is made by the refresh listener set
        // below.
        smartRefreshLayout.autoRefresh();


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // The page index has to be back at 1 before the call, because the response
                // handlers branch on nowPageIndex to clear the list or roll back.
                allList.clear();
                orderListAdapter.notifyDataSetChanged();
                nowPageIndex=1;
                getDataList(String.valueOf(nowPageIndex), beginDate, endDate, phone, "4");

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3 the pages go 1, 2, 3 and then stop; once nowPageIndex equals
                // totalPage the pull only closes the indicators. finishLoadMore does not wait for
                // the request.
                if (nowPageIndex < totalPage) {
                    nowPageIndex += 1;
                    getDataList(String.valueOf(nowPageIndex), beginDate, endDate, phone, "4");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000 ,true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });


        return view;
    }


    /**
     * Posts uid from the session, the date and phone filters, the state and a page size of 10.
     * Replies are matched to nowPageIndex, not to pageNo, so a second request sent before the
     * first returns is handled with the newer index.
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
                // Falls through to onError so a network failure stops the indicator and rolls back
                // like a server error.
                ToastUtil.show("网络请求失败");
                onError(null, 0, e);
            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

                // Ends the pull-down animation before anything else, even if the body carries no
                // rows.
                smartRefreshLayout.finishRefresh();

                // Only the third count is filled, with refundCount; the other two are sent as
                // empty strings on every successful reply.
                EventBus.getDefault().post(new OrderNumEvent(
                        "",
                        "",
                        resultBean.refundCount
                ));
                // The label is written only when refundMoney is present; otherwise the earlier
                // text stays.
                if (resultBean.refundMoney != null) {
                    tvRefundMoney.setText("累计退款金额：" + resultBean.refundMoney);
                }
                if (resultBean.dataList != null) {
                    // The empty view is used only when the first page is empty; a later empty page
                    // keeps the list shown. With a null dataList nothing here runs and totalPage
                    // keeps its old value.
                    if (resultBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = resultBean.totalPage;
                    // A first-page reply replaces the list; later pages are appended after it.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(resultBean.dataList);
                    orderListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smartRefreshLayout.finishRefresh();

                // The old items stay in allList; on page 1 only the views are switched.
                if (nowPageIndex > 1) {
                    // A later page failed: the loaded rows stay and that page is asked for again.
                    nowPageIndex--;
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so filter events no longer trigger
        // refreshes once the layout is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
