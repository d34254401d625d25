/*
 * Wires the views of ZuopinActivity_New's layout into that activity's fields and later clears
 * them. The constructor looks up each view by resource id under a root view, checks its class and
 * stores it in the matching field of the target. unbind reverses this by setting each of those
 * fields back to null. The target reference doubles as the bound or unbound state, so the required
 * order is one construction followed by at most one unbind call.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.widge.videoview.CustomView.SmallVideoJzvd;
import com.youth.banner.Banner;

public class ZuopinActivity_New_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set by the constructor and reset to null by unbind, so a
   * null value marks bindings already released.
   */
  private ZuopinActivity_New target;

  /**
   * Searches the activity's whole window, using its decor view as the root; the content view must
   * already be set, or the first required lookup fails.
   */
  @UiThread
  public ZuopinActivity_New_ViewBinding(ZuopinActivity_New target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds all fields from the given root view in top-to-bottom order, so if one id is missing the
   * lookup throws partway through and the fields after it stay unassigned.
   */
  @UiThread
  public ZuopinActivity_New_ViewBinding(ZuopinActivity_New target, View source) {
    this.target = target;

    // Each lookup finds the view with this id under source and casts it to the given class; the
    // quoted field name only feeds the error text thrown when the view is absent or of another
    // type. A layout lacking any of these ids therefore makes construction fail rather than
    // leaving a null field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.detailBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'detailBack'", ImageView.class);
    target.detailShare = Utils.findRequiredViewAsType(source, R.id.detail_share, "field 'detailShare'", ImageView.class);
    // Plain RelativeLayout, LinearLayout and FrameLayout are requested for the containers, so any
    // layout class extending them also passes the type check.
    target.detailImgs = Utils.findRequiredViewAsType(source, R.id.detail_imgs, "field 'detailImgs'", RelativeLayout.class);
    target.llImgDTitle = Utils.findRequiredViewAsType(source, R.id.llImgDTitle, "field 'llImgDTitle'", LinearLayout.class);
    // The element with this id must be a SmallVideoJzvd or a subclass of it, otherwise the type
    // check throws.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", SmallVideoJzvd.class);
    target.back_ll = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'back_ll'", LinearLayout.class);
    target.videoAvater = Utils.findRequiredViewAsType(source, R.id.video_avater, "field 'videoAvater'", ImageView.class);
    target.videoNick = Utils.findRequiredViewAsType(source, R.id.video_nick, "field 'videoNick'", TextView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", TextView.class);
    target.videoDetail = Utils.findRequiredViewAsType(source, R.id.video_detail, "field 'videoDetail'", TextView.class);
    target.videoComment = Utils.findRequiredViewAsType(source, R.id.video_comment, "field 'videoComment'", TextView.class);
    target.videoZan = Utils.findRequiredViewAsType(source, R.id.video_zan, "field 'videoZan'", TextView.class);
    target.videoCollect = Utils.findRequiredViewAsType(source, R.id.video_collect, "field 'videoCollect'", TextView.class);
    target.videoShare = Utils.findRequiredViewAsType(source, R.id.video_share, "field 'videoShare'", TextView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.title_det = Utils.findRequiredViewAsType(source, R.id.title_det, "field 'title_det'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.zuopinStyle = Utils.findRequiredViewAsType(source, R.id.zuopin_style, "field 'zuopinStyle'", TextView.class);
    target.workyear = Utils.findRequiredViewAsType(source, R.id.workyear, "field 'workyear'", TextView.class);
    target.workPromiss = Utils.findRequiredViewAsType(source, R.id.workPromiss, "field 'workPromiss'", TextView.class);
    target.workExperience = Utils.findRequiredViewAsType(source, R.id.workExperience, "field 'workExperience'", TextView.class);
    target.userAvater = Utils.findRequiredViewAsType(source, R.id.user_avater, "field 'userAvater'", ImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'userLocation'", TextView.class);
    target.zuopinDes = Utils.findRequiredViewAsType(source, R.id.zuopin_des, "field 'zuopinDes'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.collectAndZan = Utils.findRequiredViewAsType(source, R.id.collectAndZan, "field 'collectAndZan'", TextView.class);
    // Two separate RecyclerViews are bound, here and under detailimg_rv below; each needs its own
    // id in the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.yuyueOnline = Utils.findRequiredViewAsType(source, R.id.yuyueOnline, "field 'yuyueOnline'", TextView.class);
    target.sendContact = Utils.findRequiredViewAsType(source, R.id.sendContact, "field 'sendContact'", TextView.class);
    target.see_title = Utils.findRequiredViewAsType(source, R.id.see_title, "field 'see_title'", TextView.class);
    target.enterHome = Utils.findRequiredViewAsType(source, R.id.enterHome, "field 'enterHome'", RelativeLayout.class);
    target.detailimg_rv = Utils.findRequiredViewAsType(source, R.id.detailimg_rv, "field 'detailimg_rv'", RecyclerView.class);
    target.detail_jubao = Utils.findRequiredViewAsType(source, R.id.detail_jubao, "field 'detail_jubao'", ImageView.class);
    target.flBlack = Utils.findRequiredViewAsType(source, R.id.flBlack, "field 'flBlack'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuopinActivity_New target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that a repeated call is rejected by the check above; the local
    // copy still gives access to the activity's fields.
    this.target = null;

    // Each field assigned in the constructor is reset here in the same order; a field added to one
    // list must be added to the other, or it keeps its view after unbind. Activity code that runs
    // after unbind must expect these fields to be null.
    target.banner = null;
    target.detailBack = null;
    target.detailShare = null;
    target.detailImgs = null;
    target.llImgDTitle = null;
    target.videoView = null;
    target.back_ll = null;
    target.videoAvater = null;
    target.videoNick = null;
    target.focus = null;
    target.videoDetail = null;
    target.videoComment = null;
    target.videoZan = null;
    target.videoCollect = null;
    target.videoShare = null;
    target.llVideo = null;
    target.title_det = null;
    target.price = null;
    target.type = null;
    target.zuopinStyle = null;
    target.workyear = null;
    target.workPromiss = null;
    target.workExperience = null;
    target.userAvater = null;
    target.userNickname = null;
    target.userLocation = null;
    target.zuopinDes = null;
    target.time = null;
    target.collectAndZan = null;
    target.recyclerView = null;
    target.zan = null;
    target.collect = null;
    target.share = null;
    target.yuyueOnline = null;
    target.sendContact = null;
    target.see_title = null;
    target.enterHome = null;
    target.detailimg_rv = null;
    target.detail_jubao = null;
    target.flBlack = null;
  }
}
