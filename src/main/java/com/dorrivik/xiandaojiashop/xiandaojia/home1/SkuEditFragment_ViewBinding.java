/*
 * Binds the confirm view okID and the list recyclerView of a SkuEditFragment layout, and wires
 * okID taps to onViewClicked. unbind clears both fields and the listener, and throws if it is
 * called a second time.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import androidx.recyclerview.widget.RecyclerView;

public class SkuEditFragment_ViewBinding implements Unbinder {
  private SkuEditFragment target;

  private View okIDView;

  @UiThread
  public SkuEditFragment_ViewBinding(final SkuEditFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onViewClicked'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike most bindings here, the handler takes no argument, so the fragment's
        // onViewClicked does not receive the tapped view.
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okID = null;
    target.recyclerView = null;

    // okIDView is kept separately because target.okID has already been nulled above.
    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
