/*
 * Connects the views of the join form layout to ShopJiaRuZhuFragment's fields and sends clicks on
 * ten of them to the fragment's single onViewClicked method. The constructor looks up each view by
 * id in the given root view, casts it, and stores it on the target. For each clickable view it
 * also keeps a private reference and attaches a debouncing listener. unbind reverses this: it
 * nulls the target's fields, then uses the private references to detach the listeners. The
 * constructor needs the inflated layout, and unbind can succeed only once per binding.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.view.ClearEditText;

import org.angmarch.views.NiceSpinner;

/**
 * 加入我们的
 */


public class ShopJiaRuZhuFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private ShopJiaRuZhuFragment target;

    /**
     * Runs on the UI thread because it touches views. Each findRequiredViewAsType call throws,
     * quoting its description string, if the id is absent from source or the view is not of the
     * given class, so the layout must contain every id used here.
     */
    @UiThread
    public ShopJiaRuZhuFragment_ViewBinding(final ShopJiaRuZhuFragment target, View source) {
        this.target = target;


        target.cearEditText1 = Utils.findRequiredViewAsType(source,
                R.id.cearEditText1, "field 'cearEditText1'", ClearEditText.class);
        target.cearEditText2 = Utils.findRequiredViewAsType(source,
                R.id.cearEditText2, "field 'cearEditText2'", ClearEditText.class);
        target.cearEditText3 = Utils.findRequiredViewAsType(source,
                R.id.cearEditText3, "field 'cearEditText3'", ClearEditText.class);
        target.cearEditText4 = Utils.findRequiredViewAsType(source,
                R.id.cearEditText4, "field 'cearEditText4'", ClearEditText.class);
        target.setting = Utils.findRequiredViewAsType(source,
                R.id.setting, "field 'setting'", NestedScrollView.class);
        target.cearEditText5 = Utils.findRequiredViewAsType(source,
                R.id.cearEditText5, "field 'cearEditText5'", ClearEditText.class);
        target.cearEditText6 = Utils.findRequiredViewAsType(source,
                R.id.cearEditText6, "field 'cearEditText6'", ClearEditText.class);
        target.cearEditText7 = Utils.findRequiredViewAsType(source,
                R.id.cearEditText7, "field 'cearEditText7'", ClearEditText.class);
        target.niceSpinner = Utils.findRequiredViewAsType(source,
                R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);


        // Clickable views are first fetched as a plain View so the same object can be cast into
        // the target field and also kept in this binding's own field for unbind.
        View view = Utils.
                findRequiredView(source, R.id.addImage1, "field 'addImage1' and method " +
                        "'onViewClicked'");
        target.addImage1 = Utils.castView(view, R.id.addImage1, "field 'addImage1'", ImageView.class);
        addImage1 = view;
        // Every listener forwards to the same onViewClicked, which must tell sources apart by view
        // id. DebouncingOnClickListener ignores a repeat click that arrives before its re-enable
        // step has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The recyclerView1 field is filled from id recyclerView1Photo, not from an id matching
        // the field name, so renaming either the id or the field breaks this lookup.
        target.recyclerView1 = Utils.findRequiredViewAsType(source,
                R.id.recyclerView1Photo, "field 'recyclerView1'", RecyclerView.class);


        view = Utils.
                findRequiredView(source, R.id.addImage2, "field 'addImage2' and method " +
                        "'onViewClicked'");
        target.addImage2 = Utils.castView(view, R.id.addImage2, "field 'addImage2'", ImageView.class);
        addImage2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView2 = Utils.findRequiredViewAsType(source,
                R.id.recyclerView2Photo, "field 'recyclerView2'", RecyclerView.class);


        // duiHao, xieYiTv, okID and faCode follow the same pattern: fetched, cast into the target,
        // kept privately, and wired to onViewClicked.
        view = Utils.
                findRequiredView(source, R.id.duiHao, "field 'duiHao' and method " +
                        "'onViewClicked'");
        target.duiHao = Utils.castView(view, R.id.duiHao, "field 'duiHao'", ImageView.class);
        duiHao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.
                findRequiredView(source, R.id.xieYiTv, "field 'xieYiTv' and method " +
                        "'onViewClicked'");
        target.xieYiTv = Utils.castView(view, R.id.xieYiTv, "field 'xieYiTv'", TextView.class);
        xieYiTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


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


        view = Utils.
                findRequiredView(source, R.id.faCode, "field 'faCode' and method " +
                        "'onViewClicked'");
        target.faCode = Utils.castView(view, R.id.faCode, "field 'faCode'", TextView.class);
        faCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.
                findRequiredView(source, R.id.addImage3, "field 'addImage3' and method " +
                        "'onViewClicked'");
        target.addImage3 = Utils.castView(view, R.id.addImage3, "field 'addImage3'", ImageView.class);
        addImage3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.
                findRequiredView(source, R.id.addImage4, "field 'addImage4' and method " +
                        "'onViewClicked'");
        target.addImage4 = Utils.castView(view, R.id.addImage4, "field 'addImage4'", ImageView.class);
        addImage4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // selectedAdd and selectedType are TextViews that use the same click routing as the image
        // buttons above.
        view = Utils.
                findRequiredView(source, R.id.selectedAdd, "field 'selectedAdd' and method " +
                        "'onViewClicked'");
        target.selectedAdd = Utils.castView(view, R.id.selectedAdd, "field 'selectedAdd'", TextView.class);
        selectedAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.
                findRequiredView(source, R.id.selectedType, "field 'selectedType' and method " +
                        "'onViewClicked'");
        target.selectedType = Utils.castView(view, R.id.selectedType, "field 'selectedType'", TextView.class);
        selectedType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    /**
     * Releases the fragment's view references. Clearing this.target before anything else makes a
     * second call throw IllegalStateException instead of nulling fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShopJiaRuZhuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 21 target fields are nulled first; the listeners can still be removed afterwards
        // because the private copies below still point at the clickable views.
        target.cearEditText1 = null;
        target.cearEditText2 = null;
        target.cearEditText3 = null;
        target.cearEditText4 = null;
        target.setting = null;
        target.cearEditText5 = null;
        target.cearEditText6 = null;
        target.cearEditText7 = null;
        target.niceSpinner = null;
        target.addImage1 = null;
        target.recyclerView1 = null;
        target.addImage2 = null;
        target.recyclerView2 = null;
        target.duiHao = null;
        target.xieYiTv = null;
        target.okID = null;
        target.faCode = null;
        target.addImage3 = null;
        target.addImage4 = null;
        target.selectedAdd = null;
        target.selectedType = null;

        // Removing each listener drops the anonymous listener's reference to target, so a view
        // that outlives the binding no longer keeps the fragment reachable.
        addImage1.setOnClickListener(null);
        addImage1 = null;
        addImage2.setOnClickListener(null);
        addImage2 = null;
        duiHao.setOnClickListener(null);
        duiHao = null;
        xieYiTv.setOnClickListener(null);
        xieYiTv = null;
        okID.setOnClickListener(null);
        okID = null;
        faCode.setOnClickListener(null);
        faCode = null;
        addImage3.setOnClickListener(null);
        addImage3 = null;
        addImage4.setOnClickListener(null);
        addImage4 = null;
        selectedAdd.setOnClickListener(null);
        selectedAdd = null;
        selectedType.setOnClickListener(null);
        selectedType = null;
    }

    /**
     * Private copies of the ten clickable views, set in the constructor and cleared in unbind.
     * unbind calls setOnClickListener on each, so they must be non-null from construction until
     * that call.
     */
    private View addImage1;
    private View addImage2;
    private View duiHao;
    private View xieYiTv;
    private View okID;
    private View faCode;
    private View addImage3;
    private View addImage4;
    private View selectedAdd;
    private View selectedType;

}
