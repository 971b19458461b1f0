/*
 * Base class for pages hosted in BaseFragAct. It supplies the title text, which is empty by
 * default, and keeps the host activity and the shared HTTP helper for subclasses.
 */
package com.dorrivik.xiandaojiashop.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;

/**
 * BaseFragAct 里显示的页面，标题由 getTitleName 给出
 */
public class TitleFragment extends Fragment {

    protected BaseFragAct act;
    protected Context mContext;
    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    protected View rootView;
    protected int barColor;

    public String getTitleName() {
        return "";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // This cast throws a ClassCastException if the fragment is attached to any activity other
        // than BaseFragAct.
        act = (BaseFragAct) context;
    }
}
