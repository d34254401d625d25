/*
 * Fills a MinerFragment's view fields from an inflated layout and later clears them. The
 * constructor looks up each view by its resource id inside source and writes it into the matching
 * fragment field; unbind sets each of those fields back to null. The constructor must run on the
 * UI thread after the layout is inflated and before the fragment reads the fields, and unbind may
 * run only once per instance.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.CustomerAmItemView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MinerFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private MinerFragment target;

    @UiThread
    public MinerFragment_ViewBinding(MinerFragment target, View source) {
        this.target = target;

        // If an id is missing from source, or the view found has another class, Butterknife throws
        // an IllegalStateException naming the field from the quoted description. Assignments run
        // top to bottom and nothing rolls them back, so a failure partway leaves earlier fields
        // set and later ones unset.
        target.amIconBg = Utils.findRequiredViewAsType(source, R.id.am_icon_bg, "field 'amIconBg'", ImageView.class);
        target.amAvater = Utils.findRequiredViewAsType(source, R.id.am_avater, "field 'amAvater'", ImageView.class);
        target.amNick = Utils.findRequiredViewAsType(source, R.id.am_nick, "field 'amNick'", TextView.class);
        target.focusNum = Utils.findRequiredViewAsType(source, R.id.focus_num, "field 'focusNum'", TextView.class);
        target.fasNum = Utils.findRequiredViewAsType(source, R.id.fas_num, "field 'fasNum'", TextView.class);
        target.zanNum = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'zanNum'", TextView.class);
        target.amSign = Utils.findRequiredViewAsType(source, R.id.am_sign, "field 'amSign'", TextView.class);
        // These lookups expect the project's CustomerAmItemView, so the layout must declare each
        // of these ids with that class or a subclass, or the typed lookup fails.
        target.shenfenRenzheng = Utils.findRequiredViewAsType(source, R.id.shenfenRenzheng, "field 'shenfenRenzheng'", CustomerAmItemView.class);
        target.myMsg = Utils.findRequiredViewAsType(source, R.id.myMsg, "field 'myMsg'", CustomerAmItemView.class);
        target.myYuYue = Utils.findRequiredViewAsType(source, R.id.myYuYue, "field 'myYuYue'", CustomerAmItemView.class);
        target.myPindan = Utils.findRequiredViewAsType(source, R.id.myPindan, "field 'myPindan'", CustomerAmItemView.class);
        target.myApplyTG = Utils.findRequiredViewAsType(source, R.id.myApplyTG, "field 'myApplyTG'", CustomerAmItemView.class);
        target.myPublishTG = Utils.findRequiredViewAsType(source, R.id.myPublishTG, "field 'myPublishTG'", CustomerAmItemView.class);
        target.myYhj = Utils.findRequiredViewAsType(source, R.id.myYhj, "field 'myYhj'", CustomerAmItemView.class);
        target.tiezi = Utils.findRequiredViewAsType(source, R.id.tiezi, "field 'tiezi'", CustomerAmItemView.class);
        target.myFocus = Utils.findRequiredViewAsType(source, R.id.myFocus, "field 'myFocus'", CustomerAmItemView.class);
        target.myCollect = Utils.findRequiredViewAsType(source, R.id.myCollect, "field 'myCollect'", CustomerAmItemView.class);
        target.ziliao = Utils.findRequiredViewAsType(source, R.id.ziliao, "field 'ziliao'", CustomerAmItemView.class);
        target.myInvite = Utils.findRequiredViewAsType(source, R.id.myInvite, "field 'myInvite'", CustomerAmItemView.class);
        target.hotLine = Utils.findRequiredViewAsType(source, R.id.hotLine, "field 'hotLine'", CustomerAmItemView.class);
        target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", CustomerAmItemView.class);
        target.mySheQuFM = Utils.findRequiredViewAsType(source, R.id.mySheQuFM, "field 'mySheQuFM'", CustomerAmItemView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.cerZuopin = Utils.findRequiredViewAsType(source, R.id.cer_zuopin, "field 'cerZuopin'", LinearLayout.class);
        target.cerYuyue = Utils.findRequiredViewAsType(source, R.id.cer_yuyue, "field 'cerYuyue'", LinearLayout.class);
        target.cerPindan = Utils.findRequiredViewAsType(source, R.id.cer_pindan, "field 'cerPindan'", LinearLayout.class);
        target.hadCer = Utils.findRequiredViewAsType(source, R.id.had_cer, "field 'hadCer'", LinearLayout.class);
        target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", LinearLayout.class);
        target.fas = Utils.findRequiredViewAsType(source, R.id.fas, "field 'fas'", LinearLayout.class);
        target.vip_ll = Utils.findRequiredViewAsType(source, R.id.vip_ll, "field 'vip_ll'", LinearLayout.class);
        target.tvYuYueNum = Utils.findRequiredViewAsType(source, R.id.tvYuYueNum, "field 'tvYuYueNum'", TextView.class);
        target.tvPinDanNum = Utils.findRequiredViewAsType(source, R.id.tvPinDanNum, "field 'tvPinDanNum'", TextView.class);
        // vMyYhj is looked up without a type and stored as a plain View; it still throws if the id
        // is absent.
        target.vMyYhj = Utils.findRequiredView(source, R.id.vMyYhj, "field 'vMyYhj'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared so the lines below can still
        // reach the fragment.
        MinerFragment target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each field set in the constructor is cleared here; a field added to one list but not the
        // other either stays referenced after unbind or is never filled.
        target.amIconBg = null;
        target.amAvater = null;
        target.amNick = null;
        target.focusNum = null;
        target.fasNum = null;
        target.zanNum = null;
        target.amSign = null;
        target.shenfenRenzheng = null;
        target.myMsg = null;
        target.myYuYue = null;
        target.myPindan = null;
        target.myApplyTG = null;
        target.myPublishTG = null;
        target.myYhj = null;
        target.tiezi = null;
        target.myFocus = null;
        target.myCollect = null;
        target.ziliao = null;
        target.myInvite = null;
        target.hotLine = null;
        target.setting = null;
        target.mySheQuFM = null;
        target.refreshLayout = null;
        target.cerZuopin = null;
        target.cerYuyue = null;
        target.cerPindan = null;
        target.hadCer = null;
        target.focus = null;
        target.fas = null;
        target.vip_ll = null;
        target.tvYuYueNum = null;
        target.tvPinDanNum = null;
        target.vMyYhj = null;
    }
}
