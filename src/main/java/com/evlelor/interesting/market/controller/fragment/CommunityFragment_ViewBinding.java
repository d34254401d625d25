/*
 * Binds CommunityFragment's four view fields, the search entry, message icon, tab strip and pager,
 * to their layout ids, and nulls them on unbind. A missing view or one of the wrong type fails at
 * binding time.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.widge.tablayout.MagicIndicator;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    target.commuateSearch = Utils.findRequiredViewAsType(source, R.id.commuate_search, "field 'commuateSearch'", LinearLayout.class);
    target.sociateMsg = Utils.findRequiredViewAsType(source, R.id.sociate_msg, "field 'sociateMsg'", ImageView.class);
    target.mode_mi = Utils.findRequiredViewAsType(source, R.id.mode_mi, "field 'mode_mi'", MagicIndicator.class);
    target.mode_vp = Utils.findRequiredViewAsType(source, R.id.mode_vp, "field 'mode_vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // The target is set to null before the fields are cleared, so calling unbind twice throws
    // rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commuateSearch = null;
    target.sociateMsg = null;
    target.mode_mi = null;
    target.mode_vp = null;
  }
}
