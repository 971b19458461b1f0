/*
 * Base class for tab pages. The view is inflated, bound with ButterKnife and set up through
 * initView only the first time onCreateView runs; later calls return the same view. Subclasses
 * supply the layout id and initView. Permission results are passed on to MPermissions.
 */
package com.dorrivik.xiandaojiashop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrivik.xiandaojiashop.http.OkHttpHelper;

import butterknife.ButterKnife;

import com.zhy.m.permission.MPermissions;

/**
 * 首页的标签页：布局只创建一次，绑定后调用 initView
 */
public abstract class CachableFrg extends Fragment {

    /**
     * Every instance gets the shared helper from OkHttpHelper.getInstance.
     */
    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    private View cachedView;

    protected abstract int rootLayout();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (cachedView == null) {
            cachedView = inflater.inflate(rootLayout(), container, false);
            ButterKnife.bind(this, cachedView);
            // initView runs after binding, so bound fields are ready inside it, and it runs once
            // per fragment instance rather than once per onCreateView call.
            initView();
        } else if (cachedView.getParent() != null) {
            ((ViewGroup) cachedView.getParent()).removeView(cachedView);
        }
        // Before being returned, a reused view is detached from its old parent, because a view
        // that already has a parent cannot be added to the new container.
        return cachedView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to MPermissions so it can dispatch it for this fragment.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
