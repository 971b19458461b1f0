/*
 * Shows a list of courier companies fetched from the logisticsList endpoint for the session uid.
 * Tapping a row returns that row's id and name to the host activity under result code 1 and closes
 * it. The adapter is given allList in onCreateView, and the request's success callback refills
 * that same list and calls notifyDataSetChanged, so rows appear only after the response arrives.
 * On error the callback does nothing, and the list keeps its current contents, which is empty on
 * the first load.
 */
package com.dorrivik.xiandaojiashop.zitifragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.SelectProFenLeiAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 选择快递公司：以结果码 1 返回 logisticsCode 和 logisticsName
 */
public class SelectKuaiDiCopNameFragment extends TitleFragment {

    /**
     * Final and refilled in place, because the adapter was handed this instance; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private final List<CuiDataListBean> allList = new ArrayList<>();
    private SelectProFenLeiAdapter adapter;

    @Override
    public String getTitleName() {
        return "选择快递公司";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is dereferenced for its context, so this fragment must be inflated into a
        // parent view group; a null container throws here.
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelectProFenLeiAdapter(getActivity(), allList);
        // A tapped row's id goes back as logisticsCode and its name as logisticsName with result
        // code 1. Finishing right after delivers the result to the caller's onActivityResult.
        adapter.setOnItemClickListener((pos, view, id, name) -> {
            act.setResult(1, new Intent().putExtra("logisticsCode", id).putExtra("logisticsName", name));
            act.finish();
        });
        recyclerView.setAdapter(adapter);
        // The request starts only after the adapter exists, since onSuccess calls
        // adapter.notifyDataSetChanged.
        getDataList();
        return recyclerView;
    }

    private void getDataList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        mOkHttpHelper.post_json(getContext(), NetClass.logisticsList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Clearing first makes a repeated load replace the rows instead of appending
                // duplicates.
                allList.clear();
                allList.addAll(resultBean.dataList);
                adapter.notifyDataSetChanged();
            }

            // Failures are swallowed here; apart from whatever SpotsCallBack itself shows, the
            // list stays as it was.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
