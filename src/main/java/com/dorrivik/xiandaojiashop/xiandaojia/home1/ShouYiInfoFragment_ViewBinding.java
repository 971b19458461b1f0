/*
 * Looks up the views of a ShouYiInfoFragment layout inside the given root view and stores each one
 * in the fragment's matching field. Taps on two of those views are routed to the fragment's
 * onViewClicked. The constructor does all the binding in one pass. unbind then reverses it by
 * nulling the fields and detaching both listeners, so the two must run in that order and unbind
 * only once.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShouYiInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private ShouYiInfoFragment target;

  /**
   * Kept apart from the typed field so that unbind can still remove the listener after the
   * fragment's own reference has been cleared.
   */
  private View tvButton1View;
  private View llViewView;

  @UiThread
  public ShouYiInfoFragment_ViewBinding(final ShouYiInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent from source,
    // so a layout change that drops one of these ids breaks binding here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvButton1, "field 'tvButton1' and method 'onViewClicked'");
    target.tvButton1 = Utils.castView(view, R.id.tvButton1, "field 'tvButton1'", TextView.class);
    tvButton1View = view;
    // Taps are debounced, and the tapped view is passed through so that the single onViewClicked
    // can tell tvButton1 from llView by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llView, "field 'llView' and method 'onViewClicked'");
    target.llView = Utils.castView(view, R.id.llView, "field 'llView'", LinearLayout.class);
    llViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    target.noDataLinView = Utils.findRequiredViewAsType(source, R.id.noDataLinView, "field 'noDataLinView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouYiInfoFragment target = this.target;
    // Guards against a double unbind. The target is read into a local first so the fields can
    // still be nulled after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tvButton1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.llView = null;
    target.tv3 = null;
    target.recyclerView = null;
    target.noData = null;
    target.noDataText = null;
    target.noDataLinView = null;

    tvButton1View.setOnClickListener(null);
    tvButton1View = null;
    llViewView.setOnClickListener(null);
    llViewView = null;
  }
}
