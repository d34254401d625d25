/*
 * Binds a CityAdapter.Holder's tvCity to the tv_city view of its cell, and unbind releases it
 * again so the holder stops referring to the view.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;

public class CityAdapter$Holder_ViewBinding implements Unbinder {
  private CityAdapter.Holder target;

  @UiThread
  public CityAdapter$Holder_ViewBinding(CityAdapter.Holder target, View source) {
    this.target = target;

    // The lookup throws if tv_city is missing from the cell or is not a TextView, and the quoted
    // field name goes into that error.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAdapter.Holder target = this.target;
    // Unbinding is allowed only once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
  }
}
