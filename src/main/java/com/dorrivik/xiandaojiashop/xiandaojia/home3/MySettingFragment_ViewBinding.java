/*
 * Binds a MySettingFragment layout. Three views become fields, and eight views in all get a click
 * listener that forwards the tapped view to onViewClicked. Five of them (relView3, relVie4,
 * relView5, relView6 and rlTx) are looked up only for their clicks and are never stored on the
 * fragment, so the fragment can tell them apart only by id. unbind nulls the three fields,
 * detaches all eight listeners and throws if called twice.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;

public class MySettingFragment_ViewBinding implements Unbinder {
  private MySettingFragment target;

  /**
   * One reference per clickable view. These are the only handles on the five click-only views, so
   * unbind needs them to detach those listeners.
   */
  private View okIDView;
  private View relView1View;
  private View relView2View;
  private View relView3View;
  private View relVie4View;
  private View relView5View;
  private View relView6View;
  private View rlTxView;

  @UiThread
  public MySettingFragment_ViewBinding(final MySettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onViewClicked'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView1, "field 'relView1' and method 'onViewClicked'");
    target.relView1 = Utils.castView(view, R.id.relView1, "field 'relView1'", RelativeLayout.class);
    relView1View = view;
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
    // The description names only the method because this view has no field. A missing id still
    // throws.
    view = Utils.findRequiredView(source, R.id.relView3, "method 'onViewClicked'");
    relView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id relVie4 is used exactly as spelled, so the layout must declare that exact id.
    view = Utils.findRequiredView(source, R.id.relVie4, "method 'onViewClicked'");
    relVie4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView5, "method 'onViewClicked'");
    relView5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView6, "method 'onViewClicked'");
    relView6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTx is the last of the click-only views; its tap reaches the same shared handler as the
    // rest.
    view = Utils.findRequiredView(source, R.id.rlTx, "method 'onViewClicked'");
    rlTxView = view;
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
    MySettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only three fields exist to clear. The click-only views are released through the listener
    // references below.
    target.okID = null;
    target.relView1 = null;
    target.relView2 = null;

    okIDView.setOnClickListener(null);
    okIDView = null;
    relView1View.setOnClickListener(null);
    relView1View = null;
    relView2View.setOnClickListener(null);
    relView2View = null;
    // The click-only views must be detached here, since the fragment holds no field for them.
    relView3View.setOnClickListener(null);
    relView3View = null;
    relVie4View.setOnClickListener(null);
    relVie4View = null;
    relView5View.setOnClickListener(null);
    relView5View = null;
    relView6View.setOnClickListener(null);
    relView6View = null;
    rlTxView.setOnClickListener(null);
    rlTxView = null;
  }
}
