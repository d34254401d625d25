/*
 * Wires IdCerActivity's title bar and its ten tile layouts to their fields and clears them again.
 * The constructor looks up each id under a root view and assigns the result. unbind clears the
 * activity reference first and then nulls every field, so it runs only once.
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

public class IdCerActivity_ViewBinding implements Unbinder {
  private IdCerActivity target;

  @UiThread
  public IdCerActivity_ViewBinding(IdCerActivity target) {
    // Starts the search from the window's decor view, so the activity's layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCerActivity_ViewBinding(IdCerActivity target, View source) {
    this.target = target;

    // Each view is required: the description string names the field in the error raised when its
    // id is missing or the view has another class, and that error stops the binding.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.modelcer = Utils.findRequiredViewAsType(source, R.id.modelcer, "field 'modelcer'", AutoLinearLayout.class);
    target.modelmcer = Utils.findRequiredViewAsType(source, R.id.modelmcer, "field 'modelmcer'", AutoLinearLayout.class);
    target.huazhuangcer = Utils.findRequiredViewAsType(source, R.id.huazhuangcer, "field 'huazhuangcer'", AutoLinearLayout.class);
    target.sheyingshicer = Utils.findRequiredViewAsType(source, R.id.sheyingshicer, "field 'sheyingshicer'", AutoLinearLayout.class);
    target.sheyingjigoucer = Utils.findRequiredViewAsType(source, R.id.sheyingjigoucer, "field 'sheyingjigoucer'", AutoLinearLayout.class);
    target.houqicer = Utils.findRequiredViewAsType(source, R.id.houqicer, "field 'houqicer'", AutoLinearLayout.class);
    target.peixuncer = Utils.findRequiredViewAsType(source, R.id.peixuncer, "field 'peixuncer'", AutoLinearLayout.class);
    target.videocer = Utils.findRequiredViewAsType(source, R.id.videocer, "field 'videocer'", AutoLinearLayout.class);
    target.merchantscer = Utils.findRequiredViewAsType(source, R.id.merchantscer, "field 'merchantscer'", AutoLinearLayout.class);
    target.photoBasecer = Utils.findRequiredViewAsType(source, R.id.photoBasecer, "field 'photoBasecer'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCerActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.modelcer = null;
    target.modelmcer = null;
    target.huazhuangcer = null;
    target.sheyingshicer = null;
    target.sheyingjigoucer = null;
    target.houqicer = null;
    target.peixuncer = null;
    target.videocer = null;
    target.merchantscer = null;
    target.photoBasecer = null;
  }
}
