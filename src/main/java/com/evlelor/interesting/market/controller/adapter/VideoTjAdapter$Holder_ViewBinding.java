/*
 * Wires the eleven view fields of a VideoTjAdapter.Holder, from the VideoView and cover image to
 * the share text, to the child views with matching ids in the row, and nulls them again on unbind.
 * Every lookup happens in the constructor and fails at once if a required id is absent or holds an
 * unexpected view type, so the layout must keep all eleven ids and view classes. Unbind works only
 * once per binding.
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

public class VideoTjAdapter$Holder_ViewBinding implements Unbinder {
  private VideoTjAdapter.Holder target;

  @UiThread
  public VideoTjAdapter$Holder_ViewBinding(VideoTjAdapter.Holder target, View source) {
    this.target = target;

    // This VideoView is the one the adapter later records in videoViewList and hands to its play
    // callback.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.forienImg = Utils.findRequiredViewAsType(source, R.id.forienImg, "field 'forienImg'", ImageView.class);
    target.palyer = Utils.findRequiredViewAsType(source, R.id.palyer, "field 'palyer'", ImageView.class);
    target.avater = Utils.findRequiredViewAsType(source, R.id.avater, "field 'avater'", ImageView.class);
    target.addFocus = Utils.findRequiredViewAsType(source, R.id.add_focus, "field 'addFocus'", ImageView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTjAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat unbind throw at the check above.
    this.target = null;

    target.videoView = null;
    target.forienImg = null;
    target.palyer = null;
    target.avater = null;
    target.addFocus = null;
    target.zan = null;
    target.collect = null;
    target.comment = null;
    target.share = null;
    target.title = null;
    target.content = null;
  }
}
