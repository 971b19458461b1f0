/*
 * Lists a shop's product categories and lets the user add, edit, delete and drag-reorder them. The
 * rows live in allList, which the adapter, the delete callback and the drag helper all share, so
 * each change to it is followed by an adapter notify. The list is fetched from goodsClassifyList
 * with a page size of 1000. A delete posts the row's id and then removes the row locally, and
 * dropping a dragged row posts every id in the new order. Add and edit open AddFenLeiFragment
 * through one shared bundle, and an EventBus message of type 12 reloads the list.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.actlink.NaviRightListener;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.BaseCallback;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.StringUtilCui;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.FenLeiGuanLiAdapter;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductFenLeiGuanLiFragment extends TitleFragment implements NaviRightListener {
    private static final String TAG = "ProductFenLeiGuanLiFrag";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    /**
     * One Bundle serves both add and edit; each path writes name and id before opening
     * AddFenLeiFragment, so the last write wins.
     */
    private Bundle bundle;
    /**
     * Paging state for getDataList. Refresh and load-more are both switched off in onCreateView,
     * so the paging listeners never run and nowPageIndex stays at 1.
     */
    private int totalPage = 1;
    private int nowPageIndex = 1;
    private FenLeiGuanLiAdapter fenLeiGuanLiAdapter;
    /**
     * The same list object is given to the adapter and is only cleared and refilled in place,
     * never reassigned, so the adapter, the drag helper and delFenLei all work on one set of rows.
     */
    private List<CuiDataListBean> allList;

    @Override
    public String rightText() {
        return "添加分类";
    }

    @Override
    public void onRightClicked(View v) {
        // Empty name and id overwrite what an earlier edit click left in the shared bundle.
        bundle.putString("name", "");
        bundle.putString("id", "");
        ActivitySwitcher.startFragment(getActivity(), AddFenLeiFragment.class, bundle);
    }

    /**
     * POSTING mode runs this on the thread that posted the event, so the view calls below need the
     * sender to post from the main thread. Only type 12 reloads the current page; other types are
     * ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent event) {
        if (event.getMessageType() == 12) {
            smartRefreshLayout.autoRefresh();
            getDataList(String.valueOf(nowPageIndex));
            Log.e(TAG, "getEventmessage: http   收到消息---");
        }
    }

    @Override
    public String getTitleName() {
        return "分类管理";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = View.inflate(container.getContext(), R.layout.productfenleiguanlifragment_layout, null);

        // The isRegistered check keeps a recreated view from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册消息
        }

        bundle = new Bundle();
        recyclerView = view.findViewById(R.id.recyclerView);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        smartRefreshLayout.setEnableRefresh(false);//是否开启刷新功能
        smartRefreshLayout.setEnableLoadMore(false);//是否开启加载更多功能
        allList = new ArrayList<>();
        fenLeiGuanLiAdapter = new FenLeiGuanLiAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(fenLeiGuanLiAdapter);
        // helper is a field built when the fragment is constructed, so it already exists here
        // although it is declared further down; attaching it enables long-press dragging of these
        // rows.
        helper.attachToRecyclerView(recyclerView);//ItemTouchHelper跟RecyclerView关联
        fenLeiGuanLiAdapter.setOnItemClickListener(new FenLeiGuanLiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View v, final int po, final String id) {
                switch (v.getId()) {
                    case R.id.imageButton1:
                        bundle.putString("name", allList.get(po).name);
                        bundle.putString("id", allList.get(po).id);
                        ActivitySwitcher.startFragment(getActivity(), AddFenLeiFragment.class, bundle);
                        break;
                    // Delete asks first. Only the second dialog button calls delFenLei, with the
                    // position and id captured at click time; the first button runs no code.
                    case R.id.imageButton2:
                        StyledDialog.init(mContext);
                        StyledDialog.buildIosAlert("", "" + "\r" +
                                "是否删除?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                delFenLei(po, id);
                            }
                        }).setBtnColor(R.color.mainColor, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                        break;

                }
            }
        });

        // Loads the first page as soon as the view is built.
        getDataList(String.valueOf(nowPageIndex));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first and resetting to page 1 make the reply replace the rows rather
                // than extend them.
                allList.clear();//下拉刷新先清空数据，再加载
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }

        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and nowPageIndex 2, page 3 is requested; at
                // nowPageIndex 3 nothing is fetched and both indicators are closed.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex));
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

    /**
     * Deletes one category by id. On success the row at po is dropped locally without refetching;
     * on error the list is unchanged.
     */
    private void delFenLei(final int po, String ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ids", ids);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.delGoodsClassify, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                allList.remove(po);
                fenLeiGuanLiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }


    private void getDataList(String pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", pageNo);
        // With pageSize 1000 the whole list normally arrives as page 1. paixu posts the order of
        // only the rows in allList, so rows beyond this page would not be in it.
        params.put("pageSize", "1000");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.goodsClassifyList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The indicator is closed before any check; a null dataList changes nothing else.
                smartRefreshLayout.finishRefresh();
                if (resultBean.dataList != null) {
                    if (resultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    // allList is cleared whatever the page, so each reply replaces the rows
                    // instead of appending.
                    totalPage = resultBean.totalPage;
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.clear();
                    allList.addAll(resultBean.dataList);
                    fenLeiGuanLiAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
                // The empty view is shown, but allList keeps its old rows.
                smartRefreshLayout.finishRefresh();
                recyclerView.setVisibility(View.GONE);
                noDataLinView.setVisibility(View.VISIBLE);
            }
        });
    }

    // 长按拖动排序，松手后把新的顺序提交给服务器
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        // Grid managers may drag in four directions and linear ones only vertically; the grid test
        // must come first because GridLayoutManager extends LinearLayoutManager. Swipe flags are
        // 0, so onSwiped never fires.
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFrlg = 0;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFrlg = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFrlg = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFrlg, 0);
        }

        // Moves the dragged row by swapping neighbours one step at a time. Example: from 1 to 4
        // swaps (1,2), (2,3) and (3,4), so the row lands at 4 and the rows that were at 2 to 4
        // each shift up one. notifyItemMoved then animates just that move.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            //得到拖动ViewHolder的position
            int fromPosition = viewHolder.getAdapterPosition();
            //得到目标ViewHolder的position
            int toPosition = target.getAdapterPosition();
            if (fromPosition < toPosition) {
                //分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(allList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(allList, i, i - 1);
                }
            }
            fenLeiGuanLiAdapter.notifyItemMoved(fromPosition, toPosition);

            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        // Returning true lets a long press start a drag with no explicit startDrag call.
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        // A non-idle state means a drag began and gives a 70 ms vibration. Idle means the row was
        // released: ids and names are rebuilt from allList in its new order and the comma-joined
        // ids go to paixu, on each release even if the row did not move.
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                Vibrator vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vib.vibrate(70);//只振动一次，时间为70ms
            } else {
                idsList.clear();
                namesList.clear();
                for (int i = 0; i < allList.size(); i++) {
                   idsList.add(allList.get(i).id);
                   namesList.add(allList.get(i).name);
                }
                Log.e(TAG,"onSelectedChanged:http  "+ StringUtilCui.listToString(namesList,","));
                paixu(StringUtilCui.listToString(idsList,","));
            }
            Log.e("测试", actionState + "");
            super.onSelectedChanged(viewHolder, actionState);
        }
    });
    /**
     * Scratch lists refilled on each drop; the names only go to the log.
     */
    List<String> idsList = new ArrayList<>();
    List<String> namesList = new ArrayList<>();
    /**
     * Sends the full comma-joined order. A failed save reloads the list, so the screen shows the
     * order that the server kept.
     */
    private void paixu(String ids) {
        // Success does nothing, because allList already holds the dragged order.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ids", ids);
        mOkHttpHelper.post_json(getContext(), NetClass.moveGoodsClassify3, params, new BaseCallback<CuiResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("网络请求失败");
                smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

            }
            @Override
            public void onError(Response response, int errCode, Exception e) {
                smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a destroyed view stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
