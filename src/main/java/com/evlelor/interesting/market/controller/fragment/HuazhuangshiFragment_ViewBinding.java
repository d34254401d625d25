/*
 * Attaches a HuazhuangshiFragment to its views by id lookup in the supplied root and assigns each
 * view into the fragment. The views are a RecyclerView, a SmartRefreshLayout, five
 * AutoLinearLayouts, one ImageView and four TextViews. unbind() nulls the same twelve fields and
 * the stored fragment, and a repeated call throws IllegalStateException. The fields, ids and view
 * classes are the same as in HouqiFragment_ViewBinding.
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

public class HuazhuangshiFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment, kept until unbind(). While it is non-null, the bindings are live.
   */
  private HuazhuangshiFragment target;

  @UiThread
  public HuazhuangshiFragment_ViewBinding(HuazhuangshiFragment target, View source) {
    this.target = target;

    // Any missing id or wrong view class stops construction with an IllegalStateException that
    // quotes the field name, such as 'recyclerView' for a layout lacking R.id.recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.allType = Utils.findRequiredViewAsType(source, R.id.all_type, "field 'allType'", AutoLinearLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", AutoLinearLayout.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AutoLinearLayout.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", AutoLinearLayout.class);
    // The field typel reads from R.id.type, so errors for this lookup name 'typel' rather than the
    // id.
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
    HuazhuangshiFragment target = this.target;
    // Guards against a double unbind(). The first call nulls this.target, so the next call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field bound in the constructor means the fragment keeps no reference to views
    // from the old layout.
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
