/*
 * Looks up thirty-three views of DarenDetailActivity by id under one root view and assigns them to
 * the activity's fields, then sets every one back to null on unbind. The ids fall into a few
 * groups: the banner and detail_back, detail_share and detail_imgs views, and the video_* player
 * block with its avatar, nick, focus and count labels. The other groups are the detail_* texts,
 * two lists and bottom bar, plus img_back, img_share, video_top, commentTitle and detail_jubao.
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

public class DarenDetailActivity_ViewBinding implements Unbinder {
  private DarenDetailActivity target;

  @UiThread
  public DarenDetailActivity_ViewBinding(DarenDetailActivity target) {
    // The root is the activity window's decor view, so the activity's content view must already be
    // set when this constructor runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DarenDetailActivity_ViewBinding(DarenDetailActivity target, View source) {
    // The target is kept so unbind() can clear the same fields later.
    this.target = target;

    // Each call throws IllegalStateException naming the field if the id is missing under source or
    // the view is not of the given class. The quoted string only feeds that message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.detailBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'detailBack'", ImageView.class);
    target.detailShare = Utils.findRequiredViewAsType(source, R.id.detail_share, "field 'detailShare'", ImageView.class);
    target.detailImgs = Utils.findRequiredViewAsType(source, R.id.detail_imgs, "field 'detailImgs'", RelativeLayout.class);
    // The player is bound as SmallVideoJzvd, so the view at this id must be that class or a
    // subclass of it.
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
    target.detailAvater = Utils.findRequiredViewAsType(source, R.id.detail_avater, "field 'detailAvater'", ImageView.class);
    target.detailNick = Utils.findRequiredViewAsType(source, R.id.detail_nick, "field 'detailNick'", TextView.class);
    target.detailFocus = Utils.findRequiredViewAsType(source, R.id.detail_focus, "field 'detailFocus'", TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.detailDes = Utils.findRequiredViewAsType(source, R.id.detail_des, "field 'detailDes'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
    target.detailCollAndZan = Utils.findRequiredViewAsType(source, R.id.detail_coll_and_zan, "field 'detailCollAndZan'", TextView.class);
    // Both lists are bound only as RecyclerView; nothing here sets their layout managers or
    // adapters.
    target.detailCommentRecyclerview = Utils.findRequiredViewAsType(source, R.id.detail_comment_recyclerview, "field 'detailCommentRecyclerview'", RecyclerView.class);
    target.detailThemeRecyclerview = Utils.findRequiredViewAsType(source, R.id.detail_theme_recyclerview, "field 'detailThemeRecyclerview'", RecyclerView.class);
    // detailEdtComment is typed as TextView, so the activity sees only TextView methods on it
    // unless it casts.
    target.detailEdtComment = Utils.findRequiredViewAsType(source, R.id.detail_edt_comment, "field 'detailEdtComment'", TextView.class);
    target.detailZan = Utils.findRequiredViewAsType(source, R.id.detail_zan, "field 'detailZan'", TextView.class);
    target.detailCollect = Utils.findRequiredViewAsType(source, R.id.detail_collect, "field 'detailCollect'", TextView.class);
    target.detailBottomShare = Utils.findRequiredViewAsType(source, R.id.detail_bottom_share, "field 'detailBottomShare'", TextView.class);
    // Each lookup reads only source, so the order of these bindings does not matter and new ones
    // can go anywhere in this constructor.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    target.video_top = Utils.findRequiredViewAsType(source, R.id.video_top, "field 'video_top'", RelativeLayout.class);
    target.commentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'commentTitle'", TextView.class);
    target.detail_jubao = Utils.findRequiredViewAsType(source, R.id.detail_jubao, "field 'detail_jubao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below still
    // reaches the activity.
    DarenDetailActivity target = this.target;
    // A second unbind() finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added there must also be cleared
    // here, or the activity keeps holding that view after unbind.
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
    target.detailAvater = null;
    target.detailNick = null;
    target.detailFocus = null;
    target.detailTitle = null;
    target.detailDes = null;
    target.detailTime = null;
    target.detailCollAndZan = null;
    target.detailCommentRecyclerview = null;
    target.detailThemeRecyclerview = null;
    target.detailEdtComment = null;
    target.detailZan = null;
    target.detailCollect = null;
    target.detailBottomShare = null;
    target.img_back = null;
    target.img_share = null;
    target.video_top = null;
    target.commentTitle = null;
    target.detail_jubao = null;
  }
}
