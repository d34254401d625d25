/*
 * Fills PeixunJigouActivity's twenty view fields by looking each id up under a root view, and sets
 * them all back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. unbind works once; a second call throws.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoRelativeLayout;

public class PeixunJigouActivity_ViewBinding implements Unbinder {
  private PeixunJigouActivity target;

  @UiThread
  public PeixunJigouActivity_ViewBinding(PeixunJigouActivity target) {
    // The decor view holds the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeixunJigouActivity_ViewBinding(PeixunJigouActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the id is missing or its view
    // has the wrong type. The field names in these strings are for that message only.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.cerName = Utils.findRequiredViewAsType(source, R.id.cer_name, "field 'cerName'", EditText.class);
    target.cerIdcard = Utils.findRequiredViewAsType(source, R.id.cer_idcard, "field 'cerIdcard'", EditText.class);
    target.uploadYingye = Utils.findRequiredViewAsType(source, R.id.upload_yingye, "field 'uploadYingye'", AutoRelativeLayout.class);
    target.uploadIdcard = Utils.findRequiredViewAsType(source, R.id.upload_idcard, "field 'uploadIdcard'", AutoRelativeLayout.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.ivIsopen = Utils.findRequiredViewAsType(source, R.id.iv_isopen, "field 'ivIsopen'", ImageView.class);
    target.isOpen = Utils.findRequiredViewAsType(source, R.id.isOpen, "field 'isOpen'", AutoRelativeLayout.class);
    target.showBuy = Utils.findRequiredViewAsType(source, R.id.showBuy, "field 'showBuy'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.righTitle = Utils.findRequiredViewAsType(source, R.id.righTitle, "field 'righTitle'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", AutoRelativeLayout.class);
    target.selectType = Utils.findRequiredViewAsType(source, R.id.select_type, "field 'selectType'", AutoRelativeLayout.class);
    // Bound as a plain View, so no type is checked for this field.
    target.selectTypeDivider = Utils.findRequiredView(source, R.id.selectTypeDivider, "field 'selectTypeDivider'");
    target.tvSelectedType = Utils.findRequiredViewAsType(source, R.id.selectedtype, "field 'tvSelectedType'", TextView.class);
    target.selectArea = Utils.findRequiredViewAsType(source, R.id.selectArea, "field 'selectArea'", TextView.class);
    target.selectYinye = Utils.findRequiredViewAsType(source, R.id.selectYinye, "field 'selectYinye'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeixunJigouActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity holds no view after unbind.
    target.appBar = null;
    target.cerName = null;
    target.cerIdcard = null;
    target.uploadYingye = null;
    target.uploadIdcard = null;
    target.edtAddress = null;
    target.ivIsopen = null;
    target.isOpen = null;
    target.showBuy = null;
    target.edtPhone = null;
    target.code = null;
    target.righTitle = null;
    target.edtCode = null;
    target.getCode = null;
    target.area = null;
    target.selectType = null;
    target.selectTypeDivider = null;
    target.tvSelectedType = null;
    target.selectArea = null;
    target.selectYinye = null;
  }
}
