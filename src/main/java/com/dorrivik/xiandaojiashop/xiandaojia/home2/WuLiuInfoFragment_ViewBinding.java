/*
 * Fills the two text fields and the list of a WuLiuInfoFragment from its layout, failing if an id
 * is missing or has the wrong type. There are no click handlers, so unbind only nulls the three
 * fields and rejects a repeated call.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import androidx.recyclerview.widget.RecyclerView;

public class WuLiuInfoFragment_ViewBinding implements Unbinder {
  private WuLiuInfoFragment target;

  @UiThread
  public WuLiuInfoFragment_ViewBinding(final WuLiuInfoFragment target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after the instance reference is dropped.
    WuLiuInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.recyclerView = null;
  }
}
