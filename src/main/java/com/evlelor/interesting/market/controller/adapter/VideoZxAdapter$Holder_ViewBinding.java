/*
 * Connects each row view in a VideoZxAdapter.Holder to its layout children and releases those
 * links on unbind. The constructor looks up eleven views by id and stores each into the matching
 * holder field. unbind clears them again, and it may run only once per binding.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;

public class VideoZxAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Bound holder; null after unbind, which blocks a second unbind.
   */
  private VideoZxAdapter.Holder target;

  @UiThread
  public VideoZxAdapter$Holder_ViewBinding(VideoZxAdapter.Holder target, View source) {
    this.target = target;

    // Fails at bind time if an id is absent from the row layout or has another view class. The
    // quoted text is used only to name the field in that error.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.forienImg = Utils.findRequiredViewAsType(source, R.id.forienImg, "field 'forienImg'", ImageView.class);
    target.avater = Utils.findRequiredViewAsType(source, R.id.avater, "field 'avater'", ImageView.class);
    target.addFocus = Utils.findRequiredViewAsType(source, R.id.add_focus, "field 'addFocus'", ImageView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.palyer = Utils.findRequiredViewAsType(source, R.id.palyer, "field 'palyer'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoZxAdapter.Holder target = this.target;
    // A second call throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor; fields bound above and nulled here must stay
    // in step.
    target.videoView = null;
    target.forienImg = null;
    target.avater = null;
    target.addFocus = null;
    target.zan = null;
    target.collect = null;
    target.comment = null;
    target.share = null;
    target.palyer = null;
    target.title = null;
    target.content = null;
  }
}
