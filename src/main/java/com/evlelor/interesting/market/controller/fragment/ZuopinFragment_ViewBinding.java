/*
 * Binds the tuijian and orignal labels of ZuopinFragment by id with a required type check. unbind
 * clears both fields and throws IllegalStateException if it is called a second time.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;

public class ZuopinFragment_ViewBinding implements Unbinder {
  private ZuopinFragment target;

  @UiThread
  public ZuopinFragment_ViewBinding(ZuopinFragment target, View source) {
    this.target = target;

    target.tuijian = Utils.findRequiredViewAsType(source, R.id.tuijian, "field 'tuijian'", TextView.class);
    target.orignal = Utils.findRequiredViewAsType(source, R.id.orignal, "field 'orignal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuopinFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuijian = null;
    target.orignal = null;
  }
}
