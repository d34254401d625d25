/*
 * Binds CameraFragment's seven view fields to the views with matching ids in the inflated layout,
 * and nulls them again on unbind. Each lookup fails fast if its view is missing or of the wrong
 * type.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  @UiThread
  public CameraFragment_ViewBinding(CameraFragment target, View source) {
    this.target = target;

    // Butter Knife throws an IllegalStateException naming the quoted field if the id is not found
    // or the view cannot be cast to the given class.
    target.glSurfaceView = Utils.findRequiredViewAsType(source, R.id.glSurfaceView, "field 'glSurfaceView'", GLSurfaceView.class);
    target.hide = Utils.findRequiredViewAsType(source, R.id.hide, "field 'hide'", LinearLayout.class);
    target.meiyan = Utils.findRequiredViewAsType(source, R.id.meiyan, "field 'meiyan'", ImageView.class);
    target.splash = Utils.findRequiredViewAsType(source, R.id.splash, "field 'splash'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", ImageView.class);
    target.functionBar = Utils.findRequiredViewAsType(source, R.id.function_bar, "field 'functionBar'", AutoLinearLayout.class);
    target.cameraStart = Utils.findRequiredViewAsType(source, R.id.camera_start, "field 'cameraStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of silently
    // repeating.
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
