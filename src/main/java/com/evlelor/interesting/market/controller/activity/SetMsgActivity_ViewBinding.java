/*
 * Binds SetMsgActivity's title bar and toggle image into its fields, searching under the decor
 * view when no root is given. Each missing id or wrong type throws, naming the field. unbind works
 * only once: it clears the activity reference and then both fields.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;

public class SetMsgActivity_ViewBinding implements Unbinder {
  private SetMsgActivity target;

  @UiThread
  public SetMsgActivity_ViewBinding(SetMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMsgActivity_ViewBinding(SetMsgActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    // The view with id isOpen is bound to the field ivOpen.
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.isOpen, "field 'ivOpen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMsgActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.ivOpen = null;
  }
}
