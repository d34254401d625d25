/*
 * Connects the views of ZuopinActivity's layout to that activity's fields and later releases them.
 * Construction resolves each resource id under a root view, verifies the view's class and assigns
 * it to the named field, while unbind sets those same fields back to null. Whether the binding is
 * live is tracked only through the target field, so each instance supports a single bind followed
 * by at most one unbind.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.widge.videoview.CustomView.SmallVideoJzvd;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ZuopinActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; non-null from construction until unbind, which is the only place it is
   * cleared.
   */
  private ZuopinActivity target;

  /**
   * Uses the activity window's decor view as the search root, so it works only once the activity's
   * layout has been inflated into the window.
   */
  @UiThread
  public ZuopinActivity_ViewBinding(ZuopinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns fields in order; a failing lookup throws out of the constructor and leaves the later
   * fields untouched.
   */
  @UiThread
  public ZuopinActivity_ViewBinding(ZuopinActivity target, View source) {
    this.target = target;

    // The description string is used only when the lookup fails, to name the field in the thrown
    // exception; on success the found view is cast to the requested class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.detailBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'detailBack'", ImageView.class);
    target.detailShare = Utils.findRequiredViewAsType(source, R.id.detail_share, "field 'detailShare'", ImageView.class);
    target.tvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tvImgCount'", TextView.class);
    // Here the container must be an AutoRelativeLayout or a subclass rather than a plain
    // RelativeLayout; a layout using the platform class at this id would fail the type check.
    target.detailImgs = Utils.findRequiredViewAsType(source, R.id.detail_imgs, "field 'detailImgs'", AutoRelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", SmallVideoJzvd.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.videoAvater = Utils.findRequiredViewAsType(source, R.id.video_avater, "field 'videoAvater'", ImageView.class);
    target.videoNick = Utils.findRequiredViewAsType(source, R.id.video_nick, "field 'videoNick'", TextView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", TextView.class);
    target.videoDetail = Utils.findRequiredViewAsType(source, R.id.video_detail, "field 'videoDetail'", TextView.class);
    target.videoComment = Utils.findRequiredViewAsType(source, R.id.video_comment, "field 'videoComment'", TextView.class);
    target.videoZan = Utils.findRequiredViewAsType(source, R.id.video_zan, "field 'videoZan'", TextView.class);
    target.videoCollect = Utils.findRequiredViewAsType(source, R.id.video_collect, "field 'videoCollect'", TextView.class);
    target.videoShare = Utils.findRequiredViewAsType(source, R.id.video_share, "field 'videoShare'", TextView.class);
    // Same requirement with AutoLinearLayout, both for this id and for LL_detailImg below.
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", AutoLinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    target.LLDetailImg = Utils.findRequiredViewAsType(source, R.id.LL_detailImg, "field 'LLDetailImg'", AutoLinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.collectAndZan = Utils.findRequiredViewAsType(source, R.id.collectAndZan, "field 'collectAndZan'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.yuyueOnline = Utils.findRequiredViewAsType(source, R.id.yuyueOnline, "field 'yuyueOnline'", TextView.class);
    target.sendContact = Utils.findRequiredViewAsType(source, R.id.sendContact, "field 'sendContact'", TextView.class);
    target.enterHome = Utils.findRequiredViewAsType(source, R.id.enterHome, "field 'enterHome'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuopinActivity target = this.target;
    // Guards against a repeated call: the first call nulls target, so a second one reaches this
    // check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no activity reference once this method
    // returns; the fields are reached through the local copy.
    this.target = null;

    // Every field set in the constructor is reset here in the same order; a field added to one
    // list must also be added to the other, or it keeps its view after unbind.
    target.banner = null;
    target.detailBack = null;
    target.detailShare = null;
    target.tvImgCount = null;
    target.detailImgs = null;
    target.videoView = null;
    target.back = null;
    target.videoAvater = null;
    target.videoNick = null;
    target.focus = null;
    target.videoDetail = null;
    target.videoComment = null;
    target.videoZan = null;
    target.videoCollect = null;
    target.videoShare = null;
    target.llVideo = null;
    target.title = null;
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
    target.LLDetailImg = null;
    target.time = null;
    target.collectAndZan = null;
    target.recyclerView = null;
    target.zan = null;
    target.collect = null;
    target.share = null;
    target.yuyueOnline = null;
    target.sendContact = null;
    target.enterHome = null;
  }
}
