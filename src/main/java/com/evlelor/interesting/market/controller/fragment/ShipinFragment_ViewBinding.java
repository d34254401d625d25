/*
 * Connects a ShipinFragment's view fields to views found by id in its inflated layout, and later
 * clears them. The constructor looks up each view in source and assigns it to the matching field,
 * and unbind sets every one of those fields back to null so the fragment no longer holds the
 * views. unbind may run only once per binding.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class ShipinFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
   */
  private ShipinFragment target;

  @UiThread
  public ShipinFragment_ViewBinding(ShipinFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is not in source or the view is not of the
    // given class; the quoted field name goes into that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.allType = Utils.findRequiredViewAsType(source, R.id.all_type, "field 'allType'", AutoLinearLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", AutoLinearLayout.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AutoLinearLayout.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", AutoLinearLayout.class);
    // The view with id type is stored in the field typel.
    target.typel = Utils.findRequiredViewAsType(source, R.id.type, "field 'typel'", AutoLinearLayout.class);
    target.orientation = Utils.findRequiredViewAsType(source, R.id.orientation, "field 'orientation'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvFengge = Utils.findRequiredViewAsType(source, R.id.tv_fengge, "field 'tvFengge'", TextView.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tvLeixing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipinFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind throws above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.allType = null;
    target.all = null;
    target.city = null;
    target.style = null;
    target.typel = null;
    target.orientation = null;
    target.tvAll = null;
    target.tvCity = null;
    target.tvFengge = null;
    target.tvLeixing = null;
  }
}
