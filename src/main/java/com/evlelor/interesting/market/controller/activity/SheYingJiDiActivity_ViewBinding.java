/*
 * Connects each `@BindView` field of `SheYingJiDiActivity` to its view, looked up by id under a
 * root view (by default the window's decor view), and clears them all again on `unbind`.
 * `findRequiredViewAsType` fails at binding time if an id is missing or has the wrong type, so the
 * layout and the fields must change together. `mPicker` is not a view and is not bound here.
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

public class SheYingJiDiActivity_ViewBinding implements Unbinder {
  private SheYingJiDiActivity target;

  @UiThread
  public SheYingJiDiActivity_ViewBinding(SheYingJiDiActivity target) {
    // Uses the decor view as the search root, so the layout must already be set on the window when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheYingJiDiActivity_ViewBinding(SheYingJiDiActivity target, View source) {
    this.target = target;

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
    // The plain lookup is enough here because the field is declared as a plain `View`, so no cast
    // is needed.
    target.selectTypeDivider = Utils.findRequiredView(source, R.id.selectTypeDivider, "field 'selectTypeDivider'");
    target.tvSelectedType = Utils.findRequiredViewAsType(source, R.id.selectedtype, "field 'tvSelectedType'", TextView.class);
    target.selectSheFen = Utils.findRequiredViewAsType(source, R.id.selectSheFen, "field 'selectSheFen'", TextView.class);
    target.selectArea = Utils.findRequiredViewAsType(source, R.id.selectArea, "field 'selectArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing `target` first makes a second `unbind` throw instead of nulling the fields again.
    SheYingJiDiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds its views, and any later access to
    // them throws `NullPointerException`.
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
    target.selectSheFen = null;
    target.selectArea = null;
  }
}
