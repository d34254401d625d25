/*
 * Fills the tuijianImg, video_flag and collectNum fields of a PersonZuopinAdapter.TuijianHolder
 * from its row view and clears them again in unbind. unbind may be called only once.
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

public class PersonZuopinAdapter$TuijianHolder_ViewBinding implements Unbinder {
  private PersonZuopinAdapter.TuijianHolder target;

  @UiThread
  public PersonZuopinAdapter$TuijianHolder_ViewBinding(PersonZuopinAdapter.TuijianHolder target,
      View source) {
    this.target = target;

    // A missing id or an unexpected view type makes the lookup throw, with the quoted field name
    // in the message.
    target.tuijianImg = Utils.findRequiredViewAsType(source, R.id.tuijian_img, "field 'tuijianImg'", ImageView.class);
    target.video_flag = Utils.findRequiredViewAsType(source, R.id.video_flag, "field 'video_flag'", ImageView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonZuopinAdapter.TuijianHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Emptying target first is what lets the null check catch a repeated unbind.
    this.target = null;

    target.tuijianImg = null;
    target.video_flag = null;
    target.collectNum = null;
  }
}
