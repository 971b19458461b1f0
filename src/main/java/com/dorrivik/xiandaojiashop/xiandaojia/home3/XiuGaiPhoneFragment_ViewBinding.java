/*
 * Connects a XiuGaiPhoneFragment to its inflated layout by finding two ClearEditText inputs and
 * two TextView buttons by id and storing them in the target's fields. Clicks on both buttons go to
 * the target's one onViewClicked method. unbind undoes all of it, once.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.view.ClearEditText;

public class XiuGaiPhoneFragment_ViewBinding implements Unbinder {
  private XiuGaiPhoneFragment target;

  /**
   * Kept so unbind can still reach these views to remove their listeners after the target's fields
   * are nulled.
   */
  private View faCodeView;
  private View okIDView;

  @UiThread
  public XiuGaiPhoneFragment_ViewBinding(final XiuGaiPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", ClearEditText.class);
    // Looked up as a plain View first because the same reference is needed for the cast field, the
    // listener and faCodeView.
    view = Utils.findRequiredView(source, R.id.faCode, "field 'faCode' and method 'onViewClicked'");
    target.faCode = Utils.castView(view, R.id.faCode, "field 'faCode'", TextView.class);
    faCodeView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    XiuGaiPhoneFragment target = this.target;
    // Nulling target right after this check makes a second unbind call throw instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearEditText1 = null;
    target.clearEditText2 = null;
    target.faCode = null;
    target.okID = null;

    faCodeView.setOnClickListener(null);
    faCodeView = null;
    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
