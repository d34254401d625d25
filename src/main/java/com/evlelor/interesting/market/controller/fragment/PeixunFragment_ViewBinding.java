/*
 * Binds PeixunFragment's annotated views by id when constructed and clears them again in unbind.
 * Unbind may run only once; a second call throws IllegalStateException.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class PeixunFragment_ViewBinding implements Unbinder {
  private PeixunFragment target;

  @UiThread
  public PeixunFragment_ViewBinding(PeixunFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.changdiType = Utils.findRequiredViewAsType(source, R.id.changdi_type, "field 'changdiType'", AutoLinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.changdiCity = Utils.findRequiredViewAsType(source, R.id.changdi_city, "field 'changdiCity'", AutoLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.allType = Utils.findRequiredViewAsType(source, R.id.allType, "field 'allType'", AutoLinearLayout.class);
    // vZheZhao is declared as a plain View, so it is found without a type check.
    target.vZheZhao = Utils.findRequiredView(source, R.id.vZheZhao, "field 'vZheZhao'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PeixunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    // Nulling these lets the fragment notice that its view is gone, as the refreshLayout null
    // checks in initData do.
    target.tvType = null;
    target.changdiType = null;
    target.tvCity = null;
    target.changdiCity = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.allType = null;
    target.vZheZhao = null;
  }
}
