/*
 * Binds the five view fields of a CollectAdapter.TuijianHolder to children of the given item view,
 * and releases them on unbind. The constructor needs every id to be present with the expected
 * widget type. Unbind clears the stored target first, so calling it twice throws
 * IllegalStateException.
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

public class CollectAdapter$TuijianHolder_ViewBinding implements Unbinder {
  private CollectAdapter.TuijianHolder target;

  @UiThread
  public CollectAdapter$TuijianHolder_ViewBinding(CollectAdapter.TuijianHolder target, View source) {
    this.target = target;

    // Each lookup fails on its own with an error quoting the field name, so a layout missing any
    // one of these ids aborts binding of the whole holder.
    target.tuijianImg = Utils.findRequiredViewAsType(source, R.id.tuijian_img, "field 'tuijianImg'", ImageView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
    target.tuijianTitle = Utils.findRequiredViewAsType(source, R.id.tuijian_title, "field 'tuijianTitle'", TextView.class);
    target.tuijianAvater = Utils.findRequiredViewAsType(source, R.id.tuijian_avater, "field 'tuijianAvater'", ImageView.class);
    target.tuijianNick = Utils.findRequiredViewAsType(source, R.id.tuijian_nick, "field 'tuijianNick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectAdapter.TuijianHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.tuijianImg = null;
    target.collectNum = null;
    target.tuijianTitle = null;
    target.tuijianAvater = null;
    target.tuijianNick = null;
  }
}
