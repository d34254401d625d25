// Stand-in: the app's own copy of the RecyclerView adapter helper is not in the sources; this
// name joins the com.chad.library.adapter.base stand-in, written from this app's calls.
package com.evlelor.interesting.market.widge.baserecyclerviewhelper;

import android.view.View;

public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
