/*
 * Connects DarenFragment's eight view fields to views found by id under the given source view, and
 * clears them again in unbind. Each lookup uses Utils.findRequiredViewAsType, which throws
 * IllegalStateException when the id is missing or the view has another type. The quoted field
 * string appears in that error message.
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

public class DarenFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DarenFragment target;

  @UiThread
  public DarenFragment_ViewBinding(DarenFragment target, View source) {
    this.target = target;

    target.dapeiDaren = Utils.findRequiredViewAsType(source, R.id.dapeiDaren, "field 'dapeiDaren'", RelativeLayout.class);
    target.paizhaoDaren = Utils.findRequiredViewAsType(source, R.id.paizhaoDaren, "field 'paizhaoDaren'", RelativeLayout.class);
    target.gaoxiaoDaren = Utils.findRequiredViewAsType(source, R.id.gaoxiaoDaren, "field 'gaoxiaoDaren'", RelativeLayout.class);
    target.shenghuodaren = Utils.findRequiredViewAsType(source, R.id.shenghuodaren, "field 'shenghuodaren'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toDaren = Utils.findRequiredViewAsType(source, R.id.toDaren, "field 'toDaren'", ImageView.class);
    target.tvTodayPeople = Utils.findRequiredViewAsType(source, R.id.tvTodayPeople, "field 'tvTodayPeople'", TextView.class);
    target.tvTgShowMore = Utils.findRequiredViewAsType(source, R.id.tvTgShowMore, "field 'tvTgShowMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarenFragment target = this.target;
    // A second unbind call fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment outlive its view hierarchy without holding on
    // to it.
    target.dapeiDaren = null;
    target.paizhaoDaren = null;
    target.gaoxiaoDaren = null;
    target.shenghuodaren = null;
    target.recyclerView = null;
    target.toDaren = null;
    target.tvTodayPeople = null;
    target.tvTgShowMore = null;
  }
}
