/*
 * Connects the four views of a HuatiAdapter.MyHolder row to its fields by looking each up by id in
 * the row's root view, and unbind later releases them. The constructor must set the shared target
 * first, and unbind succeeds only once.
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

public class HuatiAdapter$MyHolder_ViewBinding implements Unbinder {
  private HuatiAdapter.MyHolder target;

  @UiThread
  public HuatiAdapter$MyHolder_ViewBinding(HuatiAdapter.MyHolder target, View source) {
    this.target = target;

    target.huatiImg = Utils.findRequiredViewAsType(source, R.id.huati_img, "field 'huatiImg'", ImageView.class);
    target.huatiTitle = Utils.findRequiredViewAsType(source, R.id.huati_title, "field 'huatiTitle'", TextView.class);
    target.zhutiNum = Utils.findRequiredViewAsType(source, R.id.zhuti_num, "field 'zhutiNum'", TextView.class);
    target.taolunNum = Utils.findRequiredViewAsType(source, R.id.taolun_num, "field 'taolunNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuatiAdapter.MyHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huatiImg = null;
    target.huatiTitle = null;
    target.zhutiNum = null;
    target.taolunNum = null;
  }
}
