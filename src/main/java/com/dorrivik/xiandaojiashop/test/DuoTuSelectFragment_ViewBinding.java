/*
 * Binds the two RecyclerViews and two ImageViews of DuoTuSelectFragment from its layout and sends
 * clicks on both images to the fragment's onViewClicked. The constructor looks up each view in
 * source and fails if a required id is missing or has the wrong type. unbind can run once: it
 * clears the fragment's fields and removes the click listeners.
 */
package com.dorrivik.xiandaojiashop.test;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import androidx.recyclerview.widget.RecyclerView;

public class DuoTuSelectFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind call finds it null and throws.
   */
  private DuoTuSelectFragment target;

  /**
   * These are kept so that unbind can remove the click listeners it set; the fragment's own fields
   * are cleared separately.
   */
  private View image01View;
  private View image02View;

  @UiThread
  public DuoTuSelectFragment_ViewBinding(final DuoTuSelectFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image01, "field 'image01' and method 'onViewClicked'");
    target.image01 = Utils.castView(view, R.id.image01, "field 'image01'", ImageView.class);
    image01View = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both images share the same onViewClicked, so the method has to tell them apart by the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.image02, "field 'image02' and method 'onViewClicked'");
    target.image02 = Utils.castView(view, R.id.image02, "field 'image02'", ImageView.class);
    image02View = view;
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
    DuoTuSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.image01 = null;
    target.image02 = null;

    // Removing the listeners drops the references the anonymous listeners hold to target, so the
    // views no longer keep the fragment alive.
    image01View.setOnClickListener(null);
    image01View = null;
    image02View.setOnClickListener(null);
    image02View = null;
  }
}
