/*
 * Connects MoreAdapter.Holder's image, nickname and location fields to views in one row through
 * ButterKnife, and nulls them again on unbind.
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

public class MoreAdapter$Holder_ViewBinding implements Unbinder {
  private MoreAdapter.Holder target;

  @UiThread
  public MoreAdapter$Holder_ViewBinding(MoreAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another class, and the
    // message names the field.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemNick = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'itemNick'", TextView.class);
    target.itemLocation = Utils.findRequiredViewAsType(source, R.id.item_location, "field 'itemLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAdapter.Holder target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemNick = null;
    target.itemLocation = null;
  }
}
