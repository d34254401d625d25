/*
 * Binds each @BindView field of HouqiZhizuoActivity to its view by id and type when it is
 * constructed, and unbind() clears them all again. The target field also serves as the bound flag,
 * so unbind() can succeed only once.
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

public class HouqiZhizuoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a later unbind() call sees the null and throws.
   */
  private HouqiZhizuoActivity target;

  @UiThread
  public HouqiZhizuoActivity_ViewBinding(HouqiZhizuoActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set or
    // the lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouqiZhizuoActivity_ViewBinding(HouqiZhizuoActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and the given type; the quoted field name is used in
    // the error message when the view is missing or has the wrong type.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.cerName = Utils.findRequiredViewAsType(source, R.id.cer_name, "field 'cerName'", EditText.class);
    target.cerSex = Utils.findRequiredViewAsType(source, R.id.cer_sex, "field 'cerSex'", TextView.class);
    target.uploadIdcard = Utils.findRequiredViewAsType(source, R.id.upload_idcard, "field 'uploadIdcard'", AutoRelativeLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", AutoRelativeLayout.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.weibo = Utils.findRequiredViewAsType(source, R.id.weibo, "field 'weibo'", EditText.class);
    target.getHornor = Utils.findRequiredViewAsType(source, R.id.getHornor, "field 'getHornor'", AutoRelativeLayout.class);
    target.isOpen = Utils.findRequiredViewAsType(source, R.id.isOpen, "field 'isOpen'", AutoRelativeLayout.class);
    target.ivIsopen = Utils.findRequiredViewAsType(source, R.id.iv_isopen, "field 'ivIsopen'", ImageView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", AutoRelativeLayout.class);
    target.isShow = Utils.findRequiredViewAsType(source, R.id.isShow, "field 'isShow'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.worktime = Utils.findRequiredViewAsType(source, R.id.worktime, "field 'worktime'", AutoRelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.selectSheFen = Utils.findRequiredViewAsType(source, R.id.selectSheFen, "field 'selectSheFen'", TextView.class);
    target.selectSex = Utils.findRequiredViewAsType(source, R.id.selectSex, "field 'selectSex'", TextView.class);
    target.selectArea = Utils.findRequiredViewAsType(source, R.id.selectArea, "field 'selectArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouqiZhizuoActivity target = this.target;
    // A second call to unbind() fails here rather than silently clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds its view references.
    target.appBar = null;
    target.cerName = null;
    target.cerSex = null;
    target.uploadIdcard = null;
    target.area = null;
    target.wx = null;
    target.email = null;
    target.weibo = null;
    target.getHornor = null;
    target.isOpen = null;
    target.ivIsopen = null;
    target.sex = null;
    target.isShow = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.getCode = null;
    target.worktime = null;
    target.tvTime = null;
    target.selectSheFen = null;
    target.selectSex = null;
    target.selectArea = null;
  }
}
