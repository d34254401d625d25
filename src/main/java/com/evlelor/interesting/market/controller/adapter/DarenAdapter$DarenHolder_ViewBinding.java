/*
 * Connects the seventeen view fields of a DarenAdapter post row to views looked up by id in the
 * row, and sets them back to null on unbind. The fields cover the author, follow label, title,
 * text, three image slots, video cover, and the share, comment and like counters with their
 * containers. The holder's constructor puts img1 to img3 into its image list right after this
 * binding runs, so those three lookups must succeed before that happens.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class DarenAdapter$DarenHolder_ViewBinding implements Unbinder {
  private DarenAdapter.DarenHolder target;

  @UiThread
  public DarenAdapter$DarenHolder_ViewBinding(DarenAdapter.DarenHolder target, View source) {
    this.target = target;

    // Each lookup throws at holder creation when the layout lacks the id or the view has a
    // different type, and the message names the quoted field.
    target.itemAvater = Utils.findRequiredViewAsType(source, R.id.item_avater, "field 'itemAvater'", ImageView.class);
    target.itemNick = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'itemNick'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemDes = Utils.findRequiredViewAsType(source, R.id.item_des, "field 'itemDes'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    // The field is named llImg but the layout id is ll_imgs. Renaming either side means this
    // lookup must be updated too, or binding throws.
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImg'", AutoLinearLayout.class);
    target.itemVideoImg = Utils.findRequiredViewAsType(source, R.id.item_videoImg, "field 'itemVideoImg'", ImageView.class);
    // Containers are requested as AutoLinearLayout and AutoRelativeLayout, so activity_item_daren
    // must declare those classes or the type check in the lookup fails.
    target.itemLlVideo = Utils.findRequiredViewAsType(source, R.id.item_ll_video, "field 'itemLlVideo'", AutoRelativeLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", AutoLinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", AutoLinearLayout.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarenAdapter.DarenHolder target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind finds null and
    // throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAvater = null;
    target.itemNick = null;
    target.tvFocus = null;
    target.itemTitle = null;
    target.itemDes = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.llImg = null;
    target.itemVideoImg = null;
    target.itemLlVideo = null;
    target.tvShare = null;
    target.share = null;
    target.tvComment = null;
    target.comment = null;
    target.tvZan = null;
    target.zan = null;
  }
}
