/*
 * Binds a FeedBackFragment layout: one text input and a confirm view whose taps call onViewClicked
 * without arguments. unbind clears both fields and the listener, and throws on a second call.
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

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View okIDView;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    // Only required to be an EditText. A missing id or a wrong type throws an exception naming
    // clearEditText1.
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onViewClicked'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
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
    FeedBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearEditText1 = null;
    target.okID = null;

    // Detaching the listener drops the reference to the fragment that the listener's closure
    // holds.
    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
