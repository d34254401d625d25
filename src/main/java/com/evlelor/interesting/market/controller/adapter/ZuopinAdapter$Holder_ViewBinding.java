/*
 * Finds the seven views of a list row by id and stores them in a ZuopinAdapter.Holder, and nulls
 * those fields again on unbind. All lookups happen in the constructor, so a layout missing any one
 * of the ids fails as soon as the holder is bound.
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
import com.evlelor.interesting.market.view.OvalImageView;

public class ZuopinAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already cleared.
   */
  private ZuopinAdapter.Holder target;

  @UiThread
  public ZuopinAdapter$Holder_ViewBinding(ZuopinAdapter.Holder target, View source) {
    this.target = target;

    // tuijianImg is looked up as an OvalImageView, so the layout must declare that type under this
    // id.
    target.tuijianImg = Utils.findRequiredViewAsType(source, R.id.tuijian_img, "field 'tuijianImg'", OvalImageView.class);
    target.tuijianNick = Utils.findRequiredViewAsType(source, R.id.tuijian_nick, "field 'tuijianNick'", TextView.class);
    target.tuijianCity = Utils.findRequiredViewAsType(source, R.id.tuijian_city, "field 'tuijianCity'", TextView.class);
    target.tuijianType = Utils.findRequiredViewAsType(source, R.id.tuijian_type, "field 'tuijianType'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tuijianAvater = Utils.findRequiredViewAsType(source, R.id.tuijian_avater, "field 'tuijianAvater'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuopinAdapter.Holder target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuijianImg = null;
    target.tuijianNick = null;
    target.tuijianCity = null;
    target.tuijianType = null;
    target.price = null;
    target.ivVideo = null;
    target.tuijianAvater = null;
  }
}
