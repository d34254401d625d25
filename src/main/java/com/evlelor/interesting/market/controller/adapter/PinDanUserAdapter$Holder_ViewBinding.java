/*
 * Looks up the four view fields of a PinDanUserAdapter.Holder by id in the row view and clears
 * them on unbind. A second unbind throws, because target is already null by then.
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

public class PinDanUserAdapter$Holder_ViewBinding implements Unbinder {
  private PinDanUserAdapter.Holder target;

  @UiThread
  public PinDanUserAdapter$Holder_ViewBinding(PinDanUserAdapter.Holder target, View source) {
    this.target = target;

    target.msgAvater = Utils.findRequiredViewAsType(source, R.id.msg_avater, "field 'msgAvater'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinDanUserAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.msgAvater = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvTime = null;
  }
}
