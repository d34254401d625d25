/*
 * Connects a FindPdFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by its R.id inside the given root and writes it straight into the
 * fragment's fields. unbind() nulls those same fields and drops the fragment reference. The binder
 * must be built after the layout exists, and unbind() may run only once.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class FindPdFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. It becomes null in unbind(), and that null is the only sign
   * that the bindings were cleared.
   */
  private FindPdFragment target;

  @UiThread
  public FindPdFragment_ViewBinding(FindPdFragment target, View source) {
    // Every lookup below is required. If an id is absent from source, or the view there is not of
    // the named class, ButterKnife throws an IllegalStateException that names the field from the
    // quoted text, so these ids must stay in step with the layout.
    this.target = target;

    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AutoLinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AutoLinearLayout.class);
    target.xiangmu = Utils.findRequiredViewAsType(source, R.id.xiangmu, "field 'xiangmu'", AutoLinearLayout.class);
    target.conditions = Utils.findRequiredViewAsType(source, R.id.conditions, "field 'conditions'", AutoLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvXiangmu = Utils.findRequiredViewAsType(source, R.id.tv_xiangmu, "field 'tvXiangmu'", TextView.class);
    // The four divider fields are fetched as plain View with no class check, so any kind of view
    // under those ids is accepted.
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
    FindPdFragment target = this.target;
    // Copying to a local and clearing this.target before the fields makes a repeated call fail
    // here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
