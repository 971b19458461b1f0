/*
 * Collects a name, a card number and a branch in three text fields, prefilled from the
 * SharePrefUtil keys "yhkName", "yhkAccount" and "yhkBank" when the view is created. getBankInfo
 * stores what is typed back under those keys, then returns either an error code or all three
 * values joined by commas.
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

public class TiXian2Fragment extends Fragment {
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.clearEditText3)
    ClearEditText clearEditText3;

    public static TiXian2Fragment newInstance() {
        return new TiXian2Fragment();
    }

    /**
     * Saves before checking, so empty input also overwrites the stored values. Fields are checked
     * in order: an empty first, second or third gives "0", "1" or "2", and all filled gives for
     * example "a,1,b". These codes do not overlap with the "3" and "4" from TiXian1Fragment. Only
     * valid after onCreateView has bound the fields.
     */
    public String getBankInfo() {//return   姓名，、银行卡 、开户支行；  例如：abc，123，工商。
        String ed1 = clearEditText1.getText().toString();
        String ed2 = clearEditText2.getText().toString();
        String ed3 = clearEditText3.getText().toString();
        SharePrefUtil.saveString(getContext(), "yhkName", ed1);
        SharePrefUtil.saveString(getContext(), "yhkAccount", ed2);
        SharePrefUtil.saveString(getContext(), "yhkBank", ed3);
        if (TextUtils.isEmpty(ed1)) {
            return "0";
        }
        if (TextUtils.isEmpty(ed2)) {
            return "1";
        }
        if (TextUtils.isEmpty(ed3)) {
            return "2";
        }
        return ed1 + "," + ed2 + "," + ed3;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.tixian2fragment_layout, null);
        ButterKnife.bind(this, view);
        // Restores the last saved values, or empty text when none were saved.
        clearEditText1.setText(SharePrefUtil.getString(getContext(), "yhkName", ""));
        clearEditText2.setText(SharePrefUtil.getString(getContext(), "yhkAccount", ""));
        clearEditText3.setText(SharePrefUtil.getString(getContext(), "yhkBank", ""));
        return view;
    }
}
