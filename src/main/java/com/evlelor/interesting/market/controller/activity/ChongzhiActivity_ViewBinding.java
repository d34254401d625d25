/*
 * ButterKnife binding for ChongzhiActivity: the constructor looks up each bound view in the given
 * root and stores it in the matching activity field, and unbind clears those same fields. A
 * missing view or one of another type makes the lookup throw, with the quoted field description in
 * the message. The activity reference is dropped on unbind, and a second unbind call throws.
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

public class ChongzhiActivity_ViewBinding implements Unbinder {
  private ChongzhiActivity target;

  @UiThread
  public ChongzhiActivity_ViewBinding(ChongzhiActivity target) {
    // The one-argument form searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongzhiActivity_ViewBinding(ChongzhiActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the id is absent from the
    // layout or the view has another type.
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.renzhengSel = Utils.findRequiredViewAsType(source, R.id.renzheng_sel, "field 'renzhengSel'", ImageView.class);
    target.vipRenzhengMonney = Utils.findRequiredViewAsType(source, R.id.vip_renzheng_monney, "field 'vipRenzhengMonney'", TextView.class);
    target.hadOpen = Utils.findRequiredViewAsType(source, R.id.hadOpen, "field 'hadOpen'", TextView.class);
    target.monthPrice = Utils.findRequiredViewAsType(source, R.id.month_price, "field 'monthPrice'", TextView.class);
    target.shagnjiaSel = Utils.findRequiredViewAsType(source, R.id.shagnjia_sel, "field 'shagnjiaSel'", ImageView.class);
    target.shangjiaMonney = Utils.findRequiredViewAsType(source, R.id.shangjia_monney, "field 'shangjiaMonney'", TextView.class);
    target.decrese = Utils.findRequiredViewAsType(source, R.id.decrese, "field 'decrese'", TextView.class);
    target.increse = Utils.findRequiredViewAsType(source, R.id.increse, "field 'increse'", TextView.class);
    target.payWechatNouse = Utils.findRequiredViewAsType(source, R.id.pay_wechat_nouse, "field 'payWechatNouse'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.mulNouse = Utils.findRequiredViewAsType(source, R.id.mul_nouse, "field 'mulNouse'", TextView.class);
    target.wechatPay = Utils.findRequiredViewAsType(source, R.id.wechatPay, "field 'wechatPay'", AutoRelativeLayout.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", AutoRelativeLayout.class);
    target.dealCount = Utils.findRequiredViewAsType(source, R.id.dealCount, "field 'dealCount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongzhiActivity target = this.target;
    // A repeated unbind is detected because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to views after unbinding.
    target.endTime = null;
    target.renzhengSel = null;
    target.vipRenzhengMonney = null;
    target.hadOpen = null;
    target.monthPrice = null;
    target.shagnjiaSel = null;
    target.shangjiaMonney = null;
    target.decrese = null;
    target.increse = null;
    target.payWechatNouse = null;
    target.ivWechat = null;
    target.ivAli = null;
    target.pay = null;
    target.appBar = null;
    target.mulNouse = null;
    target.wechatPay = null;
    target.alipay = null;
    target.dealCount = null;
  }
}
