/*
 * Binds the views of a VipActivity to its fields and clears them again. The constructor looks up
 * each view by resource id under a root view and assigns it, cast to the field's type, straight
 * into the activity's fields. unbind nulls the same fields and drops the target, so each binding
 * can be cleared only once. Both steps are marked to run on the UI thread.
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null here marks the binding as cleared.
   */
  private VipActivity target;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // The window's decor view is the search root, so every id below must sit inside the activity's
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view is of another type, and the
    // quoted field name goes into that error. Each lookup below works the same way, so the layout
    // and the field types must agree.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.nouse = Utils.findRequiredViewAsType(source, R.id.nouse, "field 'nouse'", AutoRelativeLayout.class);
    target.vipNouse = Utils.findRequiredViewAsType(source, R.id.vip_nouse, "field 'vipNouse'", TextView.class);
    target.vipStatus = Utils.findRequiredViewAsType(source, R.id.vip_status, "field 'vipStatus'", TextView.class);
    target.bianhao = Utils.findRequiredViewAsType(source, R.id.bianhao, "field 'bianhao'", TextView.class);
    target.validData = Utils.findRequiredViewAsType(source, R.id.valid_data, "field 'validData'", TextView.class);
    target.vipNouse1 = Utils.findRequiredViewAsType(source, R.id.vip_nouse1, "field 'vipNouse1'", AutoRelativeLayout.class);
    target.tvIscer = Utils.findRequiredViewAsType(source, R.id.tvIscer, "field 'tvIscer'", TextView.class);
    target.renzhengVip = Utils.findRequiredViewAsType(source, R.id.renzhengVip, "field 'renzhengVip'", AutoRelativeLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.shangjiaVip = Utils.findRequiredViewAsType(source, R.id.shangjiaVip, "field 'shangjiaVip'", AutoRelativeLayout.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", AutoLinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.llChongzhi = Utils.findRequiredViewAsType(source, R.id.ll_chongzhi, "field 'llChongzhi'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once it no longer needs
    // them.
    target.back = null;
    target.nouse = null;
    target.vipNouse = null;
    target.vipStatus = null;
    target.bianhao = null;
    target.validData = null;
    target.vipNouse1 = null;
    target.tvIscer = null;
    target.renzhengVip = null;
    target.price = null;
    target.shangjiaVip = null;
    target.llVip = null;
    target.tvType = null;
    target.tvEnd = null;
    target.llChongzhi = null;
  }
}
