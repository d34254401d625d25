/*
 * Binds the seven view fields of VideoRecordFragment from a source view and later clears them. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which fails if a view is missing
 * or has another type. unbind sets every field to null; a second call throws IllegalStateException
 * because target has already been cleared.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.zhy.autolayout.AutoLinearLayout;

public class VideoRecordFragment_ViewBinding implements Unbinder {
  private VideoRecordFragment target;

  @UiThread
  public VideoRecordFragment_ViewBinding(VideoRecordFragment target, View source) {
    this.target = target;

    target.glSurfaceView = Utils.findRequiredViewAsType(source, R.id.glSurfaceView, "field 'glSurfaceView'", GLSurfaceView.class);
    target.hide = Utils.findRequiredViewAsType(source, R.id.hide, "field 'hide'", ImageView.class);
    target.meiyan = Utils.findRequiredViewAsType(source, R.id.meiyan, "field 'meiyan'", ImageView.class);
    target.splash = Utils.findRequiredViewAsType(source, R.id.splash, "field 'splash'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", ImageView.class);
    target.functionBar = Utils.findRequiredViewAsType(source, R.id.function_bar, "field 'functionBar'", AutoLinearLayout.class);
    target.cameraStart = Utils.findRequiredViewAsType(source, R.id.camera_start, "field 'cameraStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecordFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.glSurfaceView = null;
    target.hide = null;
    target.meiyan = null;
    target.splash = null;
    target.recycle = null;
    target.functionBar = null;
    target.cameraStart = null;
  }
}
