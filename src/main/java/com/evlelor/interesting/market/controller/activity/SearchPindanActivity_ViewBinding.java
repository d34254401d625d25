/*
 * Binds the views of SearchPindanActivity's layout into that activity's fields, and clears them
 * again when asked. The one-argument constructor searches under the window's decor view. The
 * two-argument constructor resolves every id under the given root view and checks the view's class
 * wherever a concrete type is needed. It fails as soon as any id is absent. unbind may succeed
 * only once: it drops the link to the activity and nulls every field the constructor set, so the
 * views are no longer held through the activity.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchPindanActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SearchPindanActivity target;

  @UiThread
  public SearchPindanActivity_ViewBinding(SearchPindanActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    // Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPindanActivity_ViewBinding(SearchPindanActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the source tree or
    // the view found is not of the given class.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AutoLinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AutoLinearLayout.class);
    target.xiangmu = Utils.findRequiredViewAsType(source, R.id.xiangmu, "field 'xiangmu'", AutoLinearLayout.class);
    target.conditions = Utils.findRequiredViewAsType(source, R.id.conditions, "field 'conditions'", AutoLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvXiangmu = Utils.findRequiredViewAsType(source, R.id.tv_xiangmu, "field 'tvXiangmu'", TextView.class);
    // The bootomline, lineOne, lineTwo and lineThree fields are bound as plain View, with no type
    // check.
    target.bootomline = Utils.findRequiredView(source, R.id.bootomline, "field 'bootomline'");
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", AutoRelativeLayout.class);
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", AutoRelativeLayout.class);
    target.lineThree = Utils.findRequiredView(source, R.id.line_three, "field 'lineThree'");
    target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", AutoRelativeLayout.class);
    target.allType = Utils.findRequiredViewAsType(source, R.id.all_type, "field 'allType'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPindanActivity target = this.target;
    // A second call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call reaches the exception above.
    this.target = null;

    target.appBar = null;
    target.city = null;
    target.time = null;
    target.xiangmu = null;
    target.conditions = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvCity = null;
    target.tvTime = null;
    target.tvXiangmu = null;
    target.bootomline = null;
    target.lineOne = null;
    target.one = null;
    target.lineTwo = null;
    target.two = null;
    target.lineThree = null;
    target.three = null;
    target.allType = null;
  }
}
