/*
 * Connects the eight view fields of ZhutiActivity to views found by resource id under a root view,
 * and sets them back to null on unbind. Each lookup uses ButterKnife's required-view helper, which
 * fails at bind time if an id is missing or the view has another type. The binding holds the
 * activity until unbind, which may run only once.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ZhutiActivity_ViewBinding implements Unbinder {
  private ZhutiActivity target;

  @UiThread
  public ZhutiActivity_ViewBinding(ZhutiActivity target) {
    // With no root given, the lookup root is the activity window's decor view, so the content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhutiActivity_ViewBinding(ZhutiActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", AutoRelativeLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", EditText.class);
    target.pbType = Utils.findRequiredViewAsType(source, R.id.pb_type, "field 'pbType'", AutoRelativeLayout.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", AutoLinearLayout.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    // The id tv_type is bound to the field named tyType, so the two names differ.
    target.tyType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tyType'", TextView.class);
    target.pb_title = Utils.findRequiredViewAsType(source, R.id.pb_title, "field 'pb_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhutiActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.imgUp = null;
    target.detail = null;
    target.pbType = null;
    target.showImg = null;
    target.publish = null;
    target.tyType = null;
    target.pb_title = null;
  }
}
