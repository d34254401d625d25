/*
 * Binds TdActivity's appBar, recyclerView and refreshLayout fields to views found by id, and sets
 * them back to null in unbind. Without an explicit root, the search starts at the activity
 * window's decor view. unbind may be called only once.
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

public class TdActivity_ViewBinding implements Unbinder {
  private TdActivity target;

  @UiThread
  public TdActivity_ViewBinding(TdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TdActivity_ViewBinding(TdActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is of another type, so a layout mismatch
    // fails when binding.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TdActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
