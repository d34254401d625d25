/*
 * Looks up the views of a PrepareDetailActivity by resource id, writes them into its fields, and
 * later clears those same fields. The one-argument constructor searches the activity's window and
 * hands off to the two-argument constructor, which does the lookups. Binding fails if any id is
 * missing or its view has the wrong type. unbind can succeed only once per binding, because the
 * second call finds target already null and throws IllegalStateException.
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
import com.evlelor.interesting.market.view.AppTitleBar;

public class PrepareDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private PrepareDetailActivity target;

  @UiThread
  public PrepareDetailActivity_ViewBinding(PrepareDetailActivity target) {
    // The decor view holds the activity's layout only after its content view is set, so this
    // constructor must run after that point or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepareDetailActivity_ViewBinding(PrepareDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view cannot be cast to the given
    // class; the quoted field name appears in that error.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.detailAvater = Utils.findRequiredViewAsType(source, R.id.detail_avater, "field 'detailAvater'", ImageView.class);
    target.detailNick = Utils.findRequiredViewAsType(source, R.id.detail_nick, "field 'detailNick'", TextView.class);
    target.detailType = Utils.findRequiredViewAsType(source, R.id.detail_type, "field 'detailType'", TextView.class);
    target.detailLocation = Utils.findRequiredViewAsType(source, R.id.detail_location, "field 'detailLocation'", TextView.class);
    target.detailPreparetime = Utils.findRequiredViewAsType(source, R.id.detail_preparetime, "field 'detailPreparetime'", TextView.class);
    target.detailDes = Utils.findRequiredViewAsType(source, R.id.detail_des, "field 'detailDes'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
    target.img_info = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'img_info'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepareDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the views means a repeated unbind stops at the check above
    // instead of touching the activity again.
    this.target = null;

    target.appBar = null;
    target.detailAvater = null;
    target.detailNick = null;
    target.detailType = null;
    target.detailLocation = null;
    target.detailPreparetime = null;
    target.detailDes = null;
    target.detailTime = null;
    target.img_info = null;
  }
}
