/*
 * Binds a ZhangDanList1Fragment to its list, refresh wrapper, the three empty-state views and a
 * tvMoney TextView, all found by id in the given root. unbind nulls those six fields again and may
 * run once.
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

public class ZhangDanList1Fragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; the guard there reads it.
   */
  private ZhangDanList1Fragment target;

  @UiThread
  public ZhangDanList1Fragment_ViewBinding(final ZhangDanList1Fragment target, View source) {
    this.target = target;

    // Each of these six lookups throws with the quoted field name if the id is missing or the view
    // has another class.
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    target.noDataLinView = Utils.findRequiredViewAsType(source, R.id.noDataLinView, "field 'noDataLinView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhangDanList1Fragment target = this.target;
    // The first unbind nulls target, so a second one stops here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.noDataText = null;
    target.noDataLinView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvMoney = null;
  }
}
