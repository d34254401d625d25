/*
 * Assigns the seven view fields of SearchItemActivity from the layout by id, and sets them back to
 * null on unbind. Lookups fail when an id is missing or has the wrong class. unbind may run only
 * once.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SearchItemActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which marks the bindings as cleared.
   */
  private SearchItemActivity target;

  @UiThread
  public SearchItemActivity_ViewBinding(SearchItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchItemActivity_ViewBinding(SearchItemActivity target, View source) {
    this.target = target;

    // Every id must exist in the activity's layout with the stated class, or binding throws,
    // naming the quoted field.
    target.zuopinSearch = Utils.findRequiredViewAsType(source, R.id.zuopin_search, "field 'zuopinSearch'", AutoLinearLayout.class);
    target.zuopinMsg = Utils.findRequiredViewAsType(source, R.id.zuopin_msg, "field 'zuopinMsg'", ImageView.class);
    target.mote = Utils.findRequiredViewAsType(source, R.id.mote, "field 'mote'", TextView.class);
    target.huazhuangshi = Utils.findRequiredViewAsType(source, R.id.huazhuangshi, "field 'huazhuangshi'", TextView.class);
    target.sheying = Utils.findRequiredViewAsType(source, R.id.sheying, "field 'sheying'", TextView.class);
    target.shipin = Utils.findRequiredViewAsType(source, R.id.shipin, "field 'shipin'", TextView.class);
    target.houqi = Utils.findRequiredViewAsType(source, R.id.houqi, "field 'houqi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchItemActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zuopinSearch = null;
    target.zuopinMsg = null;
    target.mote = null;
    target.huazhuangshi = null;
    target.sheying = null;
    target.shipin = null;
    target.houqi = null;
  }
}
