/*
 * Shows the withdrawal-success layout with an empty title; tapping the llView area finishes the
 * whole host activity, not just this fragment.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;

public class TiXianSuccessFragment extends TitleFragment {


    @Override
    public String getTitleName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.tixiansuccessfragment_layout, null);
        view.findViewById(R.id.llView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               act.finish();
            }
        });
        return view;
    }
}
