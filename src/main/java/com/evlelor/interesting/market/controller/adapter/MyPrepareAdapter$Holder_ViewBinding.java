/*
 * Attaches the four views of a MyPrepareAdapter.Holder row to its fields and detaches them in
 * unbind. The pattern is one binding per holder, unbound at most once.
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

public class MyPrepareAdapter$Holder_ViewBinding implements Unbinder {
  private MyPrepareAdapter.Holder target;

  @UiThread
  public MyPrepareAdapter$Holder_ViewBinding(MyPrepareAdapter.Holder target, View source) {
    this.target = target;

    // These lookups throw if item_avater, item_nick, item_prepare_time or item_time is absent from
    // the row or has an unexpected type.
    target.itemAvater = Utils.findRequiredViewAsType(source, R.id.item_avater, "field 'itemAvater'", ImageView.class);
    target.itemNick = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'itemNick'", TextView.class);
    target.itemPrepareTime = Utils.findRequiredViewAsType(source, R.id.item_prepare_time, "field 'itemPrepareTime'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrepareAdapter.Holder target = this.target;
    // target is nulled before the fields, so unbinding twice fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAvater = null;
    target.itemNick = null;
    target.itemPrepareTime = null;
    target.itemTime = null;
  }
}
