/*
 * Connects Home3XianFragment to its layout. The constructor binds ten click targets: seven
 * RelativeLayout rows, tvButton1, okID and llView0. Each is cast to its declared type, given a
 * debounced listener that calls onViewClicked, and kept for unbind. It also binds the name, VIP
 * date, round avatar, VIP icon, rating bar and state views as plain fields. unbind clears all
 * sixteen fields and the ten listeners, and it can run only once.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import de.hdodenhof.circleimageview.CircleImageView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class Home3XianFragment_ViewBinding implements Unbinder {
  private Home3XianFragment target;

  /**
   * These ten views match the fragment fields that act as click targets and are kept so that
   * unbind can detach each listener.
   */
  private View relView1View;
  private View relView2View;
  private View relView3View;
  private View relView4View;
  private View relView5View;
  private View relView6View;
  private View relView7View;
  private View tvButton1View;
  private View okIDView;
  private View llView0View;

  @UiThread
  public Home3XianFragment_ViewBinding(final Home3XianFragment target, View source) {
    this.target = target;

    View view;
    // relView1 through relView7 all go to the same onViewClicked, which receives the clicked view
    // and can tell them apart by it.
    view = Utils.findRequiredView(source, R.id.relView1, "field 'relView1' and method 'onViewClicked'");
    target.relView1 = Utils.castView(view, R.id.relView1, "field 'relView1'", RelativeLayout.class);
    relView1View = view;
    // The debounced listener drops a tap that comes too soon after the previous one, so a double
    // tap on a row acts only once.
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
    view = Utils.findRequiredView(source, R.id.relView3, "field 'relView3' and method 'onViewClicked'");
    target.relView3 = Utils.castView(view, R.id.relView3, "field 'relView3'", RelativeLayout.class);
    relView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView4, "field 'relView4' and method 'onViewClicked'");
    target.relView4 = Utils.castView(view, R.id.relView4, "field 'relView4'", RelativeLayout.class);
    relView4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView5, "field 'relView5' and method 'onViewClicked'");
    target.relView5 = Utils.castView(view, R.id.relView5, "field 'relView5'", RelativeLayout.class);
    relView5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView6, "field 'relView6' and method 'onViewClicked'");
    target.relView6 = Utils.castView(view, R.id.relView6, "field 'relView6'", RelativeLayout.class);
    relView6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView7, "field 'relView7' and method 'onViewClicked'");
    target.relView7 = Utils.castView(view, R.id.relView7, "field 'relView7'", RelativeLayout.class);
    relView7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener and no kept reference here, since unbind has nothing to
    // detach from them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvVipDate = Utils.findRequiredViewAsType(source, R.id.tvVipDate, "field 'tvVipDate'", TextView.class);
    // The avatar must be a CircleImageView; a different class under this id fails with
    // IllegalStateException.
    target.circleImageView1 = Utils.findRequiredViewAsType(source, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvButton1, "field 'tvButton1' and method 'onViewClicked'");
    target.tvButton1 = Utils.castView(view, R.id.tvButton1, "field 'tvButton1'", TextView.class);
    tvButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onViewClicked'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must use the imported MaterialRatingBar class under this id for the typed lookup
    // to succeed.
    target.materialRatingBar = Utils.findRequiredViewAsType(source, R.id.materialRatingBar, "field 'materialRatingBar'", MaterialRatingBar.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // llView0 is checked as a LinearLayout, unlike the seven RelativeLayout rows.
    view = Utils.findRequiredView(source, R.id.llView0, "field 'llView0' and method 'onViewClicked'");
    target.llView0 = Utils.castView(view, R.id.llView0, "field 'llView0'", LinearLayout.class);
    llView0View = view;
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
    Home3XianFragment target = this.target;
    // A second unbind on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field nulling, so an exception partway through still leaves
    // the binding marked as cleared.
    this.target = null;

    target.relView1 = null;
    target.relView2 = null;
    target.relView3 = null;
    target.relView4 = null;
    target.relView5 = null;
    target.relView6 = null;
    target.relView7 = null;
    target.tvName = null;
    target.tvVipDate = null;
    target.circleImageView1 = null;
    target.ivVip = null;
    target.tvButton1 = null;
    target.okID = null;
    target.materialRatingBar = null;
    target.tvState = null;
    target.llView0 = null;

    // Each listener is removed before its reference is dropped, and the views themselves stay in
    // the layout.
    relView1View.setOnClickListener(null);
    relView1View = null;
    relView2View.setOnClickListener(null);
    relView2View = null;
    relView3View.setOnClickListener(null);
    relView3View = null;
    relView4View.setOnClickListener(null);
    relView4View = null;
    relView5View.setOnClickListener(null);
    relView5View = null;
    relView6View.setOnClickListener(null);
    relView6View = null;
    relView7View.setOnClickListener(null);
    relView7View = null;
    tvButton1View.setOnClickListener(null);
    tvButton1View = null;
    okIDView.setOnClickListener(null);
    okIDView = null;
    llView0View.setOnClickListener(null);
    llView0View = null;
  }
}
