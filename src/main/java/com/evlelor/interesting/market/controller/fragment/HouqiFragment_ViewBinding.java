/*
 * Attaches a HouqiFragment to its views by looking each one up by id in the supplied root and
 * writing it into the fragment. The views are a recycler list, a refresh container, five
 * AutoLinearLayouts, an orientation ImageView and four TextViews. unbind() clears those twelve
 * fields and the held fragment in one pass, and a repeated call throws IllegalStateException. The
 * fields, ids and view classes are the same as in HuazhuangshiFragment_ViewBinding.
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

public class HouqiFragment_ViewBinding implements Unbinder {
  /**
   * The fragment held between construction and unbind(). It is set to null once the bindings are
   * released.
   */
  private HouqiFragment target;

  @UiThread
  public HouqiFragment_ViewBinding(HouqiFragment target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException naming the quoted field when the id is missing
    // from source or the view has another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.allType = Utils.findRequiredViewAsType(source, R.id.all_type, "field 'allType'", AutoLinearLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", AutoLinearLayout.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AutoLinearLayout.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", AutoLinearLayout.class);
    // The field typel is filled from R.id.type. The error text quotes the field name, so a failure
    // here reports 'typel', not the id.
    target.typel = Utils.findRequiredViewAsType(source, R.id.type, "field 'typel'", AutoLinearLayout.class);
    // orientation is the only ImageView among these lookups, so its layout element must be an
    // ImageView or a subclass of it.
    target.orientation = Utils.findRequiredViewAsType(source, R.id.orientation, "field 'orientation'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvFengge = Utils.findRequiredViewAsType(source, R.id.tv_fengge, "field 'tvFengge'", TextView.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tvLeixing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouqiFragment target = this.target;
    // Throws if bindings are already cleared. Otherwise the reference is dropped before the fields
    // are nulled, which makes unbind() usable exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
