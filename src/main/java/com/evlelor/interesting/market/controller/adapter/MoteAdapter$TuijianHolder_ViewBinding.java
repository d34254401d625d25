/*
 * Connects MoteAdapter.TuijianHolder's image, collect count, title, avatar and nick fields to
 * views in one row with ButterKnife. The constructor fills all five fields; unbind nulls them and
 * may be called only once.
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

public class MoteAdapter$TuijianHolder_ViewBinding implements Unbinder {
  private MoteAdapter.TuijianHolder target;

  @UiThread
  public MoteAdapter$TuijianHolder_ViewBinding(MoteAdapter.TuijianHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, and the quoted
    // field name appears in the message.
    target.tuijianImg = Utils.findRequiredViewAsType(source, R.id.tuijian_img, "field 'tuijianImg'", ImageView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
    target.tuijianTitle = Utils.findRequiredViewAsType(source, R.id.tuijian_title, "field 'tuijianTitle'", TextView.class);
    target.tuijianAvater = Utils.findRequiredViewAsType(source, R.id.tuijian_avater, "field 'tuijianAvater'", ImageView.class);
    target.tuijianNick = Utils.findRequiredViewAsType(source, R.id.tuijian_nick, "field 'tuijianNick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoteAdapter.TuijianHolder target = this.target;
    // target doubles as the bound flag, so calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuijianImg = null;
    target.collectNum = null;
    target.tuijianTitle = null;
    target.tuijianAvater = null;
    target.tuijianNick = null;
  }
}
