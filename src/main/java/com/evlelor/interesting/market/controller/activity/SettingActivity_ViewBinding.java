/*
 * Connects SettingActivity's view fields to views in its layout by resource id, and disconnects
 * them. The one-argument constructor searches the activity window's decor view, while the
 * two-argument constructor searches any root view it is given. unbind clears the stored target and
 * every bound field, and a second call throws IllegalStateException.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoRelativeLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing under
    // source or the view is not of the given class. A layout change that drops one of these ids
    // therefore breaks binding as soon as the constructor runs.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.safety = Utils.findRequiredViewAsType(source, R.id.safety, "field 'safety'", AutoRelativeLayout.class);
    target.newMessage = Utils.findRequiredViewAsType(source, R.id.newMessage, "field 'newMessage'", AutoRelativeLayout.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", AutoRelativeLayout.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", AutoRelativeLayout.class);
    target.yinsi = Utils.findRequiredViewAsType(source, R.id.yinsi, "field 'yinsi'", AutoRelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", AutoRelativeLayout.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated unbind is caught by the
    // null check above instead of running again.
    this.target = null;

    target.appBar = null;
    target.safety = null;
    target.newMessage = null;
    target.help = null;
    target.service = null;
    target.yinsi = null;
    target.tvVersion = null;
    target.about = null;
    target.logout = null;
  }
}
