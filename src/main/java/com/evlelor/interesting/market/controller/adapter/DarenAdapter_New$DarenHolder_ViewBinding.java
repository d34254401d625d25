/*
 * Connects the six view fields of a DarenAdapter_New card to views found by id in the card, and
 * sets them back to null on unbind. The fields are the cover image, title, author avatar and
 * nickname, a count text and a video marker. A second unbind throws because the target is already
 * null.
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

public class DarenAdapter_New$DarenHolder_ViewBinding implements Unbinder {
  private DarenAdapter_New.DarenHolder target;

  @UiThread
  public DarenAdapter_New$DarenHolder_ViewBinding(DarenAdapter_New.DarenHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at holder creation when the card layout lacks the id or holds another
    // view type, and the quoted field name appears in the message.
    target.tuijianImg = Utils.findRequiredViewAsType(source, R.id.tuijian_img, "field 'tuijianImg'", ImageView.class);
    target.tuijianTitle = Utils.findRequiredViewAsType(source, R.id.tuijian_title, "field 'tuijianTitle'", TextView.class);
    target.tuijianAvater = Utils.findRequiredViewAsType(source, R.id.tuijian_avater, "field 'tuijianAvater'", ImageView.class);
    target.tuijianNick = Utils.findRequiredViewAsType(source, R.id.tuijian_nick, "field 'tuijianNick'", TextView.class);
    target.like_num = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'like_num'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarenAdapter_New.DarenHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuijianImg = null;
    target.tuijianTitle = null;
    target.tuijianAvater = null;
    target.tuijianNick = null;
    target.like_num = null;
    target.ivVideo = null;
  }
}
