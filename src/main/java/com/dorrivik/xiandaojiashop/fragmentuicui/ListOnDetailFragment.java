/*
 * Shows the single row tapped in ListOnClickFragment as a one-item FenLeiGuanLiAdapter list.
 */
package com.dorrivik.xiandaojiashop.fragmentuicui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.FenLeiGuanLiAdapter;

import java.util.Collections;
import java.util.List;

public class ListOnDetailFragment extends TitleFragment {
    private static final String TAG = "ListOnDetailFragment";
    private RecyclerView recyclerView;

    @Override
    public String getTitleName() {
        return "传递的详情";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=View.inflate(container.getContext(), R.layout.listondetailfragment_layout,null);
        // The view is looked up by id here, with no ButterKnife binding.
        recyclerView=view.findViewById(R.id.recyclerView);

        // The caller stores the tapped row, a CuiDataListBean, under "listBean".
        List<CuiDataListBean> allList = Collections.singletonList((CuiDataListBean) getArguments().getSerializable("listBean"));

        // Collections.singletonList is fixed-size, so the adapter holds exactly one element. If no
        // "listBean" entry is present, that element is null.
        FenLeiGuanLiAdapter fenLeiGuanLiAdapter=new FenLeiGuanLiAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(fenLeiGuanLiAdapter);


        return view;
    }
}
