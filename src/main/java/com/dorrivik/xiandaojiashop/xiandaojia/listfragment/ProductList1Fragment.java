/*
 * Shows a paged list of the session user's goods requested with goodsState "1". The user can open,
 * edit, pin, delete or take off sale one item at a time, or pick several in manager mode and take
 * them off sale together. Pull-to-refresh resets the page to 1 and calls getDataList; its callback
 * fills allList, which the adapter shares, and posts the total count. EventBus messages of type 11
 * set the search name and reload, and type 12 toggles manager mode. The fragment registers with
 * EventBus in onCreateView and unregisters in onDestroyView.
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
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.ProductList1Adapter;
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

public class ProductList1Fragment extends Fragment implements View.OnClickListener{
    private static final String TAG = "ProductList1Fragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llSelectAll)
    LinearLayout llSelectAll;
    @BindView(R.id.ivAll)
    ImageView ivAll;
    /**
     * Built once in onCreateView and handed to the adapter; the code only changes it in place
     * (clear, addAll, remove) and then calls notifyDataSetChanged.
     */
    private List<CuiDataListBean> allList;               //数据源
    private ProductList1Adapter productList1Adapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;
    @BindView(R.id.noData)
    ImageView noData;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvDo)
    TextView tvDo;
    /**
     * Tracks the adapter's manager mode; it is flipped in the same type 12 branch that calls
     * setManager, and it decides whether the bottom action bar shows.
     */
    private boolean isManager;
    /**
     * One Bundle is reused for every navigation, so keys put for one click (such as "itemList")
     * stay in it for later launches.
     */
    private Bundle bundle;
    /**
     * Drives the select-all icon. refreshAll recomputes it, the llSelectAll click flips it, and
     * XiaJiaProduct resets it to false.
     */
    private boolean isSelectAll = false;

    /**
     * Set from each successful list response; load-more asks for another page only while
     * nowPageIndex is below it, e.g. with totalPage 3 and nowPageIndex 3 no request is sent.
     */
    private int totalPage = 1;
    private int nowPageIndex = 1;
    /**
     * Search keyword sent with every list request; only a type 11 event changes it, and refreshes
     * keep it.
     */
    private String name = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the container's context, so container must be non-null when the view is created.
        View view= View.inflate(container.getContext(), R.layout.productlist1fragment_layout,null);
        // Must run before any @BindView field below is touched, or those fields are still null.
        ButterKnife.bind(this,view);
        if (!EventBus.getDefault().isRegistered(this)){//加入的时候判断一下是否已经注册
            EventBus.getDefault().register(this);//注册
        }
        bundle=new Bundle();
        allList=new ArrayList<>();
        productList1Adapter=new ProductList1Adapter(getActivity(),allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(productList1Adapter);

        llSelectAll.setOnClickListener(this);
        tvDo.setOnClickListener(this);

        // po is the row's index in allList and id the goods id; the clicked view's id chooses the
        // action.
        productList1Adapter.setOnItemClickListener(new ProductList1Adapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, int po,String id) {
                switch (view.getId()){
                    case R.id.llView:           //跳转产品页面
                        bundle.putString("id",id);
                        ActivitySwitcher.startFragment(getActivity(), ProductDetailFragment.class,bundle);
                        break;
                    case R.id.editImage:
                        bundle.putString("id",id);
                        // The edit screen receives the whole row object as a Serializable
                        // alongside its id.
                        bundle.putSerializable("itemList", allList.get(po));
                        ActivitySwitcher.startFragment(getActivity(), AddProductFragment.class,bundle);
                        break;
                    case R.id.dingImage:
                        // Sends type "1" for pinning; on success the list is reloaded through
                        // autoRefresh instead of being edited locally.
                        zhiDing(id,po,"1");
                        break;
                    case R.id.delImage:
                        StyledDialog.init(getActivity());
                        // onSecond belongs to the second button, the confirm text set below, and
                        // only it runs the delete; onFirst does nothing.
                        StyledDialog.buildIosAlert("","\r是否删除?",new MyDialogListener(){
                            @Override
                            public void onFirst() {
                            }
                            @Override
                            public void onSecond() {
                                delProduct(id,po);
                            }
                        }).setBtnColor(R.color.color_333,R.color.mainColor,0).setBtnText("取消","确定").show();
                        break;
                    case R.id.tvXiaJia:
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("","\r是否下架?",new MyDialogListener(){
                            @Override
                            public void onFirst() {
                            }
                            @Override
                            public void onSecond() {
                                XiaJiaProduct(id,po);
                            }
                        }).setBtnColor(R.color.color_333,R.color.mainColor,0).setBtnText("取消","确定").show();
                        break;
                }
            }

            @Override
            public void OnCheckChange() {
                // A row's check state changed, so the select-all icon is recomputed from every
                // row.
                refreshAll();
            }
        });

        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old rows are cleared and shown as gone before the request, and the page resets
                // to 1 so the callback replaces rather than appends.
                allList.clear();
                productList1Adapter.notifyDataSetChanged();
                nowPageIndex=1;
                getDataList(String.valueOf(nowPageIndex),name);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: totalPage 4 and nowPageIndex 2 gives a request for page 3; the
                // load-more spinner is closed at once without waiting for the response.
                if (nowPageIndex <totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex),name);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No more pages: the refresh state is finished after a 2000 ms delay and
                    // load-more is closed.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
        return view;
    }

    //是否置顶
    private void zhiDing(String id, int po,String type) {
        Map<String, Object> params = new HashMap<>();
        // The uid comes from session storage, like every request in this class.
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("id", id);
        params.put("type",type);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.stickyGoods, params, new SpotsCallBack<CuiResultBean>(getActivity()){
            @Override
            public void onSuccess(Response response, CuiResultBean cuiBean) {
                smartRefreshLayout.autoRefresh();
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //下架商品
    private void XiaJiaProduct(String ids, int po) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ids", ids);
        // Type "0" is sent to updateGoodsState; ids may be one id or several joined by commas.
        params.put("type","0");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.updateGoodsState, params, new SpotsCallBack<CuiResultBean>(getActivity()){
            @Override
            public void onSuccess(Response response, CuiResultBean cuiBean) {
                // Type 11 is also handled by this fragment's own subscriber as a search. Posting
                // it with the current search name reloads the list under the same search.
                EventBus.getDefault().post(new MessageEvent(11, name, null, null, null, null, null, null, null, null, null, null, null));
                // -1 marks the bulk call from tvDo, which reloads the whole list; a single
                // take-down just drops the row at po.
                if (po==-1){
                    smartRefreshLayout.autoRefresh();
                }else {
                    allList.remove(po);
                }
                productList1Adapter.notifyDataSetChanged();
                // After any take-down the select-all state is cleared, both icon and flag.
                ivAll.setImageResource(R.drawable.xuanze_hui);
                isSelectAll = false;
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //删除商品
    private void delProduct(String ids, int po) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ids", ids);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.delGoods, params, new SpotsCallBack<CuiResultBean>(getActivity()){
            @Override
            public void onSuccess(Response response, CuiResultBean cuiBean) {
                // Removes by the position captured when the dialog was opened.
                allList.remove(po);
                productList1Adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //获取商品列表
    private void getDataList(String pageNo, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", pageNo);
        // Only goods with state "1" are asked for; pageNo goes as a String while pageSize goes as
        // an Integer.
        params.put("goodsState","1");
        params.put("name", name);
        params.put("pageSize",10000);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.goodsList, params, new SpotsCallBack<CuiResultBean>(getActivity()){
            @Override
            public void onSuccess(Response response, CuiResultBean cuiBean) {
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the rows, visibility and totalPage unchanged; only the
                // refresh spinner is stopped.
                if (cuiBean.dataList!=null){
                    // The empty view appears only when the first page is empty; an empty later
                    // page keeps the loaded rows visible.
                    if (cuiBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    }else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage=cuiBean.totalPage;
                    // Page 1 replaces the rows and later pages append, e.g. page 2 with 10 items
                    // after 10 rows gives 20.
                    if (nowPageIndex==1){
                        allList.clear();
                    }
                    allList.addAll(cuiBean.dataList);
                    productList1Adapter.notifyDataSetChanged();
                    // The server's totalCount is broadcast so other subscribers can show the goods
                    // count.
                    EventBus.getDefault().post(new GoodsNumEvent(cuiBean.totalCount,null));
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Network failures are routed into onError so the spinner stops and the page index
                // rolls back the same way.
                onError(null, 0, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Example: a failed request for page 3 sets nowPageIndex back to 2, so the next
                // load-more asks for page 3 again.
                if (nowPageIndex > 1) {
                    // A later page failed: the loaded rows stay and that page is asked for again.
                    nowPageIndex--;
                } else {
                    // A failed first page hides the list and shows the no-data view.
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * POSTING runs the handler on the poster's thread; XiaJiaProduct posts from its success
     * callback, so the search reload starts from there.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent event) {
        switch (event.getMessageType()) {
            case 11:
                name=event.getKeyWord1();
                Log.e(TAG, "getEventmessage: http   ----收到搜索"+name);
                // Reloads at the current nowPageIndex, so the callback replaces the rows only
                // while the index is 1 and appends otherwise.
                getDataList(String.valueOf(nowPageIndex),name);
                break;
            case 12:
                //切换管理模式
                productList1Adapter.setManager();
                isManager=!isManager;
                if (isManager){
                    llBottom.setVisibility(View.VISIBLE);
                }else {
                    llBottom.setVisibility(View.GONE);
                }
                break;
        }
    }

    //刷新全选按钮图片
    private void refreshAll() {
        // Starts true and is cleared by any unselected row; an empty list therefore shows the
        // selected icon.
        isSelectAll=true;
        for (int i = 0; i < allList.size(); i++) {
            if (!allList.get(i).isSelect){
                isSelectAll=false;
            }
        }
        if (isSelectAll){
            ivAll.setImageResource(R.drawable.xuanze_se);
        }else {
            ivAll.setImageResource(R.drawable.xuanze_hui);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llSelectAll:
                // Flips the flag, updates the icon, and pushes the new state to every row so all
                // rows match.
                isSelectAll=!isSelectAll;
                if (isSelectAll){
                    ivAll.setImageResource(R.drawable.xuanze_se);
                }else {
                    ivAll.setImageResource(R.drawable.xuanze_hui);
                }
                for (int i = 0; i < allList.size(); i++) {
                    if (isSelectAll){
                        allList.get(i).isSelect=true;
                    }else {
                        allList.get(i).isSelect=false;
                    }
                }
                productList1Adapter.notifyDataSetChanged();
                break;
            case R.id.tvDo:
                // Collects the ids of the checked rows; they are joined with "," and sent with
                // position -1 to mark a bulk take-down.
                List<String> ids=new ArrayList<>();
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).isSelect){
                        ids.add(allList.get(i).id);
                    }
                }
                if (ids.size()>0){
                    StyledDialog.init(getActivity());
                    StyledDialog.buildIosAlert("","\r是否下架?",new MyDialogListener(){
                        @Override
                        public void onFirst() {
                        }
                        @Override
                        public void onSecond() {
                            XiaJiaProduct(ListUtil.separateList(ids,","),-1);
                        }
                    }).setBtnColor(R.color.color_333,R.color.mainColor,0).setBtnText("取消","确定").show();
                }else {
                    // Nothing is checked, so a toast is shown and no request is made.
                    ToastUtil.show("请选择要下架的商品");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so a destroyed view no longer receives type
        // 11 or 12 events.
        EventBus.getDefault().unregister(this);
    }
}
