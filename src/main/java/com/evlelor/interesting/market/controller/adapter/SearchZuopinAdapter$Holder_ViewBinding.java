/*
 * Fills the image, title and description fields of a SearchZuopinAdapter.Holder from its item view
 * and clears them on unbind, after which the holder no longer references those views.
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

public class SearchZuopinAdapter$Holder_ViewBinding implements Unbinder {
  private SearchZuopinAdapter.Holder target;

  @UiThread
  public SearchZuopinAdapter$Holder_ViewBinding(SearchZuopinAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type.
    target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchZuopinAdapter.Holder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImg = null;
    target.title = null;
    target.des = null;
  }
}
