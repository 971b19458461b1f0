/*
 * Binds SelectPayTypeFragment's views from an already inflated source view and routes their clicks
 * back to the fragment. The constructor finds nine views by id, casts each to its expected type
 * and stores it in the target's fields. Four of those views (relView1, relView2, relView3 and
 * okID1) also get a click listener that forwards to target.onViewClicked, which tells them apart
 * by view id. unbind() undoes all of this: it nulls the fields, removes the listeners, and may
 * only run once per binding.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;

import org.angmarch.views.NiceSpinner;

public class SelectPayTypeFragment_ViewBinding implements Unbinder {
    /**
     * Held so that unbind() can clear the fragment's fields; set to null once unbind() runs, which
     * is how a second unbind() call is detected.
     */
    private SelectPayTypeFragment target;

    /**
     * The clickable views are kept here as well as in the target's fields, so unbind() can still
     * reach them to detach listeners after it has nulled the target's fields.
     */
    private View relView1Click;
    private View relView2Click;
    private View relView3Click;
    private View okID1Click;

    @UiThread
    public SelectPayTypeFragment_ViewBinding(final SelectPayTypeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and castView throws if the
        // view has another type; the quoted description names the field in that error.
        view = Utils.findRequiredView(source, R.id.niceSpinner, "field 'niceSpinner'");
        target.niceSpinner = Utils.castView(view, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
        view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.selectImage1, "field 'selectImage1'");
        target.selectImage1 = Utils.castView(view, R.id.selectImage1, "field 'selectImage1'", ImageView.class);
        // The description names both the field and the method because this one view fills relView1
        // and also drives onViewClicked.
        view = Utils.findRequiredView(source, R.id.relView1, "field 'relView1' and method 'onViewClicked'");
        target.relView1 = Utils.castView(view, R.id.relView1, "field 'relView1'", RelativeLayout.class);
        relView1Click = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked
        // only once; the anonymous class captures the final target parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectImage2, "field 'selectImage2'");
        target.selectImage2 = Utils.castView(view, R.id.selectImage2, "field 'selectImage2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relView2, "field 'relView2' and method 'onViewClicked'");
        target.relView2 = Utils.castView(view, R.id.relView2, "field 'relView2'", RelativeLayout.class);
        relView2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectImage3, "field 'selectImage3'");
        target.selectImage3 = Utils.castView(view, R.id.selectImage3, "field 'selectImage3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relView3, "field 'relView3' and method 'onViewClicked'");
        target.relView3 = Utils.castView(view, R.id.relView3, "field 'relView3'", RelativeLayout.class);
        relView3Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // okID1 uses the same shared handler as the three rows, so onViewClicked has to branch on
        // the id to tell a confirm tap from a row tap.
        view = Utils.findRequiredView(source, R.id.okID1, "field 'okID1' and method 'onViewClicked'");
        target.okID1 = Utils.castView(view, R.id.okID1, "field 'okID1'", TextView.class);
        okID1Click = view;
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
        SelectPayTypeFragment target = this.target;
        // A second call throws instead of silently succeeding, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the instance field first marks the binding as cleared before any of the teardown
        // below runs.
        this.target = null;

        target.niceSpinner = null;
        target.tv1 = null;
        target.selectImage1 = null;
        target.relView1 = null;
        target.selectImage2 = null;
        target.relView2 = null;
        target.selectImage3 = null;
        target.relView3 = null;
        target.okID1 = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so the
        // views no longer hold a path back to it.
        relView1Click.setOnClickListener(null);
        relView1Click = null;
        relView2Click.setOnClickListener(null);
        relView2Click = null;
        relView3Click.setOnClickListener(null);
        relView3Click = null;
        okID1Click.setOnClickListener(null);
        okID1Click = null;
    }
}
