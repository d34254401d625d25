/*
 * Fills the avatar, nickname, appointment-time, creation-time and new-marker fields of a
 * GetYuyueAdapter.Holder from its row when ButterKnife binds it. Unbind clears all five fields
 * along with the target. The constructor runs on the UI thread, and a second unbind throws.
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

public class GetYuyueAdapter$Holder_ViewBinding implements Unbinder {
  private GetYuyueAdapter.Holder target;

  @UiThread
  public GetYuyueAdapter$Holder_ViewBinding(GetYuyueAdapter.Holder target, View source) {
    this.target = target;

    target.itemAvater = Utils.findRequiredViewAsType(source, R.id.item_avater, "field 'itemAvater'", ImageView.class);
    target.itemNick = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'itemNick'", TextView.class);
    target.itemPrepareTime = Utils.findRequiredViewAsType(source, R.id.item_prepare_time, "field 'itemPrepareTime'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    // vNewYuYue is a plain View, so the untyped lookup is used. It still throws if the id is
    // missing from the row.
    target.vNewYuYue = Utils.findRequiredView(source, R.id.vNewYuYue, "field 'vNewYuYue'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GetYuyueAdapter.Holder target = this.target;
    // Dropping the target first makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAvater = null;
    target.itemNick = null;
    target.itemPrepareTime = null;
    target.itemTime = null;
    target.vNewYuYue = null;
  }
}
