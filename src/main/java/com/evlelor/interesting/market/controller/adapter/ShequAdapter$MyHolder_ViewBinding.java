/*
 * Fills the title, description, time, image row and three image fields of a ShequAdapter.MyHolder
 * from its item view, and clears them on unbind.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ShequAdapter$MyHolder_ViewBinding implements Unbinder {
  private ShequAdapter.MyHolder target;

  @UiThread
  public ShequAdapter$MyHolder_ViewBinding(ShequAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type;
    // MyHolder's constructor relies on img1 to img3 being set here before it puts them in its
    // list.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemDes = Utils.findRequiredViewAsType(source, R.id.item_des, "field 'itemDes'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    // The image row is requested as AutoLinearLayout, so ll_imgs must be of that class in the
    // layout.
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImg'", AutoLinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShequAdapter.MyHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemDes = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.llImg = null;
    target.time = null;
  }
}
