/*
 * Assigns MerchantsCerActivity's nine view fields from the activity's view tree and sets them back
 * to null in unbind. The one-argument constructor uses the window's decor view as the search root,
 * so the layout must already be in the window; the two-argument form accepts any root. unbind can
 * run once per instance.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoRelativeLayout;

public class MerchantsCerActivity_ViewBinding implements Unbinder {
  private MerchantsCerActivity target;

  @UiThread
  public MerchantsCerActivity_ViewBinding(MerchantsCerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantsCerActivity_ViewBinding(MerchantsCerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class; the quoted field
    // name appears in that error.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.industry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industry'", EditText.class);
    // View ids and field names differ in spelling here and below; for example, upload_idcard fills
    // uploadIdcard.
    target.uploadIdcard = Utils.findRequiredViewAsType(source, R.id.upload_idcard, "field 'uploadIdcard'", AutoRelativeLayout.class);
    target.selectSheFen = Utils.findRequiredViewAsType(source, R.id.selectSheFen, "field 'selectSheFen'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", AutoRelativeLayout.class);
    target.selectArea = Utils.findRequiredViewAsType(source, R.id.selectArea, "field 'selectArea'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantsCerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds its views.
    target.appBar = null;
    target.industry = null;
    target.uploadIdcard = null;
    target.selectSheFen = null;
    target.area = null;
    target.selectArea = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.getCode = null;
  }
}
