/*
 * Binds FindModelFragment's view fields to the views with matching ids under source, and releases
 * them in unbind. Most fields are looked up with findRequiredViewAsType, which checks the view's
 * class. bootomline, the four line views and vZheZhao use findRequiredView and are taken as plain
 * View. Any missing id makes the constructor throw IllegalStateException with the quoted field
 * description, so the layout must contain every id listed here.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class FindModelFragment_ViewBinding implements Unbinder {
  private FindModelFragment target;

  @UiThread
  public FindModelFragment_ViewBinding(FindModelFragment target, View source) {
    this.target = target;

    // The labels and containers come in pairs: tv_all/all, tv_city/city, tv_fengge/style,
    // tv_leixing/LL_type.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", AutoLinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AutoLinearLayout.class);
    target.tvFengge = Utils.findRequiredViewAsType(source, R.id.tv_fengge, "field 'tvFengge'", TextView.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", AutoLinearLayout.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tvLeixing'", TextView.class);
    // The layout id LL_type is bound to the field llType, so renaming either side must keep this
    // pairing.
    target.llType = Utils.findRequiredViewAsType(source, R.id.LL_type, "field 'llType'", AutoLinearLayout.class);
    target.orientation = Utils.findRequiredViewAsType(source, R.id.orientation, "field 'orientation'", ImageView.class);
    // all_type is cast to RelativeLayout here, so the view in this layout must be a RelativeLayout
    // or a subclass of it.
    target.allType = Utils.findRequiredViewAsType(source, R.id.all_type, "field 'allType'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // No type check is done for the plain View fields, so they can be any view class in the
    // layout.
    target.bootomline = Utils.findRequiredView(source, R.id.bootomline, "field 'bootomline'");
    // one to four are cast to AutoRelativeLayout, and a view of another class under these ids
    // fails the binding.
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
    FindModelFragment target = this.target;
    // Nulling target before clearing the fields makes any repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so a field added to one list must be
    // added to the other.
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
