/*
 * Fills HourAcitity's ButterKnife-annotated view fields by looking up each id in a source view,
 * and sets them back to null on unbind. The one-argument constructor uses the activity window's
 * decor view as that source, so it must run after the content view is set. Each lookup is required
 * and throws if the id is missing or the view has another type. unbind works only once, because a
 * second call finds target already null and throws IllegalStateException.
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

public class HourAcitity_ViewBinding implements Unbinder {
  private HourAcitity target;

  @UiThread
  public HourAcitity_ViewBinding(HourAcitity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HourAcitity_ViewBinding(HourAcitity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.edtDetail = Utils.findRequiredViewAsType(source, R.id.edt_detail, "field 'edtDetail'", EditText.class);
    target.imgUpBack = Utils.findRequiredViewAsType(source, R.id.img_up_back, "field 'imgUpBack'", AutoRelativeLayout.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", AutoLinearLayout.class);
    target.hour_title = Utils.findRequiredViewAsType(source, R.id.hour_title, "field 'hour_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HourAcitity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.edtDetail = null;
    target.imgUpBack = null;
    target.showImg = null;
    target.hour_title = null;
  }
}
