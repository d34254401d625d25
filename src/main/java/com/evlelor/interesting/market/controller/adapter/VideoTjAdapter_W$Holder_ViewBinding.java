/*
 * Connects each row view in a VideoTjAdapter_W.Holder to its layout children, and releases those
 * links again on unbind. The constructor looks up every view by id in the inflated row and stores
 * it into the holder's matching field. unbind then clears the holder's references so the row views
 * are no longer held through it. The holder's own constructor creates this binding through
 * ButterKnife.bind before it adds any click listeners, so all fields are set by the time the
 * listeners use them.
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

public class VideoTjAdapter_W$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null on unbind, which also marks this binding as
   * used up.
   */
  private VideoTjAdapter_W.Holder target;

  @UiThread
  public VideoTjAdapter_W$Holder_ViewBinding(VideoTjAdapter_W.Holder target, View source) {
    this.target = target;

    // Each lookup fails right away if the id is missing from the row layout or the view is not of
    // the stated class. The quoted field name is only used in that error message.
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
    VideoTjAdapter_W.Holder target = this.target;
    // A second unbind call fails here rather than silently nulling the fields of a holder that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its holder before it clears the fields, so the target counts as released
    // even if a later line throws.
    this.target = null;

    // Clears every field set by the constructor; a new field bound above also needs a matching
    // line here.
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
