/*
 * Binds an OrderListFragment4 to its layout's refresh wrapper, list and empty-state views by id
 * and clears them in unbind. These are the same five views as the other order list bindings,
 * looked up in a different order.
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

public class OrderListFragment4_ViewBinding implements Unbinder {
  private OrderListFragment4 target;

  @UiThread
  public OrderListFragment4_ViewBinding(final OrderListFragment4 target, View source) {
    this.target = target;

    // Lookup order has no effect beyond which missing view is reported first when the layout lacks
    // several.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    target.noDataLinView = Utils.findRequiredViewAsType(source, R.id.noDataLinView, "field 'noDataLinView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment4 target = this.target;
    // Calling unbind twice on one instance ends here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views so they are not kept alive through the
    // fragment.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.noData = null;
    target.noDataText = null;
    target.noDataLinView = null;
  }
}
