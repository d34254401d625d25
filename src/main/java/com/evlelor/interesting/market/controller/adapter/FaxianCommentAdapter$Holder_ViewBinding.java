/*
 * Fills the avatar, author, content and time fields of a FaxianCommentAdapter.Holder from its
 * comment row when ButterKnife binds it. Unbind nulls all four fields and the target again. The
 * constructor runs on the UI thread, and unbind can succeed only once.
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

public class FaxianCommentAdapter$Holder_ViewBinding implements Unbinder {
  private FaxianCommentAdapter.Holder target;

  @UiThread
  public FaxianCommentAdapter$Holder_ViewBinding(FaxianCommentAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from item_comment_faxian or has another view type.
    // The quoted field name is used in the error text.
    target.avater = Utils.findRequiredViewAsType(source, R.id.avater, "field 'avater'", ImageView.class);
    target.who = Utils.findRequiredViewAsType(source, R.id.who, "field 'who'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaxianCommentAdapter.Holder target = this.target;
    // Clearing the target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avater = null;
    target.who = null;
    target.content = null;
    target.time = null;
  }
}
