/*
 * Binds the add-category screen's views into an AddFenLeiFragment: one ClearEditText input and an
 * okID TextView whose clicks call the fragment's onViewClicked(). unbind() reverses this by
 * nulling the fields and detaching the listener.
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
import com.dorrivik.xiandaojiashop.view.ClearEditText;

public class AddFenLeiFragment_ViewBinding implements Unbinder {
  private AddFenLeiFragment target;

  /**
   * Kept so unbind() can remove the click listener from the same view after the target's field has
   * been nulled.
   */
  private View okIDView;

  @UiThread
  public AddFenLeiFragment_ViewBinding(final AddFenLeiFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks this ID or the view is not a
    // ClearEditText.
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onViewClicked'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
    // Clicks go through ButterKnife's debouncing listener, so rapid repeat taps are filtered
    // before onViewClicked() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFenLeiFragment target = this.target;
    // A second unbind() throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearEditText1 = null;
    target.okID = null;

    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
