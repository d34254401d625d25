// Stand-in: the app's own copy of the RecyclerView adapter helper is not in the sources; this
// name joins the com.chad.library.adapter.base stand-in, written from this app's calls.
package com.evlelor.interesting.market.widge.baserecyclerviewhelper;

import android.view.View;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder>
        extends com.chad.library.adapter.base.BaseQuickAdapter<T, K> {

    public BaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }
}
