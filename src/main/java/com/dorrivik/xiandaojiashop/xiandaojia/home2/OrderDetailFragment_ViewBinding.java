/*
 * Copies views from an inflated order-detail layout into fields of an OrderDetailFragment and
 * sends clicks on eleven of them to the fragment's single onViewClicked method. The constructor
 * looks up each required view by id and checks it against the field's declared type. For each
 * clickable view it also keeps its own reference and attaches a DebouncingOnClickListener that
 * passes the clicked view on. unbind must come after construction and may run only once: it nulls
 * every fragment field it set and removes every listener it attached, and a second call throws.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.view.MyGridView;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private OrderDetailFragment target;

  /**
   * This and the following View fields hold the eleven clickable views independently of the
   * fragment's fields, so unbind can still remove their listeners after it has nulled the
   * fragment's copies.
   */
  private View fahuoImageView;

  private View lianXiShouPaiYuanView;

  private View llViewButton1View;

  private View llViewButton2View;

  private View llViewButton3View;

  private View userPingJiaView;

  private View buttonTv1View;

  private View buttonTv2View;

  private View quFaHuoView;

  private View daYinTv1View;

  private View daYinTv2View;

  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler method, so a missing-view error points
    // to both uses of this id.
    view = Utils.findRequiredView(source, R.id.fahuoImage, "field 'fahuoImage' and method 'onViewClicked'");
    target.fahuoImage = Utils.castView(view, R.id.fahuoImage, "field 'fahuoImage'", ImageView.class);
    fahuoImageView = view;
    // The debouncing listener ignores a tap that arrives before the previous debounced click has
    // been handled, so a fast double tap on this image calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners forward to the same method, so onViewClicked must tell the sources
        // apart by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and type-checked in one call, and no separate
    // reference to them is kept because they have no listener to remove later.
    target.tv1State = Utils.findRequiredViewAsType(source, R.id.tv1State, "field 'tv1State'", TextView.class);
    target.tv2State = Utils.findRequiredViewAsType(source, R.id.tv2State, "field 'tv2State'", TextView.class);
    target.tvTuiDanInfo = Utils.findRequiredViewAsType(source, R.id.tvTuiDanInfo, "field 'tvTuiDanInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lianXiShouPaiYuan, "field 'lianXiShouPaiYuan' and method 'onViewClicked'");
    target.lianXiShouPaiYuan = Utils.castView(view, R.id.lianXiShouPaiYuan, "field 'lianXiShouPaiYuan'", TextView.class);
    lianXiShouPaiYuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container and text fields are set in layout-id order, not grouped by purpose, so adding a
    // field means inserting a matching null assignment in unbind as well.
    target.llViewState = Utils.findRequiredViewAsType(source, R.id.llViewState, "field 'llViewState'", LinearLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llViewButton1, "field 'llViewButton1' and method 'onViewClicked'");
    target.llViewButton1 = Utils.castView(view, R.id.llViewButton1, "field 'llViewButton1'", LinearLayout.class);
    llViewButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llViewButton2, "field 'llViewButton2' and method 'onViewClicked'");
    target.llViewButton2 = Utils.castView(view, R.id.llViewButton2, "field 'llViewButton2'", LinearLayout.class);
    llViewButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llViewButton3, "field 'llViewButton3' and method 'onViewClicked'");
    // The check here expects a TextView, while the two earlier llViewButton ids expect
    // LinearLayout, so the layout's element with this id must be a TextView or binding throws.
    target.llViewButton3 = Utils.castView(view, R.id.llViewButton3, "field 'llViewButton3'", TextView.class);
    llViewButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userPingJia, "field 'userPingJia' and method 'onViewClicked'");
    target.userPingJia = Utils.castView(view, R.id.userPingJia, "field 'userPingJia'", RelativeLayout.class);
    userPingJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.xianTimeView1 = Utils.findRequiredViewAsType(source, R.id.xianTimeView1, "field 'xianTimeView1'", RelativeLayout.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.xianTimeView2 = Utils.findRequiredViewAsType(source, R.id.xianTimeView2, "field 'xianTimeView2'", RelativeLayout.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.xianTimeView3 = Utils.findRequiredViewAsType(source, R.id.xianTimeView3, "field 'xianTimeView3'", RelativeLayout.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.xianTimeView4 = Utils.findRequiredViewAsType(source, R.id.xianTimeView4, "field 'xianTimeView4'", RelativeLayout.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    target.xianTimeView5 = Utils.findRequiredViewAsType(source, R.id.xianTimeView5, "field 'xianTimeView5'", RelativeLayout.class);
    // buttonTv1 and buttonTv2 follow the same pattern as the views above: the fragment field, a
    // private reference and a forwarding debounced listener.
    view = Utils.findRequiredView(source, R.id.buttonTv1, "field 'buttonTv1' and method 'onViewClicked'");
    target.buttonTv1 = Utils.castView(view, R.id.buttonTv1, "field 'buttonTv1'", TextView.class);
    buttonTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTv2, "field 'buttonTv2' and method 'onViewClicked'");
    target.buttonTv2 = Utils.castView(view, R.id.buttonTv2, "field 'buttonTv2'", TextView.class);
    buttonTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allCaoZuoView = Utils.findRequiredViewAsType(source, R.id.allCaoZuoView, "field 'allCaoZuoView'", LinearLayout.class);
    target.xianView6 = Utils.findRequiredViewAsType(source, R.id.xianView6, "field 'xianView6'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.quFaHuo, "field 'quFaHuo' and method 'onViewClicked'");
    target.quFaHuo = Utils.castView(view, R.id.quFaHuo, "field 'quFaHuo'", TextView.class);
    quFaHuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daYinTv1, "field 'daYinTv1' and method 'onViewClicked'");
    target.daYinTv1 = Utils.castView(view, R.id.daYinTv1, "field 'daYinTv1'", TextView.class);
    daYinTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daYinTv2, "field 'daYinTv2' and method 'onViewClicked'");
    target.daYinTv2 = Utils.castView(view, R.id.daYinTv2, "field 'daYinTv2'", TextView.class);
    daYinTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xianView7 = Utils.findRequiredViewAsType(source, R.id.xianView7, "field 'xianView7'", RelativeLayout.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tvInvoice, "field 'tvInvoice'", TextView.class);
    // gvImage is checked against the app's MyGridView class, so the layout must use that exact
    // class, or a subclass of it, for this id.
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", MyGridView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local before being cleared so the rest of the method can still
    // reach the fragment; if the field is already null, a second call throws IllegalStateException
    // instead of running twice.
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, fragment code that still touches any of these fields sees null, so
    // any code that can run after unbind has to check for that.
    target.fahuoImage = null;
    target.tv1State = null;
    target.tv2State = null;
    target.tvTuiDanInfo = null;
    target.lianXiShouPaiYuan = null;
    target.llViewState = null;
    target.shopName = null;
    target.recyclerView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.llViewButton1 = null;
    target.llViewButton2 = null;
    target.llViewButton3 = null;
    target.userPingJia = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.xianTimeView1 = null;
    target.tv11 = null;
    target.xianTimeView2 = null;
    target.tv12 = null;
    target.xianTimeView3 = null;
    target.tv13 = null;
    target.xianTimeView4 = null;
    target.tv14 = null;
    target.xianTimeView5 = null;
    target.buttonTv1 = null;
    target.buttonTv2 = null;
    target.allCaoZuoView = null;
    target.xianView6 = null;
    target.quFaHuo = null;
    target.daYinTv1 = null;
    target.daYinTv2 = null;
    target.xianView7 = null;
    target.tvInvoice = null;
    target.gvImage = null;
    target.tvOrderType = null;

    // Each anonymous listener holds a reference to the fragment, so it is removed from its view
    // before the private reference is dropped; otherwise the view would keep the fragment
    // reachable.
    fahuoImageView.setOnClickListener(null);
    fahuoImageView = null;
    lianXiShouPaiYuanView.setOnClickListener(null);
    lianXiShouPaiYuanView = null;
    llViewButton1View.setOnClickListener(null);
    llViewButton1View = null;
    llViewButton2View.setOnClickListener(null);
    llViewButton2View = null;
    llViewButton3View.setOnClickListener(null);
    llViewButton3View = null;
    userPingJiaView.setOnClickListener(null);
    userPingJiaView = null;
    buttonTv1View.setOnClickListener(null);
    buttonTv1View = null;
    buttonTv2View.setOnClickListener(null);
    buttonTv2View = null;
    quFaHuoView.setOnClickListener(null);
    quFaHuoView = null;
    daYinTv1View.setOnClickListener(null);
    daYinTv1View = null;
    daYinTv2View.setOnClickListener(null);
    daYinTv2View = null;
  }
}
