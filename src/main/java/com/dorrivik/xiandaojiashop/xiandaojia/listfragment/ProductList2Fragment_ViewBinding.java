/*
 * Binds a ProductList2Fragment to the same nine views as the first product list binding, in
 * another order: the empty-state icon, text and container, ivAll, llSelectAll, tvDo, llBottom, the
 * refresh wrapper and the list. unbind nulls them and works once.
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

public class ProductList2Fragment_ViewBinding implements Unbinder {
  /**
   * Its null state after unbind is what turns a repeated unbind into an IllegalStateException.
   */
  private ProductList2Fragment target;

  @UiThread
  public ProductList2Fragment_ViewBinding(final ProductList2Fragment target, View source) {
    this.target = target;

    // Every view is required. A failing lookup throws before the rest are assigned, so the
    // fragment may be left with only the earlier fields set.
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    target.noDataLinView = Utils.findRequiredViewAsType(source, R.id.noDataLinView, "field 'noDataLinView'", LinearLayout.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.ivAll, "field 'ivAll'", ImageView.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.llSelectAll, "field 'llSelectAll'", LinearLayout.class);
    target.tvDo = Utils.findRequiredViewAsType(source, R.id.tvDo, "field 'tvDo'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductList2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes this binding unusable from here on.
    this.target = null;

    target.noData = null;
    target.noDataText = null;
    target.noDataLinView = null;
    target.ivAll = null;
    target.llSelectAll = null;
    target.tvDo = null;
    target.llBottom = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
