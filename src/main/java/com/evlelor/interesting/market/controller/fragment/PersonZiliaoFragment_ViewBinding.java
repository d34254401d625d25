/*
 * Wires the views of a PersonZiliaoFragment layout into that fragment's fields and later releases
 * them. The constructor looks up each id in source and stores the view on target. unbind then
 * clears target and each of those fields. So construction must come before unbind, and unbind can
 * run only once per binding.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;

public class PersonZiliaoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private PersonZiliaoFragment target;

  @UiThread
  public PersonZiliaoFragment_ViewBinding(PersonZiliaoFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw if an id is missing from source, or if the found view
    // is not of the given class. A layout lacking any of these ids therefore fails here rather
    // than later, when the field is used.
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.nouse = Utils.findRequiredViewAsType(source, R.id.nouse, "field 'nouse'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.iscer = Utils.findRequiredViewAsType(source, R.id.iscer, "field 'iscer'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", TextView.class);
    target.hyjy = Utils.findRequiredViewAsType(source, R.id.hyjy, "field 'hyjy'", LinearLayout.class);
    target.cysj_ll = Utils.findRequiredViewAsType(source, R.id.cysj_ll, "field 'cysj_ll'", LinearLayout.class);
    // The line and divider views are taken as plain View, so no type check applies to them.
    target.hyjy_line = Utils.findRequiredView(source, R.id.hyjy_line, "field 'hyjy_line'");
    target.fg_ll = Utils.findRequiredViewAsType(source, R.id.fg_ll, "field 'fg_ll'", LinearLayout.class);
    target.cysj_line = Utils.findRequiredView(source, R.id.cysj_line, "field 'cysj_line'");
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.dividerAddress = Utils.findRequiredView(source, R.id.dividerAddress, "field 'dividerAddress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before the fields are cleared means the binding no longer refers to the
    // fragment, and a second unbind throws at the check above.
    PersonZiliaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the view tree, so fragment code that
    // runs after unbind sees null in these fields and must check for it.
    target.sex = null;
    target.nouse = null;
    target.id = null;
    target.iscer = null;
    target.time = null;
    target.experience = null;
    target.style = null;
    target.hyjy = null;
    target.cysj_ll = null;
    target.hyjy_line = null;
    target.fg_ll = null;
    target.cysj_line = null;
    target.ll_sex = null;
    target.ll_city = null;
    target.tv_city = null;
    target.ll_address = null;
    target.tv_address = null;
    target.dividerAddress = null;
  }
}
