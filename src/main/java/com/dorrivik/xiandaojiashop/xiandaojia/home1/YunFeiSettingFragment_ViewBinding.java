/*
 * Connects YunFeiSettingFragment to its inflated layout. The constructor looks up twelve views by
 * id and stores them in the fragment's fields, and it gives each of the six save buttons a click
 * listener that calls onViewClicked. unbind reverses this by nulling those fragment fields and
 * removing the six listeners. The constructor must run first, and unbind may run only once: it
 * clears target, and a second call throws.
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

public class YunFeiSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private YunFeiSettingFragment target;

  /**
   * The click views are kept in this class as well, so unbind can still reach them after the
   * fragment's own fields are nulled.
   */
  private View okID1View;

  private View okID2View;

  private View okID3View;

  private View okID4View;

  private View tvBaseWeightSaveView;

  private View tvBeyondWeightSaveView;

  /**
   * Annotated to run on the UI thread. Each lookup searches source by id, and a missing view or a
   * wrong type makes the Utils call throw, naming the field from the description string.
   */
  @UiThread
  public YunFeiSettingFragment_ViewBinding(final YunFeiSettingFragment target, View source) {
    this.target = target;

    target.cearEditText1 = Utils.findRequiredViewAsType(source, R.id.cearEditText1, "field 'cearEditText1'", ClearEditText.class);
    // view is reused for each button: it is found once, cast into the fragment field and kept for
    // unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.okID1, "field 'okID1' and method 'onViewClicked'");
    target.okID1 = Utils.castView(view, R.id.okID1, "field 'okID1'", TextView.class);
    okID1View = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the clicked view on;
    // its id selects the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cearEditText2 = Utils.findRequiredViewAsType(source, R.id.cearEditText2, "field 'cearEditText2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.okID2, "field 'okID2' and method 'onViewClicked'");
    target.okID2 = Utils.castView(view, R.id.okID2, "field 'okID2'", TextView.class);
    okID2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cearEditText3 = Utils.findRequiredViewAsType(source, R.id.cearEditText3, "field 'cearEditText3'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.okID3, "field 'okID3' and method 'onViewClicked'");
    target.okID3 = Utils.castView(view, R.id.okID3, "field 'okID3'", TextView.class);
    okID3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cearEditText4 = Utils.findRequiredViewAsType(source, R.id.cearEditText4, "field 'cearEditText4'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.okID4, "field 'okID4' and method 'onViewClicked'");
    target.okID4 = Utils.castView(view, R.id.okID4, "field 'okID4'", TextView.class);
    okID4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBaseWeight = Utils.findRequiredViewAsType(source, R.id.etBaseWeight, "field 'etBaseWeight'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvBaseWeightSave, "field 'tvBaseWeightSave' and method 'onViewClicked'");
    target.tvBaseWeightSave = Utils.castView(view, R.id.tvBaseWeightSave, "field 'tvBaseWeightSave'", TextView.class);
    tvBaseWeightSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBeyondWeightFee = Utils.findRequiredViewAsType(source, R.id.etBeyondWeightFee, "field 'etBeyondWeightFee'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvBeyondWeightSave, "field 'tvBeyondWeightSave' and method 'onViewClicked'");
    target.tvBeyondWeightSave = Utils.castView(view, R.id.tvBeyondWeightSave, "field 'tvBeyondWeightSave'", TextView.class);
    tvBeyondWeightSaveView = view;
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
    YunFeiSettingFragment target = this.target;
    // A second call finds target null and fails here, before it reaches the already cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old layout.
    target.cearEditText1 = null;
    target.okID1 = null;
    target.cearEditText2 = null;
    target.okID2 = null;
    target.cearEditText3 = null;
    target.okID3 = null;
    target.cearEditText4 = null;
    target.okID4 = null;
    target.etBaseWeight = null;
    target.tvBaseWeightSave = null;
    target.etBeyondWeightFee = null;
    target.tvBeyondWeightSave = null;

    // Removing the listeners stops clicks on a view that is still alive from reaching the fragment
    // after unbinding.
    okID1View.setOnClickListener(null);
    okID1View = null;
    okID2View.setOnClickListener(null);
    okID2View = null;
    okID3View.setOnClickListener(null);
    okID3View = null;
    okID4View.setOnClickListener(null);
    okID4View = null;
    tvBaseWeightSaveView.setOnClickListener(null);
    tvBaseWeightSaveView = null;
    tvBeyondWeightSaveView.setOnClickListener(null);
    tvBeyondWeightSaveView = null;
  }
}
