/*
 * Connects MainActivity's annotated fields to views: the constructor looks up each id in the given
 * root and assigns the typed view, and unbind sets the same eight fields back to null. One
 * instance serves one activity and can be unbound only once.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the lookups need the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, with the quoted field name in the
    // message.
    target.btnNav1 = Utils.findRequiredViewAsType(source, R.id.btn_nav1, "field 'btnNav1'", AppCompatButton.class);
    target.btnNav2 = Utils.findRequiredViewAsType(source, R.id.btn_nav2, "field 'btnNav2'", AppCompatButton.class);
    target.btnNav3 = Utils.findRequiredViewAsType(source, R.id.btn_nav3, "field 'btnNav3'", AppCompatButton.class);
    target.btnNav4 = Utils.findRequiredViewAsType(source, R.id.btn_nav4, "field 'btnNav4'", AppCompatButton.class);
    target.btnNav5 = Utils.findRequiredViewAsType(source, R.id.btn_nav5, "field 'btnNav5'", AppCompatButton.class);
    target.llNav3 = Utils.findRequiredViewAsType(source, R.id.nav3, "field 'llNav3'", LinearLayout.class);
    target.navPublish = Utils.findRequiredViewAsType(source, R.id.nav_publish, "field 'navPublish'", AppCompatButton.class);
    target.bottom_bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottom_bar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNav1 = null;
    target.btnNav2 = null;
    target.btnNav3 = null;
    target.btnNav4 = null;
    target.btnNav5 = null;
    target.llNav3 = null;
    target.navPublish = null;
    target.bottom_bar = null;
  }
}
