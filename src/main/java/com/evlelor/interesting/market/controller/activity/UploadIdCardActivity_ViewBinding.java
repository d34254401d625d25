/*
 * Wires the activity's annotated view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class UploadIdCardActivity_ViewBinding implements Unbinder {
  private UploadIdCardActivity target;

  @UiThread
  public UploadIdCardActivity_ViewBinding(UploadIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIdCardActivity_ViewBinding(UploadIdCardActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it; the quoted field name is used in the error
    // when the view is missing or has the wrong type.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.imgUpDirect = Utils.findRequiredViewAsType(source, R.id.img_up_direct, "field 'imgUpDirect'", AutoRelativeLayout.class);
    target.imgUpBack = Utils.findRequiredViewAsType(source, R.id.img_up_back, "field 'imgUpBack'", AutoRelativeLayout.class);
    target.direct = Utils.findRequiredViewAsType(source, R.id.direct, "field 'direct'", AutoLinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadIdCardActivity target = this.target;
    // Bindings can be cleared only once; target is set to null first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.imgUpDirect = null;
    target.imgUpBack = null;
    target.direct = null;
    target.back = null;
  }
}
