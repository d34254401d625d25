/*
 * Wires the video option screen's annotated view fields to views found by id under a root view,
 * and nulls them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root, so the layout must already be set when it runs.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoRelativeLayout;

public class VideoTypeActivity_ViewBinding implements Unbinder {
  private VideoTypeActivity target;

  @UiThread
  public VideoTypeActivity_ViewBinding(VideoTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTypeActivity_ViewBinding(VideoTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks each view up by id and casts it to the given class; the quoted
    // field name appears in the error message if the view is missing.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", ImageView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", ImageView.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", ImageView.class);
    target.mix = Utils.findRequiredViewAsType(source, R.id.mix, "field 'mix'", AutoRelativeLayout.class);
    target.wifi = Utils.findRequiredViewAsType(source, R.id.wifi, "field 'wifi'", AutoRelativeLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTypeActivity target = this.target;
    // unbind works only once, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.mix = null;
    target.wifi = null;
    target.close = null;
  }
}
