/*
 * Fills YingyeActivity's five @BindView fields by id from a source view and clears them again on
 * unbind. The one-argument constructor uses the activity's window decor view as the source. Each
 * lookup goes through findRequiredViewAsType, which fails when a view is missing or has another
 * type, naming the field in its message.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class YingyeActivity_ViewBinding implements Unbinder {
  private YingyeActivity target;

  @UiThread
  public YingyeActivity_ViewBinding(YingyeActivity target) {
    // Binding needs the content view already set, since lookups search the decor view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YingyeActivity_ViewBinding(YingyeActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.imgUpDirect = Utils.findRequiredViewAsType(source, R.id.img_up_direct, "field 'imgUpDirect'", AutoRelativeLayout.class);
    target.imgUpBack = Utils.findRequiredViewAsType(source, R.id.img_up_back, "field 'imgUpBack'", AutoRelativeLayout.class);
    target.direct = Utils.findRequiredViewAsType(source, R.id.direct, "field 'direct'", AutoLinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YingyeActivity target = this.target;
    // target is nulled below, so unbind works once; a second call throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.appBar = null;
    target.imgUpDirect = null;
    target.imgUpBack = null;
    target.direct = null;
    target.back = null;
  }
}
