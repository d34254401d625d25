/*
 * Binds FindOtherFragment's view fields to views found by id under source, and clears them in
 * unbind. The ids mirror the find-model layout, but all_type is cast to AutoRelativeLayout and
 * LL_type goes to the field typel. Typed lookups throw IllegalStateException when the id is
 * missing or the class does not match, and the message uses the quoted field name. bootomline, the
 * line views and vZheZhao are bound without a type check.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class FindOtherFragment_ViewBinding implements Unbinder {
  private FindOtherFragment target;

  @UiThread
  public FindOtherFragment_ViewBinding(FindOtherFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // all_type must be an AutoRelativeLayout in this layout; a plain RelativeLayout would fail the
    // typed lookup.
    target.allType = Utils.findRequiredViewAsType(source, R.id.all_type, "field 'allType'", AutoRelativeLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", AutoLinearLayout.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AutoLinearLayout.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", AutoLinearLayout.class);
    // The field is named typel while the layout id is LL_type, and the quoted description uses the
    // field name.
    target.typel = Utils.findRequiredViewAsType(source, R.id.LL_type, "field 'typel'", AutoLinearLayout.class);
    target.orientation = Utils.findRequiredViewAsType(source, R.id.orientation, "field 'orientation'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvFengge = Utils.findRequiredViewAsType(source, R.id.tv_fengge, "field 'tvFengge'", TextView.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tvLeixing'", TextView.class);
    // findRequiredView only requires that the id exists, since the target fields are plain View.
    target.bootomline = Utils.findRequiredView(source, R.id.bootomline, "field 'bootomline'");
    // one to four are cast to AutoRelativeLayout, matching the declared field types.
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", AutoRelativeLayout.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", AutoRelativeLayout.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", AutoRelativeLayout.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.four, "field 'four'", AutoRelativeLayout.class);
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.lineThree = Utils.findRequiredView(source, R.id.line_three, "field 'lineThree'");
    target.lineFour = Utils.findRequiredView(source, R.id.line_four, "field 'lineFour'");
    target.vZheZhao = Utils.findRequiredView(source, R.id.vZheZhao, "field 'vZheZhao'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindOtherFragment target = this.target;
    // Calling unbind after it has already run throws here because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every reference set in the constructor, in the same order, so the fragment stops
    // holding these views.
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
    target.bootomline = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.lineThree = null;
    target.lineFour = null;
    target.vZheZhao = null;
  }
}
