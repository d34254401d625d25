/*
 * Fills the avatar, nickname and location fields of a SearchAuthorAdapter.Holder from its item
 * view and clears them on unbind, after which the holder no longer references those views.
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

public class SearchAuthorAdapter$Holder_ViewBinding implements Unbinder {
  private SearchAuthorAdapter.Holder target;

  @UiThread
  public SearchAuthorAdapter$Holder_ViewBinding(SearchAuthorAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type.
    target.avater = Utils.findRequiredViewAsType(source, R.id.avater, "field 'avater'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAuthorAdapter.Holder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avater = null;
    target.nick = null;
    target.location = null;
  }
}
