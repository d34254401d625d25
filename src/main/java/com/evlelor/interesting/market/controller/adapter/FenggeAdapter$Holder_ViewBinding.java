/*
 * Fills the single tvCity field of a FenggeAdapter.Holder from its row on bind, and nulls it on
 * unbind. After one unbind the target is gone, and a second call throws.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;

public class FenggeAdapter$Holder_ViewBinding implements Unbinder {
  private FenggeAdapter.Holder target;

  @UiThread
  public FenggeAdapter$Holder_ViewBinding(FenggeAdapter.Holder target, View source) {
    this.target = target;

    // The lookup throws if tv_city is missing from the row or is not a TextView.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenggeAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
  }
}
