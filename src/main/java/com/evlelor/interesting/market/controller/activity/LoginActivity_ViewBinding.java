/*
 * Links LoginActivity's view fields to the views in its layout, and clears them again on unbind.
 * The one-argument constructor passes the window's decor view as the search root to the
 * two-argument one. That constructor looks up each id and casts it to the field's type; if a view
 * is missing, findRequiredViewAsType fails with a message naming the field from the description
 * string.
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
import com.zhy.autolayout.AutoLinearLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Views are found only if the layout is already in the window, so this constructor must be
    // called after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginMobile = Utils.findRequiredViewAsType(source, R.id.login_mobile, "field 'loginMobile'", AppCompatEditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", AppCompatEditText.class);
    target.loginGetCode = Utils.findRequiredViewAsType(source, R.id.login_getCode, "field 'loginGetCode'", TextView.class);
    target.loginLogin = Utils.findRequiredViewAsType(source, R.id.login_login, "field 'loginLogin'", AppCompatButton.class);
    target.QQ = Utils.findRequiredViewAsType(source, R.id.QQ, "field 'QQ'", TextView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", AutoLinearLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvYongHuXieYi = Utils.findRequiredViewAsType(source, R.id.tvYongHuXieYi, "field 'tvYongHuXieYi'", TextView.class);
    target.tvYinSiXieYi = Utils.findRequiredViewAsType(source, R.id.tvYinSiXieYi, "field 'tvYinSiXieYi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call, because the first call sets target to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginMobile = null;
    target.loginCode = null;
    target.loginGetCode = null;
    target.loginLogin = null;
    target.QQ = null;
    target.wechat = null;
    target.select = null;
    target.ivSelect = null;
    target.tvYongHuXieYi = null;
    target.tvYinSiXieYi = null;
  }
}
