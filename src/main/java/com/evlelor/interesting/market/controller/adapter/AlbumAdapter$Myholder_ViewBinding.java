/*
 * Wires the three view fields of an AlbumAdapter.Myholder to child views of the given root, then
 * nulls them on unbind. The constructor must run first. The first unbind clears the stored target,
 * so a second call throws.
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

public class AlbumAdapter$Myholder_ViewBinding implements Unbinder {
  private AlbumAdapter.Myholder target;

  @UiThread
  public AlbumAdapter$Myholder_ViewBinding(AlbumAdapter.Myholder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.albumImg = Utils.findRequiredViewAsType(source, R.id.album_img, "field 'albumImg'", ImageView.class);
    target.videoTab = Utils.findRequiredViewAsType(source, R.id.videoTab, "field 'videoTab'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_Num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.Myholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumImg = null;
    target.videoTab = null;
    target.tvNum = null;
  }
}
