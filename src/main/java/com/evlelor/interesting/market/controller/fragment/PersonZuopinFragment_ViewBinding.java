/*
 * Finds the SmartRefreshLayout with id refreshLayout and the RecyclerView with id recyclerView in
 * a view and stores them in the fragment's two fields, then nulls both fields again in unbind.
 * Construct the binding after the layout exists; after unbind the fragment holds neither view.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonZuopinFragment_ViewBinding implements Unbinder {
  private PersonZuopinFragment target;

  @UiThread
  public PersonZuopinFragment_ViewBinding(PersonZuopinFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, naming the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonZuopinFragment target = this.target;
    // A second unbind throws, so a binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
