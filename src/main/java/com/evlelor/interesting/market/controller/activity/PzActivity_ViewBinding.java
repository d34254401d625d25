/*
 * Binds the title bar, list and refresh container of PzActivity by resource id, and nulls them on
 * unbind. The lookups throw if an id is missing or its view has the wrong type, and a second
 * unbind throws IllegalStateException.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PzActivity_ViewBinding implements Unbinder {
  private PzActivity target;

  @UiThread
  public PzActivity_ViewBinding(PzActivity target) {
    // Uses the window's decor view, so the layout must be attached before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PzActivity_ViewBinding(PzActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The refresh container must be this exact class in the layout, since PzActivity registers its
    // refresh and load-more listeners on it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PzActivity target = this.target;
    // Stops a repeated unbind before it reaches the field assignments.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
