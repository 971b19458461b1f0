/*
 * Collects a name and an account in two text fields, prefilled from the SharePrefUtil keys
 * "zfbName" and "zfbAccount" when the view is created. getZhiFuBaoInfo stores what is typed back
 * under those keys, then returns either an error code or both values joined by a comma.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.listfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.utils.SharePrefUtil;
import com.dorrivik.xiandaojiashop.view.ClearEditText;

public class TiXian1Fragment extends Fragment {
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;

    public static TiXian1Fragment newInstance() {
        return new TiXian1Fragment();
    }


    /**
     * Saves before checking, so empty input also overwrites the stored values. Returns "3" for an
     * empty name, else "4" for an empty account, else for example "a,b". Only valid after
     * onCreateView has bound the fields.
     */
    public String getZhiFuBaoInfo() {//return   姓名，账号；  例如：abc，123。
        String ed1 = clearEditText1.getText().toString();
        String ed2 = clearEditText2.getText().toString();
        SharePrefUtil.saveString(getContext(), "zfbName", ed1);
        SharePrefUtil.saveString(getContext(), "zfbAccount", ed2);
        if (TextUtils.isEmpty(ed1)) {
            return "3";
        }
        if (TextUtils.isEmpty(ed2)) {
            return "4";
        }
        return ed1 + "," + ed2;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.tixian1fragment_layout, null);
        ButterKnife.bind(this, view);
        // Restores the last saved values, or empty text when none were saved.
        clearEditText1.setText(SharePrefUtil.getString(getContext(), "zfbName", ""));
        clearEditText2.setText(SharePrefUtil.getString(getContext(), "zfbAccount", ""));
        return view;
    }
}
