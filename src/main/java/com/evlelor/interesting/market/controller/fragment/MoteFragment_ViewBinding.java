/*
 * Fills a MoteFragment's RecyclerView, SmartRefreshLayout, five AutoLinearLayout containers, an
 * ImageView and four TextViews from an inflated layout, and clears them in unbind. The constructor
 * resolves each id inside source on the UI thread, throwing an IllegalStateException naming the
 * field if a view is missing or has the wrong class; unbind nulls the same twelve fields and may
 * be called only once.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class MoteFragment_ViewBinding implements Unbinder {
    private MoteFragment target;

    @UiThread
    public MoteFragment_ViewBinding(MoteFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.allType = Utils.findRequiredViewAsType(source, R.id.all_type, "field 'allType'", AutoLinearLayout.class);
        target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", AutoLinearLayout.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AutoLinearLayout.class);
        target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", AutoLinearLayout.class);
        // The field typel is bound to the id type, so field name and id differ here; renaming
        // either side must keep this pairing.
        target.typel = Utils.findRequiredViewAsType(source, R.id.type, "field 'typel'", AutoLinearLayout.class);
        target.orientation = Utils.findRequiredViewAsType(source, R.id.orientation, "field 'orientation'", ImageView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvFengge = Utils.findRequiredViewAsType(source, R.id.tv_fengge, "field 'tvFengge'", TextView.class);
        target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tvLeixing'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoteFragment target = this.target;
        // A second call throws because target was already cleared, so each binding supports a
        // single unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clears the same twelve fields the constructor set, letting the views be collected while
        // the fragment object remains.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.allType = null;
        target.all = null;
        target.city = null;
        target.style = null;
        target.typel = null;
        target.orientation = null;
        target.tvAll = null;
        target.tvCity = null;
        target.tvFengge = null;
        target.tvLeixing = null;
    }
}
