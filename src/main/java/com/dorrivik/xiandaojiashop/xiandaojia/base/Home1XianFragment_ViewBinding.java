/*
 * Connects Home1XianFragment to its inflated layout. The constructor finds the search box, tab bar
 * and pager by id and assigns them to the fragment's fields, then attaches to each of nine buttons
 * a debounced click listener that forwards to onViewClicked. Each button view is kept in a field
 * so that unbind can later detach its listener. unbind clears the fragment's fields and those
 * listeners, and it may be called only once per binding.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import androidx.viewpager.widget.ViewPager;
import com.dorrivik.xiandaojiashop.view.ClearEditText;
import com.flyco.tablayout.SlidingTabLayout;

public class Home1XianFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds it null and throws.
   */
  private Home1XianFragment target;

  /**
   * These button views are kept only so that unbind can remove their listeners.
   */
  private View tvSearchView;
  private View tvManageView;
  private View tvAddView;
  private View tvMoneyView;
  private View tvMessageView;
  private View tvFenLeiView;
  private View tvTongJiView;
  private View tvYunFeiView;
  private View tvYouHuiQuanView;

  @UiThread
  public Home1XianFragment_ViewBinding(final Home1XianFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from the layout or the view has another type, so the layout must contain every bound
    // id.
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.clearEditText, "field 'clearEditText'", ClearEditText.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    tvSearchView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManage, "method 'onViewClicked'");
    tvManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoney, "method 'onViewClicked'");
    tvMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMessage, "method 'onViewClicked'");
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFenLei, "method 'onViewClicked'");
    tvFenLeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTongJi, "method 'onViewClicked'");
    tvTongJiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYunFei, "method 'onViewClicked'");
    tvYunFeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYouHuiQuan, "method 'onViewClicked'");
    tvYouHuiQuanView = view;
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
    // The target is copied to a local and the field is cleared before anything else, so a repeat
    // call fails at the check instead of clearing the fields again.
    Home1XianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearEditText = null;
    target.slidingTabLayout = null;
    target.viewPager = null;

    // Removing the listeners means the button views no longer refer to the fragment after unbind.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvFenLeiView.setOnClickListener(null);
    tvFenLeiView = null;
    tvTongJiView.setOnClickListener(null);
    tvTongJiView = null;
    tvYunFeiView.setOnClickListener(null);
    tvYunFeiView = null;
    tvYouHuiQuanView.setOnClickListener(null);
    tvYouHuiQuanView = null;
  }
}
