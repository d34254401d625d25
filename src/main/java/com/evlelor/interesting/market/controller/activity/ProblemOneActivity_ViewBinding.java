/*
 * Binds the title bar and the two text views of ProblemOneActivity by resource id, and nulls them
 * again on unbind. Binding throws if any id is missing or its view has the wrong type. A second
 * unbind throws IllegalStateException.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;

public class ProblemOneActivity_ViewBinding implements Unbinder {
  private ProblemOneActivity target;

  @UiThread
  public ProblemOneActivity_ViewBinding(ProblemOneActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemOneActivity_ViewBinding(ProblemOneActivity target, View source) {
    this.target = target;

    // The class passed here must match the view's real type in the layout, or the lookup throws.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemOneActivity target = this.target;
    // Guards against unbinding twice; the target reference is dropped before the views are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
