/*
 * Wires the certification form's views into HuazhuangCerActivity and releases them again. The
 * constructor looks up twenty-one views by id in a root view and assigns each to the matching
 * activity field. unbind drops the activity reference first and then nulls every field, so it can
 * run only once per binding. The two constructors differ only in where the search starts: either
 * the activity's window or a view the caller passes in.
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

public class HuazhuangCerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value afterwards means the bindings are already
   * cleared, and a second unbind then throws.
   */
  private HuazhuangCerActivity target;

  @UiThread
  public HuazhuangCerActivity_ViewBinding(HuazhuangCerActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set.
    // Otherwise the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuazhuangCerActivity_ViewBinding(HuazhuangCerActivity target, View source) {
    this.target = target;

    // Each lookup takes the id, a description and the expected class. The description names the
    // field in the error raised when the view is missing or of another class. A single absent id
    // stops the whole binding, because every one of these fields is required.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.cerName = Utils.findRequiredViewAsType(source, R.id.cer_name, "field 'cerName'", EditText.class);
    target.cerSex = Utils.findRequiredViewAsType(source, R.id.cer_sex, "field 'cerSex'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", AutoRelativeLayout.class);
    target.uploadIdcard = Utils.findRequiredViewAsType(source, R.id.upload_idcard, "field 'uploadIdcard'", AutoRelativeLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", AutoRelativeLayout.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.weibo = Utils.findRequiredViewAsType(source, R.id.weibo, "field 'weibo'", EditText.class);
    target.edtchool = Utils.findRequiredViewAsType(source, R.id.edtchool, "field 'edtchool'", EditText.class);
    target.isOpen = Utils.findRequiredViewAsType(source, R.id.isOpen, "field 'isOpen'", AutoRelativeLayout.class);
    target.isShow = Utils.findRequiredViewAsType(source, R.id.isShow, "field 'isShow'", TextView.class);
    target.ivIsopen = Utils.findRequiredViewAsType(source, R.id.iv_isopen, "field 'ivIsopen'", ImageView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.worktime = Utils.findRequiredViewAsType(source, R.id.worktime, "field 'worktime'", AutoRelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.selectSex = Utils.findRequiredViewAsType(source, R.id.selectSex, "field 'selectSex'", TextView.class);
    target.selectSheFen = Utils.findRequiredViewAsType(source, R.id.selectSheFen, "field 'selectSheFen'", TextView.class);
    target.selectArea = Utils.findRequiredViewAsType(source, R.id.selectArea, "field 'selectArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuazhuangCerActivity target = this.target;
    // Reading and clearing target before touching any field makes unbind one-shot. A repeated call
    // sees null and throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they are not kept past
    // teardown. Code must not use these fields after this point.
    target.appBar = null;
    target.cerName = null;
    target.cerSex = null;
    target.sex = null;
    target.uploadIdcard = null;
    target.area = null;
    target.wx = null;
    target.email = null;
    target.weibo = null;
    target.edtchool = null;
    target.isOpen = null;
    target.isShow = null;
    target.ivIsopen = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.getCode = null;
    target.worktime = null;
    target.tvTime = null;
    target.selectSex = null;
    target.selectSheFen = null;
    target.selectArea = null;
  }
}
