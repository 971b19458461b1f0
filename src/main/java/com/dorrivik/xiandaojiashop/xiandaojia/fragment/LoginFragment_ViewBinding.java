/*
 * Connects LoginFragment to its layout. The constructor binds eight click targets: imageDui,
 * yanImage, xieYiTv1, xieYiTv2, tvButton1, tvButton2, okID1 and okID2. Each is assigned to its
 * fragment field and given a debounced listener that forwards to onViewClicked. clearEditText1 and
 * clearEditText2 are bound as fields only. unbind nulls all ten fields, detaches the eight
 * listeners, and throws on a second call.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.view.ClearEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * One view is kept per click target only so that unbind can detach it.
   */
  private View imageDuiView;
  private View yanImageView;
  private View xieYiTv1View;
  private View xieYiTv2View;
  private View tvButton1View;
  private View tvButton2View;
  private View okID1View;
  private View okID2View;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // imageDui and yanImage are cast to ImageView while every other click target here is a
    // TextView, and a layout view of the wrong type fails the cast with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.imageDui, "field 'imageDui' and method 'onViewClicked'");
    target.imageDui = Utils.castView(view, R.id.imageDui, "field 'imageDui'", ImageView.class);
    imageDuiView = view;
    // All eight targets share onViewClicked, which receives the tapped view, and the debounced
    // listener ignores a tap that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yanImage, "field 'yanImage' and method 'onViewClicked'");
    target.yanImage = Utils.castView(view, R.id.yanImage, "field 'yanImage'", ImageView.class);
    yanImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieYiTv1, "field 'xieYiTv1' and method 'onViewClicked'");
    target.xieYiTv1 = Utils.castView(view, R.id.xieYiTv1, "field 'xieYiTv1'", TextView.class);
    xieYiTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieYiTv2, "field 'xieYiTv2' and method 'onViewClicked'");
    target.xieYiTv2 = Utils.castView(view, R.id.xieYiTv2, "field 'xieYiTv2'", TextView.class);
    xieYiTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields are required views but get no listener, so they are not kept for
    // unbind.
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvButton1, "field 'tvButton1' and method 'onViewClicked'");
    target.tvButton1 = Utils.castView(view, R.id.tvButton1, "field 'tvButton1'", TextView.class);
    tvButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton2, "field 'tvButton2' and method 'onViewClicked'");
    target.tvButton2 = Utils.castView(view, R.id.tvButton2, "field 'tvButton2'", TextView.class);
    tvButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okID1, "field 'okID1' and method 'onViewClicked'");
    target.okID1 = Utils.castView(view, R.id.okID1, "field 'okID1'", TextView.class);
    okID1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okID2, "field 'okID2' and method 'onViewClicked'");
    target.okID2 = Utils.castView(view, R.id.okID2, "field 'okID2'", TextView.class);
    okID2View = view;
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
    LoginFragment target = this.target;
    // A second unbind on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so later steps run on the local copy and the binding counts as
    // cleared even if one of them fails.
    this.target = null;

    target.imageDui = null;
    target.yanImage = null;
    target.xieYiTv1 = null;
    target.xieYiTv2 = null;
    target.clearEditText1 = null;
    target.clearEditText2 = null;
    target.tvButton1 = null;
    target.tvButton2 = null;
    target.okID1 = null;
    target.okID2 = null;

    // Detaching the listeners stops the kept views from calling into the fragment after unbind.
    imageDuiView.setOnClickListener(null);
    imageDuiView = null;
    yanImageView.setOnClickListener(null);
    yanImageView = null;
    xieYiTv1View.setOnClickListener(null);
    xieYiTv1View = null;
    xieYiTv2View.setOnClickListener(null);
    xieYiTv2View = null;
    tvButton1View.setOnClickListener(null);
    tvButton1View = null;
    tvButton2View.setOnClickListener(null);
    tvButton2View = null;
    okID1View.setOnClickListener(null);
    okID1View = null;
    okID2View.setOnClickListener(null);
    okID2View = null;
  }
}
