/*
 * Binds a KaiTongHuLianFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it into the matching fragment field, and gives five of those views a
 * debounced click listener that forwards to the fragment's onViewClicked. unbind reverses this: it
 * nulls the fragment's view fields, detaches the listeners and drops its own references. It
 * therefore works once per constructed binding, and a second call is rejected.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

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

public class KaiTongHuLianFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private KaiTongHuLianFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; the fragment's typed
   * fields are cleared separately.
   */
  private View selectedAddView;

  private View addImage1View;

  private View duiHaoView;

  private View xieYiTvView;

  private View okIDView;

  @UiThread
  public KaiTongHuLianFragment_ViewBinding(final KaiTongHuLianFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", ClearEditText.class);
    target.clearEditText3 = Utils.findRequiredViewAsType(source, R.id.clearEditText3, "field 'clearEditText3'", ClearEditText.class);
    // Clickable views are fetched untyped first, so the same View object can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.selectedAdd, "field 'selectedAdd' and method 'onViewClicked'");
    target.selectedAdd = Utils.castView(view, R.id.selectedAdd, "field 'selectedAdd'", TextView.class);
    selectedAddView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clearEditText4 = Utils.findRequiredViewAsType(source, R.id.clearEditText4, "field 'clearEditText4'", ClearEditText.class);
    target.clearEditText5 = Utils.findRequiredViewAsType(source, R.id.clearEditText5, "field 'clearEditText5'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.addImage1, "field 'addImage1' and method 'onViewClicked'");
    target.addImage1 = Utils.castView(view, R.id.addImage1, "field 'addImage1'", ImageView.class);
    addImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView1Photo = Utils.findRequiredViewAsType(source, R.id.recyclerView1Photo, "field 'recyclerView1Photo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.duiHao, "field 'duiHao' and method 'onViewClicked'");
    target.duiHao = Utils.castView(view, R.id.duiHao, "field 'duiHao'", ImageView.class);
    duiHaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieYiTv, "field 'xieYiTv' and method 'onViewClicked'");
    target.xieYiTv = Utils.castView(view, R.id.xieYiTv, "field 'xieYiTv'", TextView.class);
    xieYiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onViewClicked'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll container is bound last and gets no listener.
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaiTongHuLianFragment target = this.target;
    // Rejects a second unbind, because the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the bound state ends even though the fragment
    // fields are cleared afterwards.
    this.target = null;

    target.clearEditText1 = null;
    target.clearEditText2 = null;
    target.clearEditText3 = null;
    target.selectedAdd = null;
    target.clearEditText4 = null;
    target.clearEditText5 = null;
    target.addImage1 = null;
    target.recyclerView1Photo = null;
    target.duiHao = null;
    target.xieYiTv = null;
    target.okID = null;
    target.setting = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer hold it.
    selectedAddView.setOnClickListener(null);
    selectedAddView = null;
    addImage1View.setOnClickListener(null);
    addImage1View = null;
    duiHaoView.setOnClickListener(null);
    duiHaoView = null;
    xieYiTvView.setOnClickListener(null);
    xieYiTvView = null;
    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
