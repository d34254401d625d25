/*
 * Binds a HomeZuopinFragment to its SmartRefreshLayout and VerticalViewPager by looking them up by
 * id in the given root view. unbind() clears both fields and the fragment reference, and a second
 * unbind() throws IllegalStateException.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.widge.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeZuopinFragment_ViewBinding implements Unbinder {
  private HomeZuopinFragment target;

  @UiThread
  public HomeZuopinFragment_ViewBinding(HomeZuopinFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The pager field must hold the app's own VerticalViewPager. Any other class under
    // R.id.verticalviewpager makes this lookup throw.
    target.mVerticalViewpager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'mVerticalViewpager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeZuopinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mVerticalViewpager = null;
  }
}
