/*
 * Binds the five views of one Topic list row to a TuijianHolder and unbinds them again. The
 * constructor finds each view by id in the row root and stores it in the holder's fields. unbind
 * clears its own reference first and then nulls each field, so it can run only once.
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

public class TopicAdapter$TuijianHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. A null value here marks that unbind has already run.
   */
  private TopicAdapter.TuijianHolder target;

  @UiThread
  public TopicAdapter$TuijianHolder_ViewBinding(TopicAdapter.TuijianHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from item_home_zuopin or the view
    // there has another type.
    target.tuijianImg = Utils.findRequiredViewAsType(source, R.id.tuijian_img, "field 'tuijianImg'", ImageView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
    target.tuijianTitle = Utils.findRequiredViewAsType(source, R.id.tuijian_title, "field 'tuijianTitle'", TextView.class);
    target.tuijianAvater = Utils.findRequiredViewAsType(source, R.id.tuijian_avater, "field 'tuijianAvater'", ImageView.class);
    target.tuijianNick = Utils.findRequiredViewAsType(source, R.id.tuijian_nick, "field 'tuijianNick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAdapter.TuijianHolder target = this.target;
    // A second unbind finds the reference already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuijianImg = null;
    target.collectNum = null;
    target.tuijianTitle = null;
    target.tuijianAvater = null;
    target.tuijianNick = null;
  }
}
