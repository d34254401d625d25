/*
 * Finds the five views of a vertical list row by id and stores them in a
 * ZuopinVerticalAdapter.VerticalHolder, then clears them again on unbind.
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

public class ZuopinVerticalAdapter$VerticalHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  private ZuopinVerticalAdapter.VerticalHolder target;

  @UiThread
  public ZuopinVerticalAdapter$VerticalHolder_ViewBinding(ZuopinVerticalAdapter.VerticalHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    // The field tuijianType is filled from the view with id type, so the field name and the id
    // name differ here.
    target.tuijianType = Utils.findRequiredViewAsType(source, R.id.type, "field 'tuijianType'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuopinVerticalAdapter.VerticalHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.nick = null;
    target.location = null;
    target.tuijianType = null;
    target.des = null;
  }
}
