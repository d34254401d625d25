/*
 * Connects UploadCoverActivity's three @BindView fields to views found in the window's decor view
 * or under a given root. It throws if an id is missing or the view has the wrong type, and nulls
 * the fields on unbind, which may run only once.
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

public class UploadCoverActivity_ViewBinding implements Unbinder {
  private UploadCoverActivity target;

  @UiThread
  public UploadCoverActivity_ViewBinding(UploadCoverActivity target) {
    // The content view must already be set, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCoverActivity_ViewBinding(UploadCoverActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.imgUpDirect = Utils.findRequiredViewAsType(source, R.id.img_up_direct, "field 'imgUpDirect'", AutoRelativeLayout.class);
    target.direct = Utils.findRequiredViewAsType(source, R.id.direct, "field 'direct'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadCoverActivity target = this.target;
    // A second unbind throws; target is released before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.imgUpDirect = null;
    target.direct = null;
  }
}
