/*
 * Binds the ten views of one MyPbPindanAdapter.Holder row to the holder's fields, and later clears
 * them. The constructor looks up each view by id in the row's root view and assigns it to the
 * holder. unbind reverses this and may run only once per binding, because it empties the stored
 * target.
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

public class MyPbPindanAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. The constructor sets it and unbind sets it back to null, which is
   * how a second unbind call is detected.
   */
  private MyPbPindanAdapter.Holder target;

  @UiThread
  public MyPbPindanAdapter$Holder_ViewBinding(MyPbPindanAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // has another type. The row layout must therefore contain every id used below.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'itemCount'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemMonth = Utils.findRequiredViewAsType(source, R.id.item_month, "field 'itemMonth'", TextView.class);
    target.itemDay = Utils.findRequiredViewAsType(source, R.id.item_day, "field 'itemDay'", TextView.class);
    target.itemXingqi = Utils.findRequiredViewAsType(source, R.id.item_xingqi, "field 'itemXingqi'", TextView.class);
    target.itemNick = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'itemNick'", TextView.class);
    target.itemAvater = Utils.findRequiredViewAsType(source, R.id.item_avater, "field 'itemAvater'", ImageView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ImageView.class);
    // vNewInfo is kept as a plain View, so no type is checked for it.
    target.vNewInfo = Utils.findRequiredView(source, R.id.vNewInfo, "field 'vNewInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPbPindanAdapter.Holder target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.itemTitle = null;
    target.itemCount = null;
    target.itemImg = null;
    target.itemMonth = null;
    target.itemDay = null;
    target.itemXingqi = null;
    target.itemNick = null;
    target.itemAvater = null;
    target.itemType = null;
    target.vNewInfo = null;
  }
}
