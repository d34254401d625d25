/*
 * ButterKnife binding for MyZuopinAtivity. The constructor looks up the title bar, both tab labels
 * and the content frame by id under a root view and assigns them to the activity's fields; a
 * missing view or one of the wrong type throws. unbind nulls those fields and the stored target,
 * so a second call throws.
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
import com.evlelor.interesting.market.view.AppTitleBar;

public class MyZuopinAtivity_ViewBinding implements Unbinder {
  private MyZuopinAtivity target;

  @UiThread
  public MyZuopinAtivity_ViewBinding(MyZuopinAtivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyZuopinAtivity_ViewBinding(MyZuopinAtivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.album = Utils.findRequiredViewAsType(source, R.id.album, "field 'album'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", TextView.class);
    target.zuopinContent = Utils.findRequiredViewAsType(source, R.id.zuopinContent, "field 'zuopinContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZuopinAtivity target = this.target;
    // The target is cleared on the first unbind, which is what makes a repeated call detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.album = null;
    target.video = null;
    target.zuopinContent = null;
  }
}
