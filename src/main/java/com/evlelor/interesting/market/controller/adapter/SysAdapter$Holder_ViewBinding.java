/*
 * Fills a SysAdapter.Holder's four view fields from its row layout and later clears them. The
 * constructor looks each view up by id in source, and unbind, which may run only once, nulls those
 * fields and its own target.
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

public class SysAdapter$Holder_ViewBinding implements Unbinder {
  private SysAdapter.Holder target;

  @UiThread
  public SysAdapter$Holder_ViewBinding(SysAdapter.Holder target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given class, naming the
    // field in the message.
    target.msgAvater = Utils.findRequiredViewAsType(source, R.id.msg_avater, "field 'msgAvater'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysAdapter.Holder target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgAvater = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvTime = null;
  }
}
