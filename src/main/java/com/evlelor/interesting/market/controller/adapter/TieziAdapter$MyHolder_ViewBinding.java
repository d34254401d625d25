package com.evlelor.interesting.market.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;

/**
 * Binds the five views of TieziAdapter.MyHolder, including the delete button, and clears them on
 * unbind.
 */
public class TieziAdapter$MyHolder_ViewBinding implements Unbinder {
  private TieziAdapter.MyHolder target;

  @UiThread
  public TieziAdapter$MyHolder_ViewBinding(TieziAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view has another type.
    target.tieziIv = Utils.findRequiredViewAsType(source, R.id.tiezi_iv, "field 'tieziIv'", ImageView.class);
    target.del_iv = Utils.findRequiredViewAsType(source, R.id.del_iv, "field 'del_iv'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.tiezi_title = Utils.findRequiredViewAsType(source, R.id.tiezi_title, "field 'tiezi_title'", TextView.class);
    target.tvTiziPinDanNum = Utils.findRequiredViewAsType(source, R.id.tvTiziPinDanNum, "field 'tvTiziPinDanNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TieziAdapter.MyHolder target = this.target;
    // Clearing target first means a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tieziIv = null;
    target.del_iv = null;
    target.iv_video = null;
    target.tiezi_title = null;
    target.tvTiziPinDanNum = null;
  }
}
