/*
 * Shows the user's message list in pages, with pull-to-refresh and load-more. Each row can be
 * deleted, and the whole list can be cleared from the title bar's right button. allList is the one
 * list the adapter renders: a refresh resets it and sets nowPageIndex to 1, and load-more advances
 * nowPageIndex while it is below totalPage. getDataList appends each returned page and updates
 * totalPage. Deletions go through delMsgMe: a single delete removes its row locally at once, while
 * clearing empties the list only after the server answers.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.actlink.NaviRightListener;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.StringUtil;
import com.dorrivik.xiandaojiashop.view.SlideRecyclerView;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.MessageAdapter;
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

/*
消息通知
 */
public class MessageFragment extends TitleFragment implements NaviRightListener {
    private static final String TAG = "MessageFragment";
    @BindView(R.id.noData)
    ImageView noData;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts at 1, so load-more does nothing until a response reports the real page count.
     */
    private int totalPage = 1;
    /**
     * 1-based number of the last page requested; onError rolls it back when a later page fails.
     */
    private int nowPageIndex = 1;
    /**
     * Shared with messageAdapter by reference, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<CuiDataListBean> allList;
    private MessageAdapter messageAdapter;

    public MessageFragment() {
    }

    @Override
    public String getTitleName() {
        return "消息通知";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.messagefragment_layout, null);
        ButterKnife.bind(this, view);
        act.right.setTextColor(this.getResources().getColor(R.color.mainColor));

        allList = new ArrayList<>();

        messageAdapter = new MessageAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view, String msgId, String bindID) {

            }

            @Override
            public void del(int index, View view, int position, String bindID) {
//                删除单个
                delMsgMe(SPTool.getSessionValue("uid"), allList.get(position).id);

                allList.remove(position);

                messageAdapter.notifyDataSetChanged();
            }
        });

        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying the list before the request makes the old rows vanish while page 1
                // loads.
                allList.clear();
                messageAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//设置加载监听
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and nowPageIndex 2, this moves to page 3 and requests
                // it. At nowPageIndex 3 the else branch only closes the footer.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);//这里是判断“延迟2s的时候是否加载成功的参数”，从而显示不同的结果，传true表示加载成功，false为失败，默认true
                    smartRefreshLayout.finishLoadMore();
                }
            }

        });

        return view;
    }

    /*
    消息列表
     */
    private void getDataList(String pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageNo", pageNo);
        // Page size is fixed at 10; the server's totalPage is what stops load-more.
        map.put("pageSize", "10");

        OkHttpHelper.getInstance().post_json(getContext(), NetClass.msgList, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the rows, the visibility and totalPage all unchanged.
                if (resultBean.dataList != null) {
                    // The empty view shows only when page 1 comes back empty; an empty later page
                    // keeps the existing rows visible.
                    if (resultBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = resultBean.totalPage;

                    // Page 1 replaces whatever allList holds; later pages append to it.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(resultBean.dataList);
                    messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Network failures reuse onError with code 0 and no response, so both paths roll
                // back the page in the same way.
                onError(null, 0, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    // A later page failed: the loaded rows stay and that page is asked for again.
                    nowPageIndex--;
                } else {
                    // A failed first page hides the list and shows the empty view, the same as an
                    // empty first page.
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public String rightText() {
        return "清空";
    }

    @Override
    public void onRightClicked(View v) {

//        提示框
        StyledDialog.init(mContext);
        StyledDialog.buildIosAlert("", "\r是否清空?", new MyDialogListener() {
            @Override
            public void onFirst() {
            }

            @Override
            public void onSecond() {
                // An empty msgIds is the clear-all request, and delMsgMe's success handler
                // recognises it by the same emptiness.
                delMsgMe(SPTool.getSessionValue("uid"), "");
            }
        }).setBtnColor(R.color.color_333, R.color.mainColor, 0)
                .setBtnText("取消", "确定")
                .show();
    }

    /**
     * msgIds carries one message id for a row delete, or is empty when sent from onRightClicked.
     */
    private void delMsgMe(String uid, String msgIds) {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("msgIds", msgIds);

        OkHttpHelper.getInstance().post_json(getContext(), NetClass.delMsg, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

                // Only the clear-all case touches the local list here; a single delete has already
                // removed its row in the del callback.
                if (StringUtil.isEmpty(msgIds)) {
                    allList.removeAll(allList);
                    messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
