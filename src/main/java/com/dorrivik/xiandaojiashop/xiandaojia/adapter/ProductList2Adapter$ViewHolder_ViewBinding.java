/*
 * Connects ProductList2Adapter.ViewHolder's annotated view fields to the views in its row layout,
 * finding each by id inside the row passed to the constructor, and later clears them.
 * ButterKnife.bind in the holder's constructor finds this class by name, and unbind may run only
 * once.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiashop.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ProductList2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductList2Adapter.ViewHolder target;

  @UiThread
  public ProductList2Adapter$ViewHolder_ViewBinding(ProductList2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws, quoting the field name, if the id is absent from the row or the view has
    // a different class, so the layout must hold all eight ids.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", RoundedImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.delImage = Utils.findRequiredViewAsType(source, R.id.delImage, "field 'delImage'", ImageView.class);
    target.editImage = Utils.findRequiredViewAsType(source, R.id.editImage, "field 'editImage'", ImageView.class);
    target.tvShangJia = Utils.findRequiredViewAsType(source, R.id.tvShangJia, "field 'tvShangJia'", TextView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductList2Adapter.ViewHolder target = this.target;
    // A null target marks a binding that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.roundedImageView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.delImage = null;
    target.editImage = null;
    target.tvShangJia = null;
    target.llView = null;
  }
}
