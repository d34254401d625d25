/*
 * Binds SexPickActivity's title bar, its three option rows and their three marker images to views
 * in its layout by resource id. The one-argument constructor looks them up under the activity
 * window's decor view, while the other takes any root view. Each lookup fails with an exception
 * naming the field if the id is absent or the view has another class. unbind nulls the target and
 * all seven fields, and throws IllegalStateException if called again.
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

public class SexPickActivity_ViewBinding implements Unbinder {
  private SexPickActivity target;

  @UiThread
  public SexPickActivity_ViewBinding(SexPickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexPickActivity_ViewBinding(SexPickActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", ImageView.class);
    target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", AutoRelativeLayout.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", ImageView.class);
    target.female = Utils.findRequiredViewAsType(source, R.id.female, "field 'female'", AutoRelativeLayout.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", ImageView.class);
    target.secret = Utils.findRequiredViewAsType(source, R.id.secret, "field 'secret'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexPickActivity target = this.target;
    // Calling unbind twice is rejected here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.one = null;
    target.male = null;
    target.two = null;
    target.female = null;
    target.three = null;
    target.secret = null;
  }
}
