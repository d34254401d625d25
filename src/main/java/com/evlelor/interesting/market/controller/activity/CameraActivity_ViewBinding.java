/*
 * Fills CameraActivity's annotated view fields by looking up each id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root,
 * and each binding can be unbound only once.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which activity to clear; null once unbound.
   */
  private CameraActivity target;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it; the quoted field name goes into
    // the error raised when the view is missing or of another type.
    target.flCamera = Utils.findRequiredViewAsType(source, R.id.fl_camera, "field 'flCamera'", FrameLayout.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.album = Utils.findRequiredViewAsType(source, R.id.album, "field 'album'", AutoLinearLayout.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", AutoLinearLayout.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.flCamera = null;
    target.tvAlbum = null;
    target.album = null;
    target.tvCamera = null;
    target.camera = null;
    target.tvVideo = null;
    target.video = null;
  }
}
