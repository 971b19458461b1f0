/*
 * Binds the FaHuoFragment views: the courier row container, the courier name view, the
 * tracking-number input, the pickup notice and the confirm view. Taps on the courier name and on
 * confirm both reach onViewClicked with the tapped view, which the fragment switches on by id.
 * unbind nulls the five fields, removes both listeners and throws if called twice.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.view.ClearEditText;

public class FaHuoFragment_ViewBinding implements Unbinder {
  private FaHuoFragment target;

  private View tvKuaiDiView;
  private View okIDView;

  @UiThread
  public FaHuoFragment_ViewBinding(final FaHuoFragment target, View source) {
    this.target = target;

    View view;
    target.llKuaiDi = Utils.findRequiredViewAsType(source, R.id.llKuaiDi, "field 'llKuaiDi'", LinearLayout.class);
    // tvKuaiDi is both a field and a click source. It is looked up once and then cast, and the
    // same view is reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvKuaiDi, "field 'tvKuaiDi' and method 'onViewClicked'");
    target.tvKuaiDi = Utils.castView(view, R.id.tvKuaiDi, "field 'tvKuaiDi'", TextView.class);
    tvKuaiDiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNo = Utils.findRequiredViewAsType(source, R.id.etNo, "field 'etNo'", ClearEditText.class);
    target.tvZiTi = Utils.findRequiredViewAsType(source, R.id.tvZiTi, "field 'tvZiTi'", TextView.class);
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
    FaHuoFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the cleared listener references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llKuaiDi = null;
    target.tvKuaiDi = null;
    target.etNo = null;
    target.tvZiTi = null;
    target.okID = null;

    tvKuaiDiView.setOnClickListener(null);
    tvKuaiDiView = null;
    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
