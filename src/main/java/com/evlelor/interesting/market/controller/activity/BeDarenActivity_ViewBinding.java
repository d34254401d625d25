/*
 * Assigns BeDarenActivity's title bar, RecyclerView and SmartRefreshLayout fields from a view tree
 * and nulls them in unbind. The single-argument constructor uses the window's decor view as the
 * tree, so it needs setContentView to have run first. findRequiredViewAsType throws, naming the
 * field, when an id is missing or the view has another class.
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

public class BeDarenActivity_ViewBinding implements Unbinder {
  private BeDarenActivity target;

  @UiThread
  public BeDarenActivity_ViewBinding(BeDarenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeDarenActivity_ViewBinding(BeDarenActivity target, View source) {
    // target is kept so unbind can clear the same object's fields later.
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeDarenActivity target = this.target;
    // unbind may run only once; a second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
