/*
 * Connects the views of PrintSetFra's layout to its fields. The constructor looks up each one by
 * ID in the given root view and casts it to the field's type, and unbind later sets every one of
 * those fields back to null.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;

public class PrintSetFra_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private PrintSetFra target;

  @UiThread
  public PrintSetFra_ViewBinding(PrintSetFra target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an error naming the field when the ID is
    // absent from source, so each of these IDs must exist in the layout.
    target.tvPp = Utils.findRequiredViewAsType(source, R.id.tvPp, "field 'tvPp'", TextView.class);
    target.llPp = Utils.findRequiredViewAsType(source, R.id.llPp, "field 'llPp'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.ivSanBh = Utils.findRequiredViewAsType(source, R.id.ivSanBh, "field 'ivSanBh'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.llBh = Utils.findRequiredViewAsType(source, R.id.llBh, "field 'llBh'", LinearLayout.class);
    target.etMac = Utils.findRequiredViewAsType(source, R.id.etMac, "field 'etMac'", EditText.class);
    target.llMac = Utils.findRequiredViewAsType(source, R.id.llMac, "field 'llMac'", LinearLayout.class);
    target.etMy = Utils.findRequiredViewAsType(source, R.id.etMy, "field 'etMy'", EditText.class);
    target.llMy = Utils.findRequiredViewAsType(source, R.id.llMy, "field 'llMy'", LinearLayout.class);
    target.etBh = Utils.findRequiredViewAsType(source, R.id.etBh, "field 'etBh'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintSetFra target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPp = null;
    target.llPp = null;
    target.tvSubmit = null;
    target.ivSanBh = null;
    target.etName = null;
    target.llBh = null;
    target.etMac = null;
    target.llMac = null;
    target.etMy = null;
    target.llMy = null;
    target.etBh = null;
  }
}
