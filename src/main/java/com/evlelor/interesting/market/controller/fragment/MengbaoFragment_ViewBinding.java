/*
 * Binds MengbaoFragment's annotated view fields to the views in its layout when constructed, one
 * field per id, and clears them again on unbind.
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

public class MengbaoFragment_ViewBinding implements Unbinder {
  private MengbaoFragment target;

  /**
   * Every id is required: findRequiredViewAsType and findRequiredView throw if the view is
   * missing, the typed lookup also checks the view's class, and the quoted field name appears in
   * the error.
   */
  @UiThread
  public MengbaoFragment_ViewBinding(MengbaoFragment target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.changdiType = Utils.findRequiredViewAsType(source, R.id.changdi_type, "field 'changdiType'", AutoLinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.changdiCity = Utils.findRequiredViewAsType(source, R.id.changdi_city, "field 'changdiCity'", AutoLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.allType = Utils.findRequiredViewAsType(source, R.id.allType, "field 'allType'", AutoLinearLayout.class);
    target.vZheZhao = Utils.findRequiredView(source, R.id.vZheZhao, "field 'vZheZhao'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MengbaoFragment target = this.target;
    // A binding can be cleared only once; nulling target makes a second call throw, and the nulled
    // fields leave the fragment holding no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
