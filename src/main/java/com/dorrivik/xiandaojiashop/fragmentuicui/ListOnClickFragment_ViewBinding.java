/*
 * ButterKnife view binding for ListOnClickFragment. The constructor looks up the required
 * recyclerView in the source view and assigns it to the fragment's field; unbind clears it. A
 * missing view fails at bind time, and a second unbind throws IllegalStateException.
 */
package com.dorrivik.xiandaojiashop.fragmentuicui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import androidx.recyclerview.widget.RecyclerView;

public class ListOnClickFragment_ViewBinding implements Unbinder {
  private ListOnClickFragment target;

  @UiThread
  public ListOnClickFragment_ViewBinding(final ListOnClickFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOnClickFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
