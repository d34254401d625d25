/*
 * Assigns BindPhoneActivity's seven view fields from a view tree and clears them in unbind. The
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 * Each lookup throws, naming the field, if the id is missing or the view is not of the expected
 * class.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoLinearLayout;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    // target is kept so unbind can later null the fields of this same activity.
    this.target = target;

    // Lookups run in field order, so the first missing view throws and leaves the later fields
    // unassigned.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.bindMobile = Utils.findRequiredViewAsType(source, R.id.bind_mobile, "field 'bindMobile'", AppCompatEditText.class);
    target.bindCode = Utils.findRequiredViewAsType(source, R.id.bind_code, "field 'bindCode'", AppCompatEditText.class);
    target.bindGetCode = Utils.findRequiredViewAsType(source, R.id.bind_getCode, "field 'bindGetCode'", TextView.class);
    target.loginLogin = Utils.findRequiredViewAsType(source, R.id.login_login, "field 'loginLogin'", AppCompatButton.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Because target is cleared before the fields are nulled, a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any code in the activity that still reaches these fields gets null.
    target.appBar = null;
    target.bindMobile = null;
    target.bindCode = null;
    target.bindGetCode = null;
    target.loginLogin = null;
    target.ivSelect = null;
    target.select = null;
  }
}
