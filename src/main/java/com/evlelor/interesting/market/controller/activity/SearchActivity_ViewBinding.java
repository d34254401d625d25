/*
 * Assigns each view field of SearchActivity from the layout, and sets them back to null on unbind.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches the given view. Each lookup fails when its id is missing or the view is not of the
 * stated class, and the quoted field name appears in the error. unbind may run only once; it drops
 * the target and nulls every field it bound.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window content, so every id must be somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // These fields must stay assigned here while initView and the listeners use them; a missing
    // view fails now rather than at first use.
    target.zuopinSearch = Utils.findRequiredViewAsType(source, R.id.zuopin_search, "field 'zuopinSearch'", AutoLinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.zuopin = Utils.findRequiredViewAsType(source, R.id.zuopin, "field 'zuopin'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.tiezi = Utils.findRequiredViewAsType(source, R.id.tiezi, "field 'tiezi'", TextView.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", TextView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", TextView.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", TextView.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.four, "field 'four'", TextView.class);
    target.five = Utils.findRequiredViewAsType(source, R.id.five, "field 'five'", TextView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", AutoLinearLayout.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", FrameLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", AutoLinearLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", AutoLinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", AutoLinearLayout.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.llThree, "field 'llThree'", AutoLinearLayout.class);
    target.llFour = Utils.findRequiredViewAsType(source, R.id.llFour, "field 'llFour'", AutoLinearLayout.class);
    target.llFive = Utils.findRequiredViewAsType(source, R.id.llFive, "field 'llFive'", AutoLinearLayout.class);
    target.edtRecycle = Utils.findRequiredViewAsType(source, R.id.edtRecycle, "field 'edtRecycle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.zuopinSearch = null;
    target.cancel = null;
    target.zuopin = null;
    target.author = null;
    target.tiezi = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.hot = null;
    target.edtContent = null;
    target.searchContent = null;
    target.tabs = null;
    target.llOne = null;
    target.llTwo = null;
    target.llThree = null;
    target.llFour = null;
    target.llFive = null;
    target.edtRecycle = null;
  }
}
