/*
 * Binds ShActivity's title bar, RecyclerView and SmartRefreshLayout by resource id, searching
 * either the window's decor view or a given root. A missing id or a mismatched class fails with an
 * exception naming the field. unbind nulls the target and all three fields, and throws
 * IllegalStateException on a second call.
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

public class ShActivity_ViewBinding implements Unbinder {
  private ShActivity target;

  @UiThread
  public ShActivity_ViewBinding(ShActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShActivity_ViewBinding(ShActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the check above reject a repeated unbind.
    this.target = null;

    target.appBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
