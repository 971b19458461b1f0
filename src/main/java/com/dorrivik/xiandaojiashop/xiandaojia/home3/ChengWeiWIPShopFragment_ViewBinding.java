/*
 * Connects ChengWeiWIPShopFragment's fields to views in its layout by id and routes clicks on
 * eight of those views to target.onViewClicked. The constructor looks up each view, casts it and
 * stores it on the fragment. For the clickable ones it also keeps the view locally and attaches a
 * debouncing listener. unbind reverses all of this: it nulls the fragment's fields and detaches
 * the listeners. It may run only once, after construction.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.view.ClearEditText;
import com.dorrivik.xiandaojiashop.view.FeedBackGridView;

import org.angmarch.views.NiceSpinner;

public class ChengWeiWIPShopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings have already been cleared.
   */
  private ChengWeiWIPShopFragment target;

  /**
   * These eight clickable views are kept here so unbind can detach their listeners even after the
   * fragment's own fields are nulled.
   */
  private View addImage1View;
  private View selectMapAddressView;
  private View addImage2View;
  private View duiHaoView;
  private View xieYiTvView;
  private View okIDView;
  private View selectedTypeView;
  private View selectedAddView;

  @UiThread
  public ChengWeiWIPShopFragment_ViewBinding(final ChengWeiWIPShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.addImage1, "field 'addImage1' and method 'onViewClicked'");
    target.addImage1 = Utils.castView(view, R.id.addImage1, "field 'addImage1'", ImageView.class);
    addImage1View = view;
    // Every click listener here is a ButterKnife DebouncingOnClickListener, which suppresses rapid
    // repeat clicks before forwarding the view to target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; a view of the wrong class causes a
    // throw naming this field.
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", ClearEditText.class);
    target.editShopAddress = Utils.findRequiredViewAsType(source, R.id.editShopAddress, "field 'editShopAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.selectMapAddress, "field 'selectMapAddress' and method 'onViewClicked'");
    target.selectMapAddress = Utils.castView(view, R.id.selectMapAddress, "field 'selectMapAddress'", ImageView.class);
    selectMapAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relView1 = Utils.findRequiredViewAsType(source, R.id.relView1, "field 'relView1'", RelativeLayout.class);
    target.clearEditText3 = Utils.findRequiredViewAsType(source, R.id.clearEditText3, "field 'clearEditText3'", ClearEditText.class);
    target.clearEditText4 = Utils.findRequiredViewAsType(source, R.id.clearEditText4, "field 'clearEditText4'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.addImage2, "field 'addImage2' and method 'onViewClicked'");
    target.addImage2 = Utils.castView(view, R.id.addImage2, "field 'addImage2'", ImageView.class);
    addImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike its neighbours, this field is bound as a plain EditText.
    target.clearEditText5 = Utils.findRequiredViewAsType(source, R.id.clearEditText5, "field 'clearEditText5'", EditText.class);
    // The field name differs from the layout id: recyclerView1 is bound to R.id.recyclerViewPhoto.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhoto, "field 'recyclerView1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.duiHao, "field 'duiHao' and method 'onViewClicked'");
    target.duiHao = Utils.castView(view, R.id.duiHao, "field 'duiHao'", ImageView.class);
    duiHaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieYiTv, "field 'xieYiTv' and method 'onViewClicked'");
    target.xieYiTv = Utils.castView(view, R.id.xieYiTv, "field 'xieYiTv'", TextView.class);
    xieYiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onViewClicked'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cearEditText3 is a separate field from clearEditText3, bound to its own id.
    target.cearEditText3 = Utils.findRequiredViewAsType(source, R.id.cearEditText3, "field 'cearEditText3'", ClearEditText.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", FeedBackGridView.class);
    view = Utils.findRequiredView(source, R.id.selectedType, "field 'selectedType' and method 'onViewClicked'");
    target.selectedType = Utils.castView(view, R.id.selectedType, "field 'selectedType'", TextView.class);
    selectedTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectedAdd, "field 'selectedAdd' and method 'onViewClicked'");
    target.selectedAdd = Utils.castView(view, R.id.selectedAdd, "field 'selectedAdd'", TextView.class);
    selectedAddView = view;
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
    ChengWeiWIPShopFragment target = this.target;
    // A second call to unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any repeated call fail fast at the check
    // above.
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the views once they are no
    // longer needed.
    target.addImage1 = null;
    target.clearEditText1 = null;
    target.niceSpinner = null;
    target.clearEditText2 = null;
    target.editShopAddress = null;
    target.selectMapAddress = null;
    target.relView1 = null;
    target.clearEditText3 = null;
    target.clearEditText4 = null;
    target.addImage2 = null;
    target.clearEditText5 = null;
    target.recyclerView1 = null;
    target.duiHao = null;
    target.xieYiTv = null;
    target.okID = null;
    target.cearEditText3 = null;
    target.gvImage = null;
    target.selectedType = null;
    target.selectedAdd = null;

    // Each listener captures target, so removing it breaks the reference from the view back to the
    // fragment.
    addImage1View.setOnClickListener(null);
    addImage1View = null;
    selectMapAddressView.setOnClickListener(null);
    selectMapAddressView = null;
    addImage2View.setOnClickListener(null);
    addImage2View = null;
    duiHaoView.setOnClickListener(null);
    duiHaoView = null;
    xieYiTvView.setOnClickListener(null);
    xieYiTvView = null;
    okIDView.setOnClickListener(null);
    okIDView = null;
    selectedTypeView.setOnClickListener(null);
    selectedTypeView = null;
    selectedAddView.setOnClickListener(null);
    selectedAddView = null;
  }
}
