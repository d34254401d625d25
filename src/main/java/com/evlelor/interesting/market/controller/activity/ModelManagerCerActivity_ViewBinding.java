/*
 * Binds the twelve view fields of ModelManagerCerActivity by id and releases them again. Each
 * lookup uses Utils.findRequiredViewAsType, which fails with an error naming the field if the id
 * is absent or has another type, so the layout must contain every id listed. unbind nulls the same
 * twelve fields and the stored target.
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

public class ModelManagerCerActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. A null value marks the bindings as already released.
   */
  private ModelManagerCerActivity target;

  @UiThread
  public ModelManagerCerActivity_ViewBinding(ModelManagerCerActivity target) {
    // Without an explicit root, the window's decor view is searched, and it holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelManagerCerActivity_ViewBinding(ModelManagerCerActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.cerName = Utils.findRequiredViewAsType(source, R.id.cer_name, "field 'cerName'", EditText.class);
    target.uploadIdcard = Utils.findRequiredViewAsType(source, R.id.upload_idcard, "field 'uploadIdcard'", AutoRelativeLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", AutoRelativeLayout.class);
    target.isShow = Utils.findRequiredViewAsType(source, R.id.isShow, "field 'isShow'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.worktime = Utils.findRequiredViewAsType(source, R.id.worktime, "field 'worktime'", AutoRelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.selectSheFen = Utils.findRequiredViewAsType(source, R.id.selectSheFen, "field 'selectSheFen'", TextView.class);
    target.selectArea = Utils.findRequiredViewAsType(source, R.id.selectArea, "field 'selectArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelManagerCerActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.cerName = null;
    target.uploadIdcard = null;
    target.area = null;
    target.isShow = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.getCode = null;
    target.worktime = null;
    target.tvTime = null;
    target.selectSheFen = null;
    target.selectArea = null;
  }
}
