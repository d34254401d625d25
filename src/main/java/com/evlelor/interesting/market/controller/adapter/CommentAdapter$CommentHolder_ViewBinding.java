/*
 * Connects the seven view fields of a CommentAdapter comment row to views looked up by id in the
 * inflated row, and sets them back to null on unbind. The constructor has to run before the holder
 * reads any field. Unbind may run only once per binding.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;

public class CommentAdapter$CommentHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentHolder target;

  @UiThread
  public CommentAdapter$CommentHolder_ViewBinding(CommentAdapter.CommentHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or holds a view of another type, and the
    // quoted field name appears in the message. A layout change therefore fails when the holder is
    // created, not when a field is first used.
    target.itemAvater = Utils.findRequiredViewAsType(source, R.id.item_avater, "field 'itemAvater'", ImageView.class);
    target.itemNick = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'itemNick'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemZan = Utils.findRequiredViewAsType(source, R.id.item_zan, "field 'itemZan'", TextView.class);
    target.itemReply = Utils.findRequiredViewAsType(source, R.id.item_reply, "field 'itemReply'", TextView.class);
    target.itemLlReply = Utils.findRequiredViewAsType(source, R.id.item_ll_reply, "field 'itemLlReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentHolder target = this.target;
    // The stored target is set to null before the fields are cleared, so a second unbind finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAvater = null;
    target.itemNick = null;
    target.itemContent = null;
    target.itemTime = null;
    target.itemZan = null;
    target.itemReply = null;
    target.itemLlReply = null;
  }
}
