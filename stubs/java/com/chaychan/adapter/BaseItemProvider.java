// Stand-in for the multi-type RecyclerView adapter library's BaseItemProvider, written from this app's calls; no registry serves it.
package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/** Draws the rows of one view type: its layout and how an item fills it. */
public abstract class BaseItemProvider {
    /** The list's context, set before the first row of this type is made. */
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(BaseViewHolder helper, Object data, int position);
}
