/*
 * Wires ImgPickActivity's view fields to views in its layout by id, and clears them again. The
 * constructors search a source view for each id and assign the match to the activity's field.
 * unbind nulls all five fields and can run only once per binding.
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

public class ImgPickActivity_ViewBinding implements Unbinder {
  private ImgPickActivity target;

  @UiThread
  public ImgPickActivity_ViewBinding(ImgPickActivity target) {
    // With no source given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgPickActivity_ViewBinding(ImgPickActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class. The
    // quoted field name appears in that error.
    target.flCamera = Utils.findRequiredViewAsType(source, R.id.fl_camera, "field 'flCamera'", FrameLayout.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.album = Utils.findRequiredViewAsType(source, R.id.album, "field 'album'", AutoLinearLayout.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgPickActivity target = this.target;
    // A second call finds target already null and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCamera = null;
    target.tvAlbum = null;
    target.album = null;
    target.tvCamera = null;
    target.camera = null;
  }
}
