/*
 * Lists the merchant's coupons, lets the user tick rows, and submits the ticked ones; the title
 * bar's right button opens AddYouHuiQuanFragment with the current list. Each resume re-fetches
 * page 1 with a page size of 1000, so one request brings the whole list. The server's isOpen flag
 * decides whether that button shows and is passed to the adapter. allList is shared by the
 * adapter, the row callbacks, delete and confirm, and every position the adapter reports indexes
 * into it. A delete asks for confirmation and removes the row only after the server succeeds;
 * confirm posts the ticked ids and closes the host activity.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.actlink.NaviRightListener;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.NormalDialog;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.AllYouHuiQuanAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/*顶部为管理优惠券，传递优惠券列表给另一个界面，底部为确认添加的按钮
 * */
public class YouHuiQuanFragment extends TitleFragment implements NaviRightListener, View.OnClickListener {

    /**
     * Set by refreshData after each toggle: true only when every row in allList is ticked, and
     * also true for an empty list, since the loop never runs.
     */
    private boolean mIsSelectAll;
    private Bundle bundle;
    private AllYouHuiQuanAdapter allYouHuiQuanAdapter;
    private ArrayList<CuiDataListBean> allList;
    private RecyclerView recyclerView;
    /**
     * Kept across loads: a response without isOpen leaves the last value, "0" hides the manage
     * button, and any other value, including this default, shows it.
     */
    private String isOpen = "1";  //商家是否可以管理优惠券

    @Override
    public String getTitleName() {
        return "优惠券";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.youhuiquanfragment_layout, null);
        // act.right is the host's title-bar right text (the "管理优惠券" button); its visibility is set
        // later from isOpen.
        act.right.setTextColor(getResources().getColor(R.color.mainColor));
        // One Bundle is reused for every right-button click; each click overwrites its "allList"
        // entry.
        bundle = new Bundle();
        recyclerView = view.findViewById(R.id.recyclerView);

        TextView okID = view.findViewById(R.id.okID);
        okID.setOnClickListener(this);
        allList = new ArrayList<>();

        allYouHuiQuanAdapter = new AllYouHuiQuanAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allYouHuiQuanAdapter);
        allYouHuiQuanAdapter.setOnItemClickListener(new AllYouHuiQuanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, View view, String id) {
                switch (view.getId()) {
                    case R.id.imageSelect:
                    // The tick is stored on the bean itself, so it survives notifyDataSetChanged;
                    // a reload replaces the beans with those from the response.
                    allList.get(position).isSelect=!allList.get(position).isSelect;
                    allYouHuiQuanAdapter.notifyDataSetChanged();
                    refreshData();
                        break;
                }
            }

            @Override
            public void OnDeleteClick(int i) {
                // 删除
                NormalDialog normalDialog = new NormalDialog(mContext, "确定要删除该优惠券？", "取消", "确定", true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // i is the position reported when the delete icon was tapped; deleteItem
                        // reads the id at that position only after confirmation.
                        deleteItem(i);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                normalDialog.show();
            }
        });

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddYouHuiQuanFragment, so the list is
        // always re-fetched from page 1.
        getDataList(String.valueOf(1));

    }

    private void refreshData() {
        // Example: ticks true, false, true stop the loop at index 1 and give false.
        boolean isSelectAll = true;
        for (int i = 0; i < allList.size(); i++) {

            if (!allList.get(i).isSelect) {
                isSelectAll = false;
                break;
            }
        }

        if (isSelectAll) {
            mIsSelectAll = isSelectAll;
        } else {
            mIsSelectAll = isSelectAll;

        }


    }

    @Override
    public String rightText() {
        return "管理优惠券";
    }

    @Override
    public void onRightClicked(View v) {
        // The list goes as a Serializable under "allList", together with each bean's isSelect
        // flag.
        bundle.putSerializable("allList", allList);
        ActivitySwitcher.startFragment(getActivity(), AddYouHuiQuanFragment.class, bundle);
    }

    /**
     * 查询优惠券列表
     */

    private void getDataList(String pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", pageNo);
        params.put("pageSize", "1000");

        OkHttpHelper.getInstance().post_json(getContext(), NetClass.couponList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // A null dataList leaves the rows, the visibility and isOpen as they were.
                if (resultBean.dataList != null) {
                    if (resultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    //设置商家是否可以管理优惠券

                    if (resultBean.isOpen != null) {
                        isOpen = resultBean.isOpen;
                    }
                    allYouHuiQuanAdapter.setIsOpen(isOpen);
                    if (isOpen.equals("0")) {
                        act.right.setVisibility(View.GONE);
                    } else {
                        act.right.setVisibility(View.VISIBLE);
                    }

                    allList.clear();
                    allList.addAll(resultBean.dataList);
                    allYouHuiQuanAdapter.setType("0");
                    allYouHuiQuanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed load hides the list but keeps allList's old contents.
                recyclerView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 删除优惠券
     */

    private void deleteItem(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        // A single id is sent under "ids", the same key that saveCouponMethod uses for a
        // comma-joined list.
        params.put("ids", allList.get(position).id);
        mOkHttpHelper.post_json(mContext, NetClass.deleteCoupon, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The row is removed only after the server succeeds, using the position captured
                // when the dialog opened.
                allList.remove(position);
                allYouHuiQuanAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                recyclerView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okID:
                //添加优惠券
                StringBuffer stringBuffer = new StringBuffer();
                // Ids are gathered in list order; ticked ids 5 and 9 build "5,9,".
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).isSelect) {
                        stringBuffer.append(allList.get(i).id + ",");
                    }
                }

                if (stringBuffer.length() > 0) {
                    //截取最后一个逗号
                    String ids = stringBuffer.substring(0, stringBuffer.length() - 1);
                    saveCouponMethod(SPTool.getSessionValue("uid"), ids);
                } else {
                    ToastUtil.show("请选择优惠券");
                }


                break;
        }


    }

    /**
     * 商家添加所选优惠券，ids以","分割
     */

    private void saveCouponMethod(String uid, String ids) {
        Map<String, Object> params = new HashMap<>();

        params.put("uid", uid);
        params.put("ids", ids);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.saveCoupon, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Shows the server's resultNote, then finishes the whole host activity 500 ms
                // later, not just this fragment.
                ToastUtil.show(resultBean.resultNote);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        act.finish();
                    }
                }, 500);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }
}
