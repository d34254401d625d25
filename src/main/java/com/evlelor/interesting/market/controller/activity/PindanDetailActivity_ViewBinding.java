/*
 * Connects thirty-two views of PindanDetailActivity's layout to the activity's fields and later
 * releases them, following ButterKnife's Unbinder contract. The constructor resolves every id
 * against one root view, and unbind sets the same fields back to null. Besides plain Android
 * views, the bound types include a Banner, a SmallVideoJzvd and a RecyclerView, so the layout must
 * declare those exact classes at their ids. A failed lookup stops binding with an exception, so
 * every id listed here must exist in the inflated layout.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.widge.videoview.CustomView.SmallVideoJzvd;
import com.youth.banner.Banner;

public class PindanDetailActivity_ViewBinding implements Unbinder {
  private PindanDetailActivity target;

  @UiThread
  public PindanDetailActivity_ViewBinding(PindanDetailActivity target) {
    // The convenience constructor uses the window's decor view as the root, which covers the whole
    // content set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PindanDetailActivity_ViewBinding(PindanDetailActivity target, View source) {
    // Keeping the activity reference is what lets unbind clear the same fields and detect a second
    // call.
    this.target = target;

    // Each call checks both presence and class: a missing id or a view of another type throws, and
    // the quoted field name identifies which binding failed.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.detailBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'detailBack'", ImageView.class);
    target.detailShare = Utils.findRequiredViewAsType(source, R.id.detail_share, "field 'detailShare'", ImageView.class);
    target.detailImgs = Utils.findRequiredViewAsType(source, R.id.detail_imgs, "field 'detailImgs'", RelativeLayout.class);
    // The videoview id must be a SmallVideoJzvd or one of its subclasses; a plain video view at
    // that id makes this lookup throw.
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
    // From here on, most lookups bind TextViews, so the layout may swap one of these ids to a
    // TextView subclass but not to an unrelated view.
    target.titlePd = Utils.findRequiredViewAsType(source, R.id.title_pd, "field 'titlePd'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.pindanshijian = Utils.findRequiredViewAsType(source, R.id.pindanshijian, "field 'pindanshijian'", TextView.class);
    target.pindandidian = Utils.findRequiredViewAsType(source, R.id.pindandidian, "field 'pindandidian'", TextView.class);
    target.fuwumiaoshu = Utils.findRequiredViewAsType(source, R.id.fuwumiaoshu, "field 'fuwumiaoshu'", TextView.class);
    target.userAvater = Utils.findRequiredViewAsType(source, R.id.user_avater, "field 'userAvater'", ImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'userLocation'", TextView.class);
    // enterHome is bound as a RelativeLayout container rather than a text or image view.
    target.enterHome = Utils.findRequiredViewAsType(source, R.id.enterHome, "field 'enterHome'", RelativeLayout.class);
    target.zuopinDes = Utils.findRequiredViewAsType(source, R.id.zuopin_des, "field 'zuopinDes'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.collectAndZan = Utils.findRequiredViewAsType(source, R.id.collectAndZan, "field 'collectAndZan'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.yuyueOnline = Utils.findRequiredViewAsType(source, R.id.yuyueOnline, "field 'yuyueOnline'", TextView.class);
    target.sendContact = Utils.findRequiredViewAsType(source, R.id.sendContact, "field 'sendContact'", TextView.class);
    // detailimg_rv is bound as a RecyclerView; the activity supplies its adapter and layout
    // manager, which this binding does not touch.
    target.detailimg_rv = Utils.findRequiredViewAsType(source, R.id.detailimg_rv, "field 'detailimg_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be cleared before the fields are nulled, so a failure while
    // clearing still leaves the binding marked as used.
    PindanDetailActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of these assignments does not matter; each one drops the activity's reference to a
    // bound view.
    target.banner = null;
    target.detailBack = null;
    target.detailShare = null;
    target.detailImgs = null;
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
    target.titlePd = null;
    target.price = null;
    target.pindanshijian = null;
    target.pindandidian = null;
    target.fuwumiaoshu = null;
    target.userAvater = null;
    target.userNickname = null;
    target.userLocation = null;
    target.enterHome = null;
    target.zuopinDes = null;
    target.time = null;
    target.collectAndZan = null;
    target.collect = null;
    target.share = null;
    target.yuyueOnline = null;
    target.sendContact = null;
    target.detailimg_rv = null;
  }
}
