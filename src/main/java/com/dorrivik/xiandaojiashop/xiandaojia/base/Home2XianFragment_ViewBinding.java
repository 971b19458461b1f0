/*
 * Connects Home2XianFragment to its layout. The constructor assigns three count text views, the
 * tab bar, the pager and the search box to the fragment's fields. For tv1, tvButton1 and tvButton2
 * it also assigns the field and attaches a debounced listener that forwards to onViewClicked.
 * unbind clears all nine fields and the three listeners, and it throws if called a second time.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import androidx.viewpager.widget.ViewPager;
import com.dorrivik.xiandaojiashop.view.ClearEditText;
import com.flyco.tablayout.SlidingTabLayout;

public class Home2XianFragment_ViewBinding implements Unbinder {
  private Home2XianFragment target;

  /**
   * One view is kept per click target so that unbind can detach its listener.
   */
  private View tv1View;
  private View tvButton1View;
  private View tvButton2View;

  @UiThread
  public Home2XianFragment_ViewBinding(final Home2XianFragment target, View source) {
    this.target = target;

    View view;
    target.tvDfhNum = Utils.findRequiredViewAsType(source, R.id.tvDfhNum, "field 'tvDfhNum'", TextView.class);
    target.tvYfhNum = Utils.findRequiredViewAsType(source, R.id.tvYfhNum, "field 'tvYfhNum'", TextView.class);
    target.tvTkNum = Utils.findRequiredViewAsType(source, R.id.tvTkNum, "field 'tvTkNum'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // A view that is both a field and a click target is found once and cast to TextView for the
    // field, while the same view is kept for unbind; a view of another type fails the cast with
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton1, "field 'tvButton1' and method 'onViewClicked'");
    target.tvButton1 = Utils.castView(view, R.id.tvButton1, "field 'tvButton1'", TextView.class);
    tvButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton2, "field 'tvButton2' and method 'onViewClicked'");
    target.tvButton2 = Utils.castView(view, R.id.tvButton2, "field 'tvButton2'", TextView.class);
    tvButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each id is looked up on its own, so binding the search box after the buttons does not change
    // any result.
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.clearEditText, "field 'clearEditText'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home2XianFragment target = this.target;
    // A second unbind on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDfhNum = null;
    target.tvYfhNum = null;
    target.tvTkNum = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.tv1 = null;
    target.tvButton1 = null;
    target.tvButton2 = null;
    target.clearEditText = null;

    // Only the three clickable views carry listeners, so only those are detached here.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tvButton1View.setOnClickListener(null);
    tvButton1View = null;
    tvButton2View.setOnClickListener(null);
    tvButton2View = null;
  }
}
