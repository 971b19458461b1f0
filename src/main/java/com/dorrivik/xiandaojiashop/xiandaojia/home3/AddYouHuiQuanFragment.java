/*
 * Shows the user's coupons and saves which ones are selected. onCreateView builds a list with an
 * empty allList and asks getDataList for page 1. When the data arrives, the coupons are sorted,
 * added to allList, and any whose id also appears in the passed-in haveList are marked selected.
 * Tapping an item's select image flips its isSelect flag. The OK button joins the ids of every
 * selected item and posts them through saveCouponMethod, which closes the host activity 500 ms
 * after a successful reply.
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

import butterknife.ButterKnife;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.AllYouHuiQuanAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class AddYouHuiQuanFragment extends TitleFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * allList is the adapter's data and carries the selection flags that onClick reads; haveList
     * is only used to preselect items whose ids match.
     */
    private List<CuiDataListBean> allList, haveList;
    private AllYouHuiQuanAdapter allYouHuiQuanAdapter;

    /**
     * Written only by refreshData, so it is stale until the first toggle.
     */
    private boolean mIsSelectAll;

    private Bundle bundle;

    @Override
    public String getTitleName() {
        return "添加优惠券";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.addyouhuiquanfragment_layout, null);
        ButterKnife.bind(this, view);

        // The caller must pass a serializable list under the "allList" argument key, because the
        // load callback iterates haveList without a null check.
        haveList = (List<CuiDataListBean>) getArguments().getSerializable("allList");

        bundle = new Bundle();

        recyclerView = view.findViewById(R.id.recyclerView);
        TextView okID = view.findViewById(R.id.okID);
        okID.setOnClickListener(this);

        allList = new ArrayList<>();
        // The adapter is built around allList, and the load callback fills that same list in place
        // with addAll instead of replacing it, then notifies the adapter.
        allYouHuiQuanAdapter = new AllYouHuiQuanAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allYouHuiQuanAdapter);

        allYouHuiQuanAdapter.setOnItemClickListener(new AllYouHuiQuanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, View view, String id) {
                switch (view.getId()) {
                    case R.id.imageSelect:

                        // Toggles the flag on the shared list item. The adapter draws from allList
                        // and onClick reads isSelect from it, so no separate selection set is
                        // kept.
                        allList.get(position).isSelect = !allList.get(position).isSelect;
                        allYouHuiQuanAdapter.notifyDataSetChanged();
                        refreshData();

                        break;

                }
            }

            @Override
            public void OnDeleteClick(int position) {
            }
        });

        // Only page 1 is ever requested; with pageSize "1000" a single request is expected to
        // cover the whole list.
        getDataList(String.valueOf(1));

        return view;
    }

    /**
     * Stops at the first unselected item. For example, flags true, false, true give false at index
     * 1. An empty list leaves the value true.
     */
    private void refreshData() {
        boolean isSelectAll = true;
        for (int i = 0; i < allList.size(); i++) {
            if (!allList.get(i).isSelect) {
                isSelectAll = false;
                break;
            }
        }

        // Both branches store the scan result, so mIsSelectAll ends up equal to isSelectAll either
        // way.
        if (isSelectAll) {
            mIsSelectAll = isSelectAll;
        } else {
            mIsSelectAll = isSelectAll;
        }
    }

    private void getDataList(String pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", pageNo);
        params.put("pageSize", "1000");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.couponDepotList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // A null dataList leaves both the list and its visibility untouched; an empty one
                // hides the RecyclerView.
                if (resultBean.dataList != null) {
                    if (resultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    // Sorting uses CuiDataListBean's natural ordering, and reversing afterwards
                    // yields descending order.
                    Collections.sort(resultBean.dataList);
                    Collections.reverse(resultBean.dataList);

                    allList.addAll(resultBean.dataList);
                    // Compares every passed-in id against every loaded id, so each loaded item
                    // with a matching id is selected, duplicates included. The equals call needs
                    // haveList ids to be non-null.
                    for (int i = 0; i < haveList.size(); i++) {
                        for (int j = 0; j < allList.size(); j++) {
                            if (haveList.get(i).id.equals(allList.get(j).id)) {
                                allList.get(j).isSelect = true;
                            }
                        }
                    }
                    allYouHuiQuanAdapter.setType("1");
                    allYouHuiQuanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the list is hidden and allList stays as it was.
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okID:
                // With selected ids 5 and 9 this builds "5,9,", and the substring below trims it
                // to "5,9".
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).isSelect) {
                        stringBuffer.append(allList.get(i).id + ",");
                    }
                }
                String ids;
                // Nothing is sent when no item is selected; the user only sees the prompt toast.
                if (stringBuffer.length() > 0) {
                    ids = stringBuffer.substring(0, stringBuffer.length() - 1);
                    saveCouponMethod(SPTool.getSessionValue("uid"), ids);
                } else {
                    ToastUtil.show("请选择优惠券");
                }
                break;
        }
    }

    private void saveCouponMethod(String uid, String ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("ids", ids);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.saveCoupon, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Shows the server's resultNote, then closes the host activity act after 500 ms.
                // onError does nothing, so the screen stays open on failure.
                ToastUtil.show(resultBean.resultNote);
                new Handler().postDelayed(new Runnable() {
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
