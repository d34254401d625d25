/*
 * Binds MyPrepareActivity's three annotated view fields to views found by id, and clears them on
 * unbind. findRequiredViewAsType fails if an id is missing from the layout or its view has another
 * type. unbind may run only once, since a second call finds target already null and throws.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyPrepareActivity_ViewBinding implements Unbinder {
  private MyPrepareActivity target;

  @UiThread
  public MyPrepareActivity_ViewBinding(MyPrepareActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrepareActivity_ViewBinding(MyPrepareActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrepareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's pending request callbacks see a null refreshLayout and
    // skip it.
    target.appBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
