/*
 * Binds the six views of the password recovery layout to ZhaoHuiMiMaFragment's fields and forwards
 * clicks on faCode and okID to its onViewClicked. The constructor fills the fragment's fields from
 * the inflated root. unbind nulls those fields and removes the two click listeners, and it can
 * succeed only once per binding.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.view.ClearEditText;

/**
 * 忘记密码
 */


public class ZhaoHuiMiMaFragment_ViewBinding implements Unbinder {
    private ZhaoHuiMiMaFragment target;

    /**
     * Must run on the UI thread. Every lookup throws, quoting its description, if the id is
     * missing from source or has the wrong view class.
     */
    @UiThread
    public ZhaoHuiMiMaFragment_ViewBinding(final ZhaoHuiMiMaFragment target, View source) {
        this.target = target;


        target.clearEditText1 = Utils.
                findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'",
                        ClearEditText.class);
        target.clearEditText2 = Utils.
                findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'",
                        ClearEditText.class);


        // faCode is stored both on the target and in a private field, so unbind can still detach
        // its listener after target.faCode is nulled.
        View view = Utils.
                findRequiredView(source, R.id.faCode, "field 'faCode' and method " +
                        "'onViewClicked'");
        target.faCode = Utils.castView(view, R.id.faCode, "field 'faCode'", TextView.class);
        faCode = view;
        // Both listeners forward to onViewClicked, which switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.clearEditText3 = Utils.
                findRequiredViewAsType(source, R.id.clearEditText3, "field 'clearEditText3'",
                        ClearEditText.class);
        target.clearEditText4 = Utils.
                findRequiredViewAsType(source, R.id.clearEditText4, "field 'clearEditText4'",
                        ClearEditText.class);


        view = Utils.
                findRequiredView(source, R.id.okID, "field 'okID' and method " +
                        "'onViewClicked'");
        target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
        okID = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before anything else makes a repeat call throw IllegalStateException.
        ZhaoHuiMiMaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clearEditText1 = null;
        target.clearEditText2 = null;
        target.faCode = null;
        target.clearEditText3 = null;
        target.clearEditText4 = null;
        target.okID = null;

        faCode.setOnClickListener(null);
        faCode = null;
        okID.setOnClickListener(null);
        okID = null;
    }

    /**
     * Private copies of the two clickable views, used only by unbind to remove their listeners.
     */
    private View faCode;
    private View okID;

}
