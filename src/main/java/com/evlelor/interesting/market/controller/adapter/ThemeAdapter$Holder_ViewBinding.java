/*
 * Fills a ThemeAdapter.Holder's six view fields from its row layout by id and clears them on
 * unbind, which may run only once; after that the holder keeps none of its views.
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

public class ThemeAdapter$Holder_ViewBinding implements Unbinder {
  private ThemeAdapter.Holder target;

  @UiThread
  public ThemeAdapter$Holder_ViewBinding(ThemeAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has a different class,
    // naming the field, so the item layout must contain all six ids.
    target.tuijianImg = Utils.findRequiredViewAsType(source, R.id.tuijian_img, "field 'tuijianImg'", ImageView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
    target.tuijianTitle = Utils.findRequiredViewAsType(source, R.id.tuijian_title, "field 'tuijianTitle'", TextView.class);
    target.tuijianAvater = Utils.findRequiredViewAsType(source, R.id.tuijian_avater, "field 'tuijianAvater'", ImageView.class);
    target.tuijianNick = Utils.findRequiredViewAsType(source, R.id.tuijian_nick, "field 'tuijianNick'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeAdapter.Holder target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of nulling again.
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
