/*
 * Binds six views of the pinDan user detail layout into PinDanUserDetailActivity's fields through
 * ButterKnife's Unbinder contract. The constructors must run before the activity reads those
 * fields, and unbind clears them. unbind can be called only once; after that, target is null and a
 * second call throws.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;

public class PinDanUserDetailActivity_ViewBinding implements Unbinder {
  private PinDanUserDetailActivity target;

  @UiThread
  public PinDanUserDetailActivity_ViewBinding(PinDanUserDetailActivity target) {
    // With no view given, the lookup root is the window's decor view, so every id must appear in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinDanUserDetailActivity_ViewBinding(PinDanUserDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.userType, "field 'userType'", TextView.class);
    target.tvPindanTime = Utils.findRequiredViewAsType(source, R.id.tvPindanTime, "field 'tvPindanTime'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinDanUserDetailActivity target = this.target;
    // A null target means unbind already ran, so the bindings are reported as cleared rather than
    // nulled twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.img = null;
    target.userNickname = null;
    target.userType = null;
    target.tvPindanTime = null;
    target.tv_info = null;
  }
}
