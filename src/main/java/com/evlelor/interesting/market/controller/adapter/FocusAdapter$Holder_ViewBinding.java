/*
 * Fills the avatar, nickname and follow-button fields of a FocusAdapter.Holder from its row when
 * ButterKnife binds it, and nulls them on unbind. The constructor runs on the UI thread. Unbind
 * works once and throws afterwards, because it drops the target.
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

public class FocusAdapter$Holder_ViewBinding implements Unbinder {
  private FocusAdapter.Holder target;

  @UiThread
  public FocusAdapter$Holder_ViewBinding(FocusAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from item_focus or the view type does not match. The
    // quoted field name appears in the message.
    target.itemAvater = Utils.findRequiredViewAsType(source, R.id.item_avater, "field 'itemAvater'", ImageView.class);
    target.itemNick = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'itemNick'", TextView.class);
    target.itemFocus = Utils.findRequiredViewAsType(source, R.id.item_focus, "field 'itemFocus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAvater = null;
    target.itemNick = null;
    target.itemFocus = null;
  }
}
