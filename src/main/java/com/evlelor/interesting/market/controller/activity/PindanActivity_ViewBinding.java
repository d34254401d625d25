/*
 * Looks up seventeen views in PindanActivity's layout and stores them in the activity's fields,
 * following ButterKnife's Unbinder contract. Some of the views are EditText inputs, some are
 * AutoRelativeLayout and AutoLinearLayout containers, and the rest are TextViews or a
 * LinearLayout. After unbind the activity holds none of these views, and the binding keeps no
 * reference to the activity.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class PindanActivity_ViewBinding implements Unbinder {
  private PindanActivity target;

  @UiThread
  public PindanActivity_ViewBinding(PindanActivity target) {
    // The single-argument form searches from the window's decor view, so the content view must
    // already be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PindanActivity_ViewBinding(PindanActivity target, View source) {
    // target is stored first so that unbind can later reach the same activity whose fields were
    // filled.
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, naming the quoted
    // field in the message; a layout change that drops or retypes one of these ids breaks binding.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", AutoLinearLayout.class);
    // pbTitle, detail, serviceDes and price are bound as EditText, so the layout must declare
    // those ids as editable text views.
    target.pbTitle = Utils.findRequiredViewAsType(source, R.id.pb_title, "field 'pbTitle'", EditText.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", AutoRelativeLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", EditText.class);
    target.pbXiangmu = Utils.findRequiredViewAsType(source, R.id.pb_xiangmu, "field 'pbXiangmu'", AutoRelativeLayout.class);
    target.pbDate = Utils.findRequiredViewAsType(source, R.id.pb_date, "field 'pbDate'", AutoRelativeLayout.class);
    target.serviceDes = Utils.findRequiredViewAsType(source, R.id.service_des, "field 'serviceDes'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.siliaoOpen = Utils.findRequiredViewAsType(source, R.id.siliaoOpen, "field 'siliaoOpen'", TextView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvXiangmu = Utils.findRequiredViewAsType(source, R.id.tvXiangmu, "field 'tvXiangmu'", TextView.class);
    // pb_location keeps its underscore name in both the field and the error text, unlike the
    // camel-case fields around it.
    target.pb_location = Utils.findRequiredViewAsType(source, R.id.pb_location, "field 'pb_location'", AutoRelativeLayout.class);
    target.addDetailImg = Utils.findRequiredViewAsType(source, R.id.add_detail_img, "field 'addDetailImg'", LinearLayout.class);
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PindanActivity target = this.target;
    // unbind works only once; a repeat call finds target null and throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the activity so they are not reachable after
    // unbind.
    target.appBar = null;
    target.showImg = null;
    target.pbTitle = null;
    target.imgUp = null;
    target.detail = null;
    target.pbXiangmu = null;
    target.pbDate = null;
    target.serviceDes = null;
    target.price = null;
    target.siliaoOpen = null;
    target.publish = null;
    target.tvLocation = null;
    target.tvTime = null;
    target.tvXiangmu = null;
    target.pb_location = null;
    target.addDetailImg = null;
    target.detailImg = null;
  }
}
