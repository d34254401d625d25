/*
 * Butter Knife binder for FindModelActivity that looks up its 23 bound views by id in one
 * constructor and nulls the same 23 fields in unbind. Both lists must stay in step: a field added
 * to the activity with @BindView needs a lookup here and a reset in unbind. Most lookups check the
 * view's type, and four of them take the view as a plain View.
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

/**
 * 所有模特
 */
public class FindModelActivity_ViewBinding implements Unbinder {
  private FindModelActivity target;

  @UiThread
  public FindModelActivity_ViewBinding(FindModelActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindModelActivity_ViewBinding(FindModelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view is
    // not of the given class.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", AutoLinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AutoLinearLayout.class);
    target.tvFengge = Utils.findRequiredViewAsType(source, R.id.tv_fengge, "field 'tvFengge'", TextView.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", AutoLinearLayout.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tvLeixing'", TextView.class);
    // The resource id LL_type is bound to the field llType; the id and the field name differ in
    // case.
    target.llType = Utils.findRequiredViewAsType(source, R.id.LL_type, "field 'llType'", AutoLinearLayout.class);
    target.orientation = Utils.findRequiredViewAsType(source, R.id.orientation, "field 'orientation'", ImageView.class);
    target.allType = Utils.findRequiredViewAsType(source, R.id.all_type, "field 'allType'", AutoRelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    // findRequiredView does no type check and returns a plain View, so this field is typed as
    // View.
    target.bootomline = Utils.findRequiredView(source, R.id.bootomline, "field 'bootomline'");
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", AutoRelativeLayout.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", AutoRelativeLayout.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", AutoRelativeLayout.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.four, "field 'four'", AutoRelativeLayout.class);
    // The four line views, like bootomline, are bound as plain Views with no type check.
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.lineThree = Utils.findRequiredView(source, R.id.line_three, "field 'lineThree'");
    target.lineFour = Utils.findRequiredView(source, R.id.line_four, "field 'lineFour'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindModelActivity target = this.target;
    // Unbinding twice throws instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the guard catches any later unbind.
    this.target = null;

    // Nulls each field set in the constructor so that the views are no longer held after unbind.
    target.search = null;
    target.tvAll = null;
    target.all = null;
    target.tvCity = null;
    target.city = null;
    target.tvFengge = null;
    target.style = null;
    target.tvLeixing = null;
    target.llType = null;
    target.orientation = null;
    target.allType = null;
    target.recyclerView = null;
    target.refreshLayout = null;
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
