/*
 * Binds the views of FindOtherActivity's layout to its fields and releases them again. The
 * constructor looks up each view by id in the given root and assigns it, and unbind clears every
 * reference exactly once. The one-argument constructor uses the activity window's decor view as
 * the root, so it must be called after the activity's content view is set.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class FindOtherActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private FindOtherActivity target;

  @UiThread
  public FindOtherActivity_ViewBinding(FindOtherActivity target) {
    // Delegates with the decor view, which contains the whole window content, so every id below is
    // searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindOtherActivity_ViewBinding(FindOtherActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from source or the view has a
    // different class. The description string names the field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.allType = Utils.findRequiredViewAsType(source, R.id.all_type, "field 'allType'", AutoRelativeLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", AutoLinearLayout.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AutoLinearLayout.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", AutoLinearLayout.class);
    // The field typel is bound to the view with id LL_type, so renaming either side means updating
    // this mapping.
    target.typel = Utils.findRequiredViewAsType(source, R.id.LL_type, "field 'typel'", AutoLinearLayout.class);
    target.orientation = Utils.findRequiredViewAsType(source, R.id.orientation, "field 'orientation'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvFengge = Utils.findRequiredViewAsType(source, R.id.tv_fengge, "field 'tvFengge'", TextView.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tvLeixing'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    // findRequiredView skips the type check, so bootomline and the four line fields are bound as
    // plain View.
    target.bootomline = Utils.findRequiredView(source, R.id.bootomline, "field 'bootomline'");
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", AutoRelativeLayout.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", AutoRelativeLayout.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", AutoRelativeLayout.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.four, "field 'four'", AutoRelativeLayout.class);
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.lineThree = Utils.findRequiredView(source, R.id.line_three, "field 'lineThree'");
    target.lineFour = Utils.findRequiredView(source, R.id.line_four, "field 'lineFour'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindOtherActivity target = this.target;
    // A second unbind on the same binding throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the activity.
    this.target = null;

    // Nulls all 22 fields so the activity drops its view references; code that reads these fields
    // afterwards sees null.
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
    target.appBar = null;
    target.bootomline = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.lineThree = null;
    target.lineFour = null;
  }
}
