/*
 * Binds TieziActivity's appBar, recyclerView and refreshLayout fields to views found by id, and
 * nulls them in unbind. The one-argument constructor starts its search at the activity window's
 * decor view. Bindings can be cleared only once.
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

public class TieziActivity_ViewBinding implements Unbinder {
  private TieziActivity target;

  @UiThread
  public TieziActivity_ViewBinding(TieziActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TieziActivity_ViewBinding(TieziActivity target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is of another type, so a layout
    // mismatch fails at bind time.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TieziActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
