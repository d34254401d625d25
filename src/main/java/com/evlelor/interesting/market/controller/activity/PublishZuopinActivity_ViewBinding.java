/*
 * Connects the publish form of PublishZuopinActivity to its layout. The form includes text inputs,
 * clickable rows, labels showing the chosen type, style, time, location and category, and
 * containers for picked images. Every field set in the constructor is set back to null in unbind.
 * The one-argument constructor searches the activity's window; the two-argument constructor does
 * the lookups and throws on the first id that is missing or of the wrong type. unbind throws
 * IllegalStateException if the binding was already cleared.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class PublishZuopinActivity_ViewBinding implements Unbinder {
  private PublishZuopinActivity target;

  @UiThread
  public PublishZuopinActivity_ViewBinding(PublishZuopinActivity target) {
    // The decor view contains the form only after the activity's content view is set; calling this
    // earlier makes the first lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishZuopinActivity_ViewBinding(PublishZuopinActivity target, View source) {
    this.target = target;

    // The lookups run in this order, so an error names the first field whose view could not be
    // found or cast.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.pbTitle = Utils.findRequiredViewAsType(source, R.id.pb_title, "field 'pbTitle'", EditText.class);
    // The row classes given here must match the layout's elements exactly; changing a row's
    // container type in the layout requires changing the class here and the field's declared type.
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", AutoRelativeLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", EditText.class);
    target.pbType = Utils.findRequiredViewAsType(source, R.id.pb_type, "field 'pbType'", AutoRelativeLayout.class);
    target.pbStyle = Utils.findRequiredViewAsType(source, R.id.pb_style, "field 'pbStyle'", AutoRelativeLayout.class);
    target.pbTime = Utils.findRequiredViewAsType(source, R.id.pb_time, "field 'pbTime'", AutoRelativeLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // The id in this lookup and the one for tvStyle are camel case while most others use
    // underscores; each must match the layout's id exactly.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.pbLocation = Utils.findRequiredViewAsType(source, R.id.pb_location, "field 'pbLocation'", AutoRelativeLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.siliaoOpen = Utils.findRequiredViewAsType(source, R.id.siliaoOpen, "field 'siliaoOpen'", TextView.class);
    target.editPromiss = Utils.findRequiredViewAsType(source, R.id.edit_promiss, "field 'editPromiss'", EditText.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", AutoLinearLayout.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tvStyle, "field 'tvStyle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Declared as a plain LinearLayout here, while detailImg and showImg use AutoLinearLayout; the
    // field type in the activity must accept the class given.
    target.addDetailImg = Utils.findRequiredViewAsType(source, R.id.add_detail_img, "field 'addDetailImg'", LinearLayout.class);
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", AutoLinearLayout.class);
    target.tvLeimu = Utils.findRequiredViewAsType(source, R.id.tv_leimu, "field 'tvLeimu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishZuopinActivity target = this.target;
    // A second call throws here rather than silently nulling fields that were already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any field added to the constructor must also be cleared in this list, or unbind leaves the
    // activity holding that view.
    target.appBar = null;
    target.pbTitle = null;
    target.imgUp = null;
    target.detail = null;
    target.pbType = null;
    target.pbStyle = null;
    target.pbTime = null;
    target.tvLocation = null;
    target.tvTime = null;
    target.pbLocation = null;
    target.price = null;
    target.siliaoOpen = null;
    target.editPromiss = null;
    target.publish = null;
    target.showImg = null;
    target.tvStyle = null;
    target.tvType = null;
    target.addDetailImg = null;
    target.detailImg = null;
    target.tvLeimu = null;
  }
}
