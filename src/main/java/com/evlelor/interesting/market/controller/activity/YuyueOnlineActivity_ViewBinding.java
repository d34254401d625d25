/*
 * Connects the eleven view fields of YuyueOnlineActivity to views found by resource id under a
 * root view, and sets them back to null on unbind. Each lookup goes through ButterKnife's
 * required-view helper, which fails at bind time if an id is missing from the layout or the view
 * has another type; the quoted field name is only used in that error message. The binding keeps a
 * reference to the activity until unbind, and unbind may run only once.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class YuyueOnlineActivity_ViewBinding implements Unbinder {
  private YuyueOnlineActivity target;

  @UiThread
  public YuyueOnlineActivity_ViewBinding(YuyueOnlineActivity target) {
    // With no root given, views are searched in the activity window's decor view, so the content
    // view must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuyueOnlineActivity_ViewBinding(YuyueOnlineActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'userLocation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.selectTime = Utils.findRequiredViewAsType(source, R.id.select_time, "field 'selectTime'", AutoRelativeLayout.class);
    // The id edt_ ends in an underscore while the field is edt; the two need not match, only the
    // id must exist in the layout.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt_, "field 'edt'", EditText.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", AutoRelativeLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuyueOnlineActivity target = this.target;
    // The target reference is the only sign of a live binding, so a second unbind throws here
    // instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.img = null;
    target.userNickname = null;
    target.userLocation = null;
    target.tvTime = null;
    target.selectTime = null;
    target.edt = null;
    target.imgUp = null;
    target.tvDes = null;
    target.commit = null;
    target.showImg = null;
  }
}
