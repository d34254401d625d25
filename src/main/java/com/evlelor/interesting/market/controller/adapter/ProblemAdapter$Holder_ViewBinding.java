/*
 * Looks up the single idcer text view of a ProblemAdapter.Holder and clears it on unbind. A second
 * unbind throws, because target is nulled the first time.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;

public class ProblemAdapter$Holder_ViewBinding implements Unbinder {
  private ProblemAdapter.Holder target;

  @UiThread
  public ProblemAdapter$Holder_ViewBinding(ProblemAdapter.Holder target, View source) {
    this.target = target;

    target.idcer = Utils.findRequiredViewAsType(source, R.id.idcer, "field 'idcer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idcer = null;
  }
}
