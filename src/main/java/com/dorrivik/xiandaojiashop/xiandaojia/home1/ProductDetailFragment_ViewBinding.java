package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import cn.ymex.widget.banner.Banner;
import com.dorrivik.xiandaojiashop.view.NoScrollWebView;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  private ProductDetailFragment target;

  /**
   * The private copies of the three clickable views let unbind() remove their listeners; okID1View
   * is the only reference to that view anywhere in the binding.
   */
  private View tvShangJiaView;
  private View tvXiaJiaView;
  private View okID1View;

  @UiThread
  public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvDetailWeb = Utils.findRequiredViewAsType(source, R.id.tvDetailWeb, "field 'tvDetailWeb'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // tvShangJia and tvXiaJia are both a field and a click source, so they are looked up untyped,
    // cast, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tvShangJia, "field 'tvShangJia' and method 'onViewClicked'");
    target.tvShangJia = Utils.castView(view, R.id.tvShangJia, "field 'tvShangJia'", TextView.class);
    tvShangJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so one handler can branch on the view's ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXiaJia, "field 'tvXiaJia' and method 'onViewClicked'");
    target.tvXiaJia = Utils.castView(view, R.id.tvXiaJia, "field 'tvXiaJia'", TextView.class);
    tvXiaJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
    // Only the method is bound here, so no cast is done and the target has no okID1 field.
    view = Utils.findRequiredView(source, R.id.okID1, "method 'onViewClicked'");
    okID1View = view;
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
    ProductDetailFragment target = this.target;
    // Throws on a repeated unbind(), because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.nestedScrollView = null;
    target.banner = null;
    target.tvDetailWeb = null;
    target.tv1 = null;
    target.tvShangJia = null;
    target.tvXiaJia = null;
    target.tv2 = null;
    target.tv3 = null;
    target.webView = null;

    // Listener removal uses the private view copies, since the target's fields are already null.
    tvShangJiaView.setOnClickListener(null);
    tvShangJiaView = null;
    tvXiaJiaView.setOnClickListener(null);
    tvXiaJiaView = null;
    okID1View.setOnClickListener(null);
    okID1View = null;
  }
}
