/*
 * Links a PeixunAdapter.MyViewHolder to its avater, title and location views and releases them in
 * unbind. unbind throws if the binding was already cleared.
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

public class PeixunAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PeixunAdapter.MyViewHolder target;

  @UiThread
  public PeixunAdapter$MyViewHolder_ViewBinding(PeixunAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not of the
    // requested type.
    target.avater = Utils.findRequiredViewAsType(source, R.id.avater, "field 'avater'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeixunAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.avater = null;
    target.title = null;
    target.location = null;
  }
}
