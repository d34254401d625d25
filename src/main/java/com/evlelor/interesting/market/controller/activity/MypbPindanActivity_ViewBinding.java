/*
 * ButterKnife binding for MypbPindanActivity. The constructor finds the title bar, end-time text,
 * RecyclerView and refresh layout by id under a root view and assigns them to the activity's
 * fields; a missing view or one of the wrong type throws. unbind nulls those four fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MypbPindanActivity_ViewBinding implements Unbinder {
  private MypbPindanActivity target;

  @UiThread
  public MypbPindanActivity_ViewBinding(MypbPindanActivity target) {
    // Without an explicit root, the lookup runs over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MypbPindanActivity_ViewBinding(MypbPindanActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MypbPindanActivity target = this.target;
    // target is nulled on the first unbind, which makes a second call fail instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.endTime = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
