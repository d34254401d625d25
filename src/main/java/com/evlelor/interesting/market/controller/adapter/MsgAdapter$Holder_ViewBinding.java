/*
 * Connects MsgAdapter.Holder's avatar, title, description, time, message_my_tv and vNewMsg fields
 * to views in one message row through ButterKnife, and nulls them on unbind.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;

public class MsgAdapter$Holder_ViewBinding implements Unbinder {
  private MsgAdapter.Holder target;

  @UiThread
  public MsgAdapter$Holder_ViewBinding(MsgAdapter.Holder target, View source) {
    this.target = target;

    target.msgAvater = Utils.findRequiredViewAsType(source, R.id.msg_avater, "field 'msgAvater'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.message_my_tv = Utils.findRequiredViewAsType(source, R.id.message_my_tv, "field 'message_my_tv'", TextView.class);
    // vNewMsg is looked up as a plain View with findRequiredView, so a view of any type with that
    // id is accepted; a missing id still throws.
    target.vNewMsg = Utils.findRequiredView(source, R.id.vNewMsg, "field 'vNewMsg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAdapter.Holder target = this.target;
    // A cleared binding throws on a second unbind instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgAvater = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvTime = null;
    target.message_my_tv = null;
    target.vNewMsg = null;
  }
}
