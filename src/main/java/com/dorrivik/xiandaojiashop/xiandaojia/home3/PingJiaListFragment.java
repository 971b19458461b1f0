/*
 * Shows paged comments for the order id and goods id passed in the arguments. Pull-to-refresh
 * reloads page 1, and load-more asks for the next page until the server's totalPage is reached.
 * Page 1 replaces allList, the list the adapter draws, while later pages append to it, and each
 * response decides whether the list or the empty-state view is visible. A reply control on a row
 * opens an input dialog, posts the reply and then refreshes. Tapping an image opens a full-screen
 * viewer over that row's images, loaded with Glide. nowPageIndex and totalPage are shared between
 * the refresh listeners and the network callbacks.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.InputDialog;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.PingJiaListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PingJiaListFragment extends TitleFragment {

    private static final String TAG = "PingJiaListFragment";

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;

    private String oid;//订单id
    private String gid;//商品id
    /**
     * The adapter holds this same allList instance, so the list is changed in place and followed
     * by notifyDataSetChanged, and it is never reassigned after creation.
     */
    private PingJiaListAdapter pingJiaListAdapter;
    private List<CuiDataListBean> allList;
    /**
     * Starts at 1 so load-more requests nothing until a response supplies the real page count.
     */
    private int totalPage = 1;
    private int nowPageIndex = 1;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.pingjialistfragment_layout, null);
        ButterKnife.bind(this, view);


        // getArguments() must be non-null; a missing "oid" or "gid" is sent as a null value in the
        // request.
        oid = getArguments().getString("oid");
        gid = getArguments().getString("gid");

        allList = new ArrayList<>();
        pingJiaListAdapter = new PingJiaListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pingJiaListAdapter);

        pingJiaListAdapter.setOnItemClickListener(new PingJiaListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, int position, String id) {
                // Only the reply control reacts; id is the value the adapter passes with the click
                // and becomes the reply's "id" parameter.
                if (view.getId() == R.id.tvHuiFu) {
                    new InputDialog(mContext, "回复", "请输入回复内容", new InputDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String content) {
                            replyComment(content,id);

                        }
                    }).show();
                }
            }

            @Override
            public void OnOnlyImage(int pos, int ii) {
                // The tapped view is not passed in, so a fresh, detached ImageView serves as the
                // viewer's source; pos picks the row and ii the image within it.
                showImage(new ImageView(getActivity()),pos,ii);
            }
        });

        // The first load comes from this automatic refresh reaching the onRefresh listener below.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first empties the screen while page 1 is fetched; resetting
                // nowPageIndex makes the success path treat the response as a replacement.
                allList.clear();
                pingJiaListAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(oid, gid, String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and page 2 shown, the index becomes 3 and page 3 is
                // requested; once on page 3, no request is sent.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(oid, gid, String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // At the last page, both indicators are stopped, and the refresh one finishes
                    // after a 2000 ms delay and reports success.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });


        return view;
    }

    @Override
    public String getTitleName() {
        return "评价列表";
    }

    private void replyComment(String replyContent, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("replyContent", replyContent);
        params.put("id", id);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.replyComment, params, new SpotsCallBack<CuiResultBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show("回复成功！");
                // Reloads from page 1 so the new reply appears in the list.
                smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getDataList(String oid, String gid, String pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", pageNo);
        params.put("oid", oid);
        params.put("gid", gid);
        // Page size is fixed at 10; only the server's totalPage limits how far load-more goes.
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.commentList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Stops the pull indicator on every successful response, whether it came from a
                // refresh or a load-more.
                smartRefreshLayout.finishRefresh();

                // A null dataList changes nothing, not even totalPage or the visible view.
                if (resultBean.dataList != null) {
                    // The empty-state view appears only when page 1 is empty; an empty later page
                    // keeps the list visible.
                    if (resultBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = resultBean.totalPage;
                    // Page 1 replaces the rows and later pages append: two full pages give 20
                    // rows.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(resultBean.dataList);
                    pingJiaListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure is handled the same way as an error response, after the base
                // class has done its own handling.
                super.onFailure(request, e);
                onError(null, 0, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();

                if (nowPageIndex > 1) {
                    // A later page failed: the loaded rows stay and that page is asked for again.
                    nowPageIndex--;
                } else {
                    // A failed first page shows the empty-state view in place of the list.
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A scratch list reused by every showImage call and cleared at the start of each one.
     */
    private ArrayList<String> evaluatelist=new ArrayList<>();

    private void showImage(ImageView iv,int pos,int position){
        evaluatelist.clear();
        // The tapped row's images array must be non-null, since its length is read directly.
        String[] split = allList.get(pos).images;
        for (int j = 0; j < split.length; j++) {
            evaluatelist.add(split[j]);
        }
        List<Object> urls=new ArrayList<>();
        // Copied into a List<Object> because the viewer takes objects; each string reaches
        // ImageLoader as its url.
        urls.addAll(evaluatelist);

        new XPopup.Builder(getActivity())
                .asImageViewer(iv, position, urls, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        // Every page change keeps pointing the viewer at the same detached view.
                        popupView.updateSrcView(iv);
                    }
                }, new ImageLoader())
                .show();


    }
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
            // SIZE_ORIGINAL loads the image at full size instead of scaling it to the view, and
            // the placeholder shows while it loads.
            Glide.with(imageView).load(url).apply(new RequestOptions().placeholder(R.mipmap.imageerror).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // get() blocks the calling thread until Glide has the file; any exception is
                // printed and null is returned instead.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
