/*
 * Connects the check mark and title views of a JuBaoAdapter.Holder row to its fields, and unbind
 * clears them again; unbind may run only once per binding.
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

public class JuBaoAdapter$Holder_ViewBinding implements Unbinder {
  private JuBaoAdapter.Holder target;

  @UiThread
  public JuBaoAdapter$Holder_ViewBinding(JuBaoAdapter.Holder target, View source) {
    this.target = target;

    // Each view must exist with the given type, or the lookup fails and names the quoted field.
    target.jbSelected = Utils.findRequiredViewAsType(source, R.id.jbSelected, "field 'jbSelected'", ImageView.class);
    target.jbTitle = Utils.findRequiredViewAsType(source, R.id.jbTitle, "field 'jbTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JuBaoAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jbSelected = null;
    target.jbTitle = null;
  }
}
