/*
 * Binds SelectProFenLeiAdapter.ViewHolder's single nameTitle field to its TextView in the row
 * passed in, and unbind clears it. ButterKnife.bind in the holder's constructor finds this class
 * by name.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;

public class SelectProFenLeiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectProFenLeiAdapter.ViewHolder target;

  @UiThread
  public SelectProFenLeiAdapter$ViewHolder_ViewBinding(SelectProFenLeiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, quoting 'field nameTitle', if the row lacks that id or the view is not a TextView.
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.nameTitle, "field 'nameTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProFenLeiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTitle = null;
  }
}
