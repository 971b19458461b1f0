/*
 * Assigns TiXian1Fragment's two ClearEditText fields from the source view and nulls them again in
 * unbind. Each lookup fails if the id is missing or the view has another type.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.listfragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.view.ClearEditText;

public class TiXian1Fragment_ViewBinding implements Unbinder {
  private TiXian1Fragment target;

  @UiThread
  public TiXian1Fragment_ViewBinding(TiXian1Fragment target, View source) {
    this.target = target;

    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXian1Fragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearEditText1 = null;
    target.clearEditText2 = null;
  }
}
