/*
 * A fragment that only inflates its layout and exposes weiXinId, a string that starts empty and is
 * not assigned anywhere else in this class.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.listfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrivik.xiandaojiashop.R;

/**
 * 提现到微信：需先授权微信拿到 openid；未授权时 getWeiXinId 为空
 */
public class TiXian3Fragment extends Fragment {

    private String weiXinId = "";

    public static TiXian3Fragment newInstance() {
        return new TiXian3Fragment();
    }

    public String getWeiXinId() {
        return weiXinId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the container's context and no parent, so the container must be non-null.
        return View.inflate(container.getContext(), R.layout.tixian3fragment_layout, null);
    }
}
