/*
 * Fills the two view fields of a PxTypeAdapter.CityHolder from its item view and clears them again
 * on unbind, which may run only once per binding.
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

public class PxTypeAdapter$CityHolder_ViewBinding implements Unbinder {
  private PxTypeAdapter.CityHolder target;

  @UiThread
  public PxTypeAdapter$CityHolder_ViewBinding(PxTypeAdapter.CityHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent from the layout or the view has another type.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PxTypeAdapter.CityHolder target = this.target;
    // target is nulled before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.iv_delete = null;
  }
}
