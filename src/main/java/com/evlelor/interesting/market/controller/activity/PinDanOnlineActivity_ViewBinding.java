/*
 * Binds the views of PinDanOnlineActivity in the Butter Knife style. The constructor looks up each
 * id under a root view and assigns the view to the matching field of the activity, and unbind
 * clears those fields again. findRequiredViewAsType throws when an id is absent or the view has
 * the wrong type, so the layout must contain all twelve ids.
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

public class PinDanOnlineActivity_ViewBinding implements Unbinder {
  private PinDanOnlineActivity target;

  @UiThread
  public PinDanOnlineActivity_ViewBinding(PinDanOnlineActivity target) {
    // The one-argument form searches the activity's decor view, which means the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinDanOnlineActivity_ViewBinding(PinDanOnlineActivity target, View source) {
    this.target = target;

    // The quoted field description appears in the exception message when this lookup fails.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'userLocation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.selectTime = Utils.findRequiredViewAsType(source, R.id.select_time, "field 'selectTime'", AutoRelativeLayout.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt_, "field 'edt'", EditText.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", AutoRelativeLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", AutoLinearLayout.class);
    target.tvPindanTime = Utils.findRequiredViewAsType(source, R.id.tvPindanTime, "field 'tvPindanTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinDanOnlineActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views once the binding is
    // released.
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
    target.tvPindanTime = null;
  }
}
