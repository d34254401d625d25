/*
 * Binds the seven views of one recommended-work row to a TuijianHolder and unbinds them. The
 * constructor looks up each view by id in the row root and stores it, with its type, in the
 * holder's fields. unbind drops its own reference and then nulls every field, and a repeated call
 * throws.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;

public class TuijianAdapter$TuijianHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null after unbind, which lets a second unbind be detected.
   */
  private TuijianAdapter.TuijianHolder target;

  @UiThread
  public TuijianAdapter$TuijianHolder_ViewBinding(TuijianAdapter.TuijianHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a different view type in activity_item_daren_new
    // throws an exception naming the field.
    target.tuijianImg = Utils.findRequiredViewAsType(source, R.id.tuijian_img, "field 'tuijianImg'", ImageView.class);
    target.tuijianTitle = Utils.findRequiredViewAsType(source, R.id.tuijian_title, "field 'tuijianTitle'", TextView.class);
    target.tuijianAvater = Utils.findRequiredViewAsType(source, R.id.tuijian_avater, "field 'tuijianAvater'", ImageView.class);
    target.tuijianNick = Utils.findRequiredViewAsType(source, R.id.tuijian_nick, "field 'tuijianNick'", TextView.class);
    // click_person must be bound before the holder's constructor attaches its click handler to it.
    target.click_person = Utils.findRequiredViewAsType(source, R.id.click_person, "field 'click_person'", LinearLayout.class);
    target.like_num = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'like_num'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuijianAdapter.TuijianHolder target = this.target;
    // Taking the reference and nulling it first makes the method one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuijianImg = null;
    target.tuijianTitle = null;
    target.tuijianAvater = null;
    target.tuijianNick = null;
    target.click_person = null;
    target.like_num = null;
    target.ivVideo = null;
  }
}
