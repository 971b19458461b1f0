/*
 * Binds a ZhongZi2Fragment to the same seven views as ZhongZi1Fragment's binding: the list, tv1,
 * tv2, the refresh wrapper, and the empty-state text, icon and container. All are found by id in
 * the given root and nulled in unbind.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.listfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhongZi2Fragment_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime and cleared in unbind, where null marks a binding already
   * released.
   */
  private ZhongZi2Fragment target;

  @UiThread
  public ZhongZi2Fragment_ViewBinding(final ZhongZi2Fragment target, View source) {
    this.target = target;

    // If the root lacks R.id.recyclerView or that view is not a RecyclerView, this first lookup
    // throws and no field of the target is set.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", ImageView.class);
    target.noDataLinView = Utils.findRequiredViewAsType(source, R.id.noDataLinView, "field 'noDataLinView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongZi2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeated unbind into an IllegalStateException at the check
    // above.
    this.target = null;

    target.recyclerView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.smartRefreshLayout = null;
    target.noDataText = null;
    target.noData = null;
    target.noDataLinView = null;
  }
}
