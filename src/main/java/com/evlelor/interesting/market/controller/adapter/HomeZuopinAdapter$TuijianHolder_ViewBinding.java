/*
 * Connects the six views of a TuijianHolder row to its fields. The constructor finds each view by
 * id inside the row's root view and assigns it, and unbind later drops those references. Both
 * steps share the stored target, so unbind works only once after construction.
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
import com.evlelor.interesting.market.view.OvalImageView;

public class HomeZuopinAdapter$TuijianHolder_ViewBinding implements Unbinder {
  private HomeZuopinAdapter.TuijianHolder target;

  @UiThread
  public HomeZuopinAdapter$TuijianHolder_ViewBinding(HomeZuopinAdapter.TuijianHolder target, View source) {
    this.target = target;

    // Each lookup demands a view of the given type, and the quoted field name identifies the
    // failing field in the error if it is missing.
    target.tuijianImg = Utils.findRequiredViewAsType(source, R.id.tuijian_img, "field 'tuijianImg'", OvalImageView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
    target.tuijianTitle = Utils.findRequiredViewAsType(source, R.id.tuijian_title, "field 'tuijianTitle'", TextView.class);
    target.tuijianAvater = Utils.findRequiredViewAsType(source, R.id.tuijian_avater, "field 'tuijianAvater'", ImageView.class);
    target.tuijianNick = Utils.findRequiredViewAsType(source, R.id.tuijian_nick, "field 'tuijianNick'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeZuopinAdapter.TuijianHolder target = this.target;
    // Checking and clearing target before the fields means a repeated unbind call throws rather
    // than running on an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuijianImg = null;
    target.collectNum = null;
    target.tuijianTitle = null;
    target.tuijianAvater = null;
    target.tuijianNick = null;
    target.ivPlay = null;
  }
}
