/*
 * Looks up the six view fields of a PhotoAdapter.Holder by id inside the given row view, and
 * clears them on unbind. The constructor fills every field before the holder's own code uses them,
 * and unbind can run only once, because a second call finds target already null and throws.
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

public class PhotoAdapter$Holder_ViewBinding implements Unbinder {
  private PhotoAdapter.Holder target;

  @UiThread
  public PhotoAdapter$Holder_ViewBinding(PhotoAdapter.Holder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or has another type, and the
    // quoted field name appears in that error message.
    target.tuijianImg = Utils.findRequiredViewAsType(source, R.id.tuijian_img, "field 'tuijianImg'", OvalImageView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
    target.tuijianTitle = Utils.findRequiredViewAsType(source, R.id.tuijian_title, "field 'tuijianTitle'", TextView.class);
    target.tuijianAvater = Utils.findRequiredViewAsType(source, R.id.tuijian_avater, "field 'tuijianAvater'", ImageView.class);
    target.tuijianNick = Utils.findRequiredViewAsType(source, R.id.tuijian_nick, "field 'tuijianNick'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any repeat call stops at the check above instead of
    // clearing twice.
    this.target = null;

    target.tuijianImg = null;
    target.collectNum = null;
    target.tuijianTitle = null;
    target.tuijianAvater = null;
    target.tuijianNick = null;
    target.delete = null;
  }
}
