/*
 * Looks up the six view fields of a PindanAdapter.TuijianHolder by id in the row view and clears
 * them again on unbind. Unbind works only once, because target is nulled on the first call and the
 * next call throws.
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

public class PindanAdapter$TuijianHolder_ViewBinding implements Unbinder {
  private PindanAdapter.TuijianHolder target;

  @UiThread
  public PindanAdapter$TuijianHolder_ViewBinding(PindanAdapter.TuijianHolder target, View source) {
    this.target = target;

    // The quoted field name is what ButterKnife puts in the error if this id is missing or of
    // another view type.
    target.tuijianImg = Utils.findRequiredViewAsType(source, R.id.tuijian_img, "field 'tuijianImg'", ImageView.class);
    target.pdTime = Utils.findRequiredViewAsType(source, R.id.pdTime, "field 'pdTime'", TextView.class);
    target.tuijianTitle = Utils.findRequiredViewAsType(source, R.id.tuijian_title, "field 'tuijianTitle'", TextView.class);
    target.tuijianAvater = Utils.findRequiredViewAsType(source, R.id.tuijian_avater, "field 'tuijianAvater'", ImageView.class);
    target.tuijianNick = Utils.findRequiredViewAsType(source, R.id.tuijian_nick, "field 'tuijianNick'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PindanAdapter.TuijianHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields ensures a repeated call hits the check above.
    this.target = null;

    target.tuijianImg = null;
    target.pdTime = null;
    target.tuijianTitle = null;
    target.tuijianAvater = null;
    target.tuijianNick = null;
    target.price = null;
  }
}
