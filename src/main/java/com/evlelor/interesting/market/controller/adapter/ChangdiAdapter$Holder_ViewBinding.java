/*
 * Connects the four view fields of a ChangdiAdapter.Holder to children of the given root by id and
 * type, and nulls them on unbind. A second unbind throws because the first clears the target
 * reference.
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

public class ChangdiAdapter$Holder_ViewBinding implements Unbinder {
  private ChangdiAdapter.Holder target;

  @UiThread
  public ChangdiAdapter$Holder_ViewBinding(ChangdiAdapter.Holder target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if its id is absent or the
    // view has another type, so the item layout must contain all four.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.avater = Utils.findRequiredViewAsType(source, R.id.avater, "field 'avater'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangdiAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.location = null;
    target.avater = null;
    target.name = null;
  }
}
