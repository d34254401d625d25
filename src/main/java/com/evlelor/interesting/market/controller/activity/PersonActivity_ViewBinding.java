/*
 * Connects PersonActivity's view fields to the views in its layout and later releases them. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id under source with findRequiredViewAsType, which fails instead of assigning when
 * a view is missing or has the wrong type. unbind sets every bound field back to null and works
 * once; a second call throws IllegalStateException.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Its null value marks the binding as already cleared.
   */
  private PersonActivity target;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    // Each string names the field, so a lookup failure message can point to the binding that
    // failed.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.goEnter = Utils.findRequiredViewAsType(source, R.id.goEnter, "field 'goEnter'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.rlAvater = Utils.findRequiredViewAsType(source, R.id.rl_avater, "field 'rlAvater'", AutoRelativeLayout.class);
    target.rl_style = Utils.findRequiredViewAsType(source, R.id.rl_style, "field 'rl_style'", AutoRelativeLayout.class);
    target.edtNick = Utils.findRequiredViewAsType(source, R.id.edt_nick, "field 'edtNick'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", AutoRelativeLayout.class);
    target.edtSigni = Utils.findRequiredViewAsType(source, R.id.edt_signi, "field 'edtSigni'", EditText.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.rlId = Utils.findRequiredViewAsType(source, R.id.rl_id, "field 'rlId'", AutoRelativeLayout.class);
    target.edtWorkTime = Utils.findRequiredViewAsType(source, R.id.edt_workTime, "field 'edtWorkTime'", EditText.class);
    target.edtExperience = Utils.findRequiredViewAsType(source, R.id.edt_experience, "field 'edtExperience'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.showMobile = Utils.findRequiredViewAsType(source, R.id.showMobile, "field 'showMobile'", ImageView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.showAddress = Utils.findRequiredViewAsType(source, R.id.showAddress, "field 'showAddress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    // Checking before clearing makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so the local copy is what the lines below
    // write through.
    this.target = null;

    target.appBar = null;
    target.goEnter = null;
    target.ivAvatar = null;
    target.rlAvater = null;
    target.rl_style = null;
    target.edtNick = null;
    target.tvSex = null;
    target.rlSex = null;
    target.edtSigni = null;
    target.tvId = null;
    target.rlId = null;
    target.edtWorkTime = null;
    target.edtExperience = null;
    target.edtPhone = null;
    target.showMobile = null;
    target.editAddress = null;
    target.showAddress = null;
  }
}
