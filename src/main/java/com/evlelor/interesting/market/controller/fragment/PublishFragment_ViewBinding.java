/*
 * Ties PublishFragment's four entry fields to views in an inflated layout and later releases them.
 * The constructor looks up each view by id in source and assigns it to the fragment. unbind nulls
 * those fields and its own target, so a second call throws IllegalStateException.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PublishFragment_ViewBinding implements Unbinder {
  private PublishFragment target;

  @UiThread
  public PublishFragment_ViewBinding(PublishFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not an
    // AutoRelativeLayout, so the layout must contain all four entries.
    target.publishZuopin = Utils.findRequiredViewAsType(source, R.id.publish_zuopin, "field 'publishZuopin'", AutoRelativeLayout.class);
    target.publishPindan = Utils.findRequiredViewAsType(source, R.id.publish_pindan, "field 'publishPindan'", AutoRelativeLayout.class);
    target.publishZhuti = Utils.findRequiredViewAsType(source, R.id.publish_zhuti, "field 'publishZhuti'", AutoRelativeLayout.class);
    target.publishTonggao = Utils.findRequiredViewAsType(source, R.id.publish_tonggao, "field 'publishTonggao'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publishZuopin = null;
    target.publishPindan = null;
    target.publishZhuti = null;
    target.publishTonggao = null;
  }
}
