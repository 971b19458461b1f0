/*
 * Shows the list in a SmartRefreshLayout: pull-to-refresh and load-more both go through
 * getDataList, which replaces allList on page 1 and appends on later pages. ShangJiaProduct and
 * delProduct change goods on the server, then either drop one row by its adapter position or
 * reload everything. Each row's selection lives in its bean's isSelect flag, and isSelectAll
 * mirrors whether every row is set. EventBus links this screen to others: the view registers in
 * onCreateView and unregisters in onDestroyView, and GoodsNumEvent carries the server's total
 * count out after each successful fetch.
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

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.utils.ListUtil;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.ProductList2Adapter;
import com.dorrivik.xiandaojiashop.xiandaojia.event.GoodsNumEvent;
import com.dorrivik.xiandaojiashop.xiandaojia.home1.AddProductFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home1.ProductDetailFragment;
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
 * Lists goods requested with goodsState "0". Rows can be put on sale one at a time or in bulk,
 * deleted, edited or opened. Event type 12 toggles the bottom bar that holds select-all and the
 * bulk action.
 */
public class ProductList2Fragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "ProductList2Fragment";
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSelectAll:
                // Flips the stored value rather than reading the rows, so it relies on refreshAll
                // keeping isSelectAll in step with the row checkboxes.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    ivAll.setImageResource(R.drawable.xuanze_se);
                } else {
                    ivAll.setImageResource(R.drawable.xuanze_hui);
                }
                for (int i = 0; i < allList.size(); i++) {
                    if (isSelectAll) {
                        allList.get(i).isSelect = true;
                    } else {
                        allList.get(i).isSelect = false;
                    }
                }
                productList2Adapter.notifyDataSetChanged();
                break;
            case R.id.tvDo:
                // Example: rows a, b and c with a and c selected give ids [a, c], which go to
                // ListUtil.separateList with the "," separator.
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).isSelect) {
                        ids.add(allList.get(i).id);
                    }
                }
                if (ids.size() > 0) {
                    // -1 tells ShangJiaProduct the change spans many rows, so it reloads the whole
                    // list instead of removing one position.
                    ShangJiaProduct(ListUtil.separateList(ids, ","), -1);
                } else {
                    // With nothing selected, no request is sent and only the toast appears.
                    ToastUtil.show("请选择要上架的商品");
                }
                break;

        }
    }

    @BindView(R.id.noData)
    ImageView noData;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;
    @BindView(R.id.ivAll)
    ImageView ivAll;
    @BindView(R.id.llSelectAll)
    LinearLayout llSelectAll;
    @BindView(R.id.tvDo)
    TextView tvDo;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ProductList2Adapter productList2Adapter;
    /**
     * Rows given to the adapter. Each change here is followed by notifyDataSetChanged.
     */
    private List<CuiDataListBean> allList;
    /**
     * Page count from the last successful fetch. Load-more only sends a request while nowPageIndex
     * is below it.
     */
    private int totalPage = 1;
    /**
     * 1-based page last asked for. It is reset to 1 on pull-to-refresh and stepped back by onError
     * when a later page fails.
     */
    private int nowPageIndex = 1;
    private boolean isSelectAll;
    /**
     * Starts false, so the first type 12 event shows the bottom bar and the next one hides it.
     */
    private boolean isManager;
    /**
     * Shared by the edit and detail launches; each launch sets "id" before starting.
     */
    private Bundle bundle;

    /**
     * Runs on the posting thread. Type 11 carries a search keyword. ShangJiaProduct posts type 11
     * too, with its current search name, so this fragment also receives its own post and refetches
     * under the same search.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent message) {
        switch (message.getMessageType()) {
            case 11:
                name = message.getKeyWord1();
                Log.e(TAG, "getEventmessage: http   ----收到搜索" + name);
                // Uses the current nowPageIndex, not 1. Only a reply for page 1 clears allList
                // before adding rows.
                getDataList(String.valueOf(nowPageIndex), name);
                break;
            case 12:
                // The adapter's mode is flipped alongside isManager, so the two stay in step only
                // while every toggle arrives through this event.
                productList2Adapter.setManager();
                isManager = !isManager;
                if (isManager) {
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container is dereferenced, so the fragment must be added into a parent view.
        View view = View.inflate(container.getContext(), R.layout.productlist2fragment_layout, null);
        ButterKnife.bind(this, view);
        // EventBus refuses a second register of the same subscriber, so the check keeps it to one.
        if (!EventBus.getDefault().isRegistered(this)) { //加上判断
            EventBus.getDefault().register(this);
        }
        llSelectAll.setOnClickListener(this);
        tvDo.setOnClickListener(this);
        bundle = new Bundle();
        allList = new ArrayList<>();
        productList2Adapter = new ProductList2Adapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(productList2Adapter);
        productList2Adapter.setOnItemClickListener(new ProductList2Adapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View v, int po, String id) {
                switch (v.getId()) {
                    case R.id.tvShangJia:
                        // Passing the real position makes a successful call remove just this row
                        // instead of reloading.
                        ShangJiaProduct(id, po);
                        break;
                    case R.id.editImage:
                        bundle.putString("id", id);
                        // The row bean itself goes along under "itemList", next to its id.
                        bundle.putSerializable("itemList", allList.get(po));
                        ActivitySwitcher.startFragment(getActivity(), AddProductFragment.class, bundle);
                        break;
                    case R.id.delImage:
                        StyledDialog.init(getActivity());
                        // Only onSecond deletes; onFirst closes the dialog with no action.
                        StyledDialog.buildIosAlert("", "\r是否删除?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                delProduct(id, po);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.llView:
                        bundle.putString("id", id);
                        ActivitySwitcher.startFragment(getActivity(), ProductDetailFragment.class, bundle);
                        break;
                }
            }

            @Override
            public void OnCheckChange() {
                // One row's checkbox changed, so the select-all icon is recomputed from all rows.
                refreshAll();
            }
        });
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the rows before the request is sent. The list stays empty until the reply
                // arrives.
                allList.clear();
                productList2Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), name);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: totalPage 3 and nowPageIndex 2 requests page 3; at nowPageIndex 3
                // nothing is sent.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), name);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closes the load-more indicator at once, before the reply arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No more pages: both indicators end, the refresh one after a 2000 ms delay.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        return view;
    }

    /**
     * Search keyword, empty until a type 11 event sets it. It is sent as "name" on every fetch and
     * reposted by ShangJiaProduct.
     */
    private String name = "";

    /**
     * Requests one page of goods for the session uid and feeds the reply into allList. The reply's
     * totalPage bounds later load-more calls.
     */
    private void getDataList(String pageIndex, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageNo", pageIndex);
        map.put("goodsState", "0");
        map.put("name", name);
        // With pages this large, load-more sends a request only when the server reports totalPage
        // above 1.
        map.put("pageSize", "10000");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.goodsList, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the list and the views untouched. Only an empty first
                // page shows the empty state.
                if (resultBean.dataList != null) {
                    if (resultBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = resultBean.totalPage;
                    if (nowPageIndex == 1) {
                        // Page 1 replaces the rows and later pages append; for example, 3 rows
                        // plus a second page of 2 gives 5.
                        allList.clear();
                    }
                    allList.addAll(resultBean.dataList);
                    productList2Adapter.notifyDataSetChanged();

                    // Sends the server's totalCount, not allList.size(), to GoodsNumEvent
                    // subscribers.
                    EventBus.getDefault().post(new GoodsNumEvent(null, resultBean.totalCount));
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Transport failures take the same recovery path as error responses.
                onError(null, 0, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    // A later page failed: the loaded rows stay and that page is asked for again.
                    nowPageIndex--;
                } else {
                    // The first page failed, so the empty state replaces the list.
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Posts ids with type "1" to updateGoodsState. ids is one goods id or a comma-joined list, and
     * po is that row's position or -1 for a bulk change.
     */
    private void ShangJiaProduct(String ids, int po) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ids", ids);
        map.put("type", "1");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.updateGoodsState, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Delivered on the posting thread, so getEventmessage here runs and starts a
                // refetch before the lines below touch allList.
                EventBus.getDefault().post(new MessageEvent(11, name, null, null, null, null, null, null, null, null,null, null, null));

                if (po == -1) {
                    smartRefreshLayout.autoRefresh();
                } else {
                    // Removes by the position captured when the row was clicked.
                    allList.remove(po);
                }
                productList2Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Deletes the goods on the server, then removes row po locally without refetching.
     */
    private void delProduct(String ids, int po) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ids", ids);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.delGoods, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                allList.remove(po);
                productList2Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * isSelectAll ends true only if no row has isSelect false, so an empty list counts as all
     * selected and shows the selected icon.
     */
    private void refreshAll() {
        isSelectAll = true;
        for (int i = 0; i < allList.size(); i++) {
            if (!allList.get(i).isSelect) {
                isSelectAll = false;
            }
        }
        if (isSelectAll) {
            ivAll.setImageResource(R.drawable.xuanze_se);
        } else {
            ivAll.setImageResource(R.drawable.xuanze_hui);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so each new view registers afresh and no events
        // reach a destroyed view.
        EventBus.getDefault().unregister(this);
    }
}
