/*
 * Binds a StyleAdapter.Holder's two views, tvCity from tv_city and ivSelect from iv_delete, when
 * the holder is built, and unbind sets both to null again.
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

public class StyleAdapter$Holder_ViewBinding implements Unbinder {
  private StyleAdapter.Holder target;

  @UiThread
  public StyleAdapter$Holder_ViewBinding(StyleAdapter.Holder target, View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // Both lookups must succeed: a missing view or one of the wrong type makes the constructor
    // throw, naming the field.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StyleAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are nulled, so after unbind the holder refers to no view of its cell.
    target.tvCity = null;
    target.ivSelect = null;
  }
}
