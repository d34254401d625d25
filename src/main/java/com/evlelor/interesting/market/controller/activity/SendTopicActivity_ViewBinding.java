/*
 * Binds the five views that SendTopicActivity uses (title bar, send button, text editor, upload
 * button and image row) into that activity's fields. The one-argument constructor searches under
 * the window's decor view, so the content view must already be set. Each missing id or wrong type
 * throws, naming the field. unbind succeeds only once, clearing the activity reference first and
 * then every bound field.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;

public class SendTopicActivity_ViewBinding implements Unbinder {
  private SendTopicActivity target;

  @UiThread
  public SendTopicActivity_ViewBinding(SendTopicActivity target) {
    // Uses the decor view as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendTopicActivity_ViewBinding(SendTopicActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", RelativeLayout.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendTopicActivity target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.send = null;
    target.edtContent = null;
    target.imgUp = null;
    target.showImg = null;
  }
}
