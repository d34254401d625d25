/*
 * Shows MinerPindanBean result entries in a RecyclerView, one row per entry. Each row has a title,
 * join count, image, creation month, day and weekday, nickname, avatar and a badge chosen by
 * verify type. onCreateViewHolder inflates the row and passes it through AutoUtils.auto.
 * onBindViewHolder fills the row from the inherited mData list by position. Tapping a row hands
 * that entry's id to the listener registered with setOnItemClickListener.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;

public class MinerPindanAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The Holder whose fields this binding fills; unbind sets it to null to mark the binding as
   * cleared.
   */
  private MinerPindanAdapter.Holder target;

  @UiThread
  public MinerPindanAdapter$Holder_ViewBinding(MinerPindanAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and checks its class. The quoted field name
    // only appears in the error thrown when the view is missing or has another type.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'itemCount'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemMonth = Utils.findRequiredViewAsType(source, R.id.item_month, "field 'itemMonth'", TextView.class);
    target.itemDay = Utils.findRequiredViewAsType(source, R.id.item_day, "field 'itemDay'", TextView.class);
    target.itemXingqi = Utils.findRequiredViewAsType(source, R.id.item_xingqi, "field 'itemXingqi'", TextView.class);
    target.itemNick = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'itemNick'", TextView.class);
    target.itemAvater = Utils.findRequiredViewAsType(source, R.id.item_avater, "field 'itemAvater'", ImageView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinerPindanAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws, so fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemCount = null;
    target.itemImg = null;
    target.itemMonth = null;
    target.itemDay = null;
    target.itemXingqi = null;
    target.itemNick = null;
    target.itemAvater = null;
    target.itemType = null;
  }
}
