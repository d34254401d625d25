/*
 * ButterKnife binding for `ModelCerActivity`: the constructor finds each view by id in a root view
 * and assigns it to the matching field, and `unbind` sets those fields back to null. With one
 * argument, the root is the activity window's decor view. Lookups go through
 * `findRequiredViewAsType`, which fails with the quoted field description if a view is missing or
 * has the wrong type.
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ModelCerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after `unbind`; that null is what detects a second call.
   */
  private ModelCerActivity target;

  @UiThread
  public ModelCerActivity_ViewBinding(ModelCerActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when binding
    // happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelCerActivity_ViewBinding(ModelCerActivity target, View source) {
    this.target = target;

    // Each lookup needs a matching id and type in the layout; a missing view or a wrong type fails
    // the whole binding at that field.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.cerName = Utils.findRequiredViewAsType(source, R.id.cer_name, "field 'cerName'", EditText.class);
    target.cerSex = Utils.findRequiredViewAsType(source, R.id.cer_sex, "field 'cerSex'", TextView.class);
    target.uploadIdcard = Utils.findRequiredViewAsType(source, R.id.upload_idcard, "field 'uploadIdcard'", AutoRelativeLayout.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", EditText.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", EditText.class);
    target.sanwei = Utils.findRequiredViewAsType(source, R.id.sanwei, "field 'sanwei'", EditText.class);
    target.waimo = Utils.findRequiredViewAsType(source, R.id.waimo, "field 'waimo'", AutoRelativeLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", AutoRelativeLayout.class);
    target.getHornor = Utils.findRequiredViewAsType(source, R.id.getHornor, "field 'getHornor'", AutoRelativeLayout.class);
    target.tvWaimo = Utils.findRequiredViewAsType(source, R.id.tv_waimo, "field 'tvWaimo'", ImageView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", AutoLinearLayout.class);
    target.isShow = Utils.findRequiredViewAsType(source, R.id.isShow, "field 'isShow'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.worktime = Utils.findRequiredViewAsType(source, R.id.worktime, "field 'worktime'", AutoRelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.selectSheFen = Utils.findRequiredViewAsType(source, R.id.selectSheFen, "field 'selectSheFen'", TextView.class);
    target.selectArea = Utils.findRequiredViewAsType(source, R.id.selectArea, "field 'selectArea'", TextView.class);
    target.selectRongYu = Utils.findRequiredViewAsType(source, R.id.selectRongYu, "field 'selectRongYu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelCerActivity target = this.target;
    // `unbind` works only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer keeps references to the views; using them
    // after this point gives null references.
    target.appBar = null;
    target.cerName = null;
    target.cerSex = null;
    target.uploadIdcard = null;
    target.height = null;
    target.weight = null;
    target.sanwei = null;
    target.waimo = null;
    target.area = null;
    target.getHornor = null;
    target.tvWaimo = null;
    target.sex = null;
    target.isShow = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.getCode = null;
    target.worktime = null;
    target.tvTime = null;
    target.selectSheFen = null;
    target.selectArea = null;
    target.selectRongYu = null;
  }
}
