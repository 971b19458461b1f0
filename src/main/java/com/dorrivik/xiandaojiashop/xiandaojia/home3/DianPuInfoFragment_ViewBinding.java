/*
 * Binds a DianPuInfoFragment layout: the logo image, the name and phone texts, and two clickable
 * rows. Both rows call onViewClicked with the tapped view, so the fragment tells them apart by id.
 * Everything is bound once in the constructor. unbind nulls the five fields, removes the two
 * listeners and throws if it runs twice.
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

public class DianPuInfoFragment_ViewBinding implements Unbinder {
  private DianPuInfoFragment target;

  /**
   * Raw row references, kept so their listeners can be removed after the typed fields are cleared.
   */
  private View relView1View;
  private View relView2View;

  @UiThread
  public DianPuInfoFragment_ViewBinding(final DianPuInfoFragment target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relView1, "field 'relView1' and method 'onViewClicked'");
    target.relView1 = Utils.castView(view, R.id.relView1, "field 'relView1'", RelativeLayout.class);
    relView1View = view;
    // Debounced, so taps that land before the first one has been handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView2, "field 'relView2' and method 'onViewClicked'");
    target.relView2 = Utils.castView(view, R.id.relView2, "field 'relView2'", RelativeLayout.class);
    relView2View = view;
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
    DianPuInfoFragment target = this.target;
    // The local copy is taken before this.target is cleared, so the fields can still be nulled. A
    // null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.relView1 = null;
    target.relView2 = null;

    relView1View.setOnClickListener(null);
    relView1View = null;
    relView2View.setOnClickListener(null);
    relView2View = null;
  }
}
