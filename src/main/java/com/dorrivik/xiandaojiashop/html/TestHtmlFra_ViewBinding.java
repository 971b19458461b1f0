/*
 * Binds and releases the view fields of TestHtmlFra. The constructor looks up richEditText,
 * fontStylePanel and tvUpImage by id in the inflated view and fails if one is missing or of the
 * wrong type. unbind sets those fields, and its own target, back to null.
 */
package com.dorrivik.xiandaojiashop.html;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;

public class TestHtmlFra_ViewBinding implements Unbinder {
  private TestHtmlFra target;

  @UiThread
  public TestHtmlFra_ViewBinding(TestHtmlFra target, View source) {
    this.target = target;

    target.richEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'richEditText'", RichEditText.class);
    target.fontStylePanel = Utils.findRequiredViewAsType(source, R.id.fontStylePanel, "field 'fontStylePanel'", FontStylePanel.class);
    target.tvUpImage = Utils.findRequiredViewAsType(source, R.id.tvUpImage, "field 'tvUpImage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestHtmlFra target = this.target;
    // Clearing target first means a repeated unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richEditText = null;
    target.fontStylePanel = null;
    target.tvUpImage = null;
  }
}
