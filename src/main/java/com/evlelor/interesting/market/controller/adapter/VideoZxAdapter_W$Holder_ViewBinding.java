/*
 * Looks up each view of a video feed row by id in the row's root view and stores it in the
 * matching field of a VideoZxAdapter_W.Holder, then clears those fields again on unbind. The
 * constructor does every lookup at once, so a layout missing any of the fifteen ids fails at
 * binding time rather than on first use. unbind may run only once per binding.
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
import com.evlelor.interesting.market.widge.videoview.CustomView.MyJzvdStd;

public class VideoZxAdapter_W$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private VideoZxAdapter_W.Holder target;

  @UiThread
  public VideoZxAdapter_W$Holder_ViewBinding(VideoZxAdapter_W.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyJzvdStd.class);
    target.avater = Utils.findRequiredViewAsType(source, R.id.avater, "field 'avater'", ImageView.class);
    target.addFocus = Utils.findRequiredViewAsType(source, R.id.add_focus, "field 'addFocus'", ImageView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", TextView.class);
    target.collect_iv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collect_iv'", ImageView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title_v, "field 'titleV'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.zp_title = Utils.findRequiredViewAsType(source, R.id.zp_title, "field 'zp_title'", TextView.class);
    target.collect_ll = Utils.findRequiredViewAsType(source, R.id.collect_ll, "field 'collect_ll'", LinearLayout.class);
    target.comment_ll = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'comment_ll'", LinearLayout.class);
    target.share_ll = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'share_ll'", LinearLayout.class);
    target.zan_ll = Utils.findRequiredViewAsType(source, R.id.zan_ll, "field 'zan_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoZxAdapter_W.Holder target = this.target;
    // A second call throws instead of silently doing nothing, so a repeated unbind shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even if the holder itself outlives
    // its layout.
    target.videoView = null;
    target.avater = null;
    target.addFocus = null;
    target.zan = null;
    target.collect = null;
    target.collect_iv = null;
    target.comment = null;
    target.share = null;
    target.titleV = null;
    target.content = null;
    target.zp_title = null;
    target.collect_ll = null;
    target.comment_ll = null;
    target.share_ll = null;
    target.zan_ll = null;
  }
}
