/*
 * Connects a SetTxPswFra to its inflated layout. The constructor finds six views by id in the
 * given root, casts each one to its declared widget type and stores it in the target's fields. It
 * then wires the code and confirm buttons to the target's single click handler. unbind reverses
 * all of this and can be called only once per instance.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;

public class SetTxPswFra_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; a null here is how unbind detects a repeated
   * call.
   */
  private SetTxPswFra target;

  /**
   * Kept apart from target.tvGetCode because unbind nulls the target's fields before it detaches
   * the listeners.
   */
  private View tvGetCodeView;
  private View tvConfirmView;

  @UiThread
  public SetTxPswFra_ViewBinding(final SetTxPswFra target, View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Both buttons call the same onViewClicked, so the target tells them apart by the view it
    // receives. The debouncing wrapper drops a tap that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.etPswAgain = Utils.findRequiredViewAsType(source, R.id.etPswAgain, "field 'etPswAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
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
    SetTxPswFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPsw = null;
    target.etPswAgain = null;
    target.tvConfirm = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
