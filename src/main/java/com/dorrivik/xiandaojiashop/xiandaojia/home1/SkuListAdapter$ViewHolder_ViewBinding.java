/*
 * Generated ButterKnife binding for the adapter's row holder: the constructor looks up each row
 * view by its id inside the inflated row and stores it in the matching holder field, and unbind()
 * clears those fields again.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;

public class SkuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SkuListAdapter.ViewHolder target;

  @UiThread
  public SkuListAdapter$ViewHolder_ViewBinding(SkuListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks that id or the view has another type, so a layout
    // change shows up when the holder is created.
    target.addImage1 = Utils.findRequiredViewAsType(source, R.id.addImage1, "field 'addImage1'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", EditText.class);
    target.edit4 = Utils.findRequiredViewAsType(source, R.id.edit4, "field 'edit4'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuListAdapter.ViewHolder target = this.target;
    // A second unbind() call fails here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addImage1 = null;
    target.tvName = null;
    target.edit1 = null;
    target.edit2 = null;
    target.edit3 = null;
    target.edit4 = null;
    target.etWeight = null;
  }
}
