/*
 * Connects the activity's annotated view fields to the views of its layout, and later releases
 * them. The constructor looks up each id in the given root view (the window's decor view by
 * default) and casts it to the field's type. unbind nulls every field and forgets the target, so
 * it can run only once.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.widge.tablayout.MagicIndicator;

public class PersonHomeActivity_ViewBinding implements Unbinder {
  private PersonHomeActivity target;

  @UiThread
  public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
    // Uses the decor view as the search root, so every id must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHomeActivity_ViewBinding(PersonHomeActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, naming the
    // field in the message. The activity's @BindView declarations and these lookups must name the
    // same ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.avater = Utils.findRequiredViewAsType(source, R.id.avater, "field 'avater'", ImageView.class);
    target.tvFasNum = Utils.findRequiredViewAsType(source, R.id.tv_fasNum, "field 'tvFasNum'", TextView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focusNum, "field 'tvFocusNum'", TextView.class);
    target.zanAndCollect = Utils.findRequiredViewAsType(source, R.id.zan_and_collect, "field 'zanAndCollect'", TextView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.signi = Utils.findRequiredViewAsType(source, R.id.signi, "field 'signi'", TextView.class);
    target.tvFocusStatus = Utils.findRequiredViewAsType(source, R.id.tv_focus_status, "field 'tvFocusStatus'", TextView.class);
    target.yuyueOnline = Utils.findRequiredViewAsType(source, R.id.yuyueOnline, "field 'yuyueOnline'", TextView.class);
    target.sendContact = Utils.findRequiredViewAsType(source, R.id.sendContact, "field 'sendContact'", TextView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.bottom_bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottom_bar'", LinearLayout.class);
    target.mode_mi = Utils.findRequiredViewAsType(source, R.id.mode_mi, "field 'mode_mi'", MagicIndicator.class);
    target.mode_vp = Utils.findRequiredViewAsType(source, R.id.mode_vp, "field 'mode_vp'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", FrameLayout.class);
    target.new_back_ll = Utils.findRequiredViewAsType(source, R.id.new_back_ll, "field 'new_back_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHomeActivity target = this.target;
    // A second call throws because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; any use of them after this
    // sees null.
    target.ivBack = null;
    target.backLl = null;
    target.avater = null;
    target.tvFasNum = null;
    target.tvFocusNum = null;
    target.zanAndCollect = null;
    target.nick = null;
    target.signi = null;
    target.tvFocusStatus = null;
    target.yuyueOnline = null;
    target.sendContact = null;
    target.barTitle = null;
    target.location = null;
    target.bottom_bar = null;
    target.mode_mi = null;
    target.mode_vp = null;
    target.appbar = null;
    target.title_bar = null;
    target.new_back_ll = null;
  }
}
