/*
 * Fills the cover image, video marker and collection count fields of a ShequAdapter_New.MyHolder
 * from its item view and clears them on unbind.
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

public class ShequAdapter_New$MyHolder_ViewBinding implements Unbinder {
  private ShequAdapter_New.MyHolder target;

  @UiThread
  public ShequAdapter_New$MyHolder_ViewBinding(ShequAdapter_New.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type.
    target.tuijianImg = Utils.findRequiredViewAsType(source, R.id.tuijian_img, "field 'tuijianImg'", ImageView.class);
    target.video_flag = Utils.findRequiredViewAsType(source, R.id.video_flag, "field 'video_flag'", ImageView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShequAdapter_New.MyHolder target = this.target;
    // target is nulled first, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuijianImg = null;
    target.video_flag = null;
    target.collectNum = null;
  }
}
