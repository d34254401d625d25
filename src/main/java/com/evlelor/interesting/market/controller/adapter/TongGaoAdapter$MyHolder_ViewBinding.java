/*
 * Binds the fourteen views of one TongGao list row to a MyHolder and later unbinds them. The
 * constructor finds each view in the row's root by resource id and stores it, with its type, in
 * one of the holder's package-visible fields. unbind drops its own reference to the holder first
 * and then nulls every field, so a second call throws an exception instead of running again.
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

public class TongGaoAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private TongGaoAdapter.MyHolder target;

  @UiThread
  public TongGaoAdapter$MyHolder_ViewBinding(TongGaoAdapter.MyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // row layout or the view has another type. Removing or retyping one of these ids in the layout
    // therefore makes holder creation fail.
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.itemAvater = Utils.findRequiredViewAsType(source, R.id.item_avater, "field 'itemAvater'", ImageView.class);
    target.itemNick = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'itemNick'", TextView.class);
    target.itemFocus = Utils.findRequiredViewAsType(source, R.id.item_focus, "field 'itemFocus'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemDes = Utils.findRequiredViewAsType(source, R.id.item_des, "field 'itemDes'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", LinearLayout.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", LinearLayout.class);
    target.seeMore = Utils.findRequiredViewAsType(source, R.id.see_more, "field 'seeMore'", LinearLayout.class);
    target.ima_info = Utils.findRequiredViewAsType(source, R.id.ima_info, "field 'ima_info'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongGaoAdapter.MyHolder target = this.target;
    // Reading and clearing the field before nulling the views makes unbind one-shot: a second call
    // sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShare = null;
    target.tvComment = null;
    target.tvZan = null;
    target.itemAvater = null;
    target.itemNick = null;
    target.itemFocus = null;
    target.itemTitle = null;
    target.itemDes = null;
    target.share = null;
    target.comment = null;
    target.zan = null;
    target.seeMore = null;
    target.ima_info = null;
    target.iv_video = null;
  }
}
