/*
 * Binds the title bar, list and refresh layout of PinDanUserActivity by id in the Butter Knife
 * style, and clears them in unbind. findRequiredViewAsType throws when an id is missing or the
 * view has the wrong type. The one-argument constructor searches the window's decor view.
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

public class PinDanUserActivity_ViewBinding implements Unbinder {
  private PinDanUserActivity target;

  @UiThread
  public PinDanUserActivity_ViewBinding(PinDanUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinDanUserActivity_ViewBinding(PinDanUserActivity target, View source) {
    this.target = target;

    // The quoted text is the field description placed in the exception message if the lookup
    // fails.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinDanUserActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
