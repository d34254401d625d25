package com.evlelor.interesting.market.widge;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager whose scrolling can be turned off (grids shown whole inside popups and pages).
 */
public class NoScrollGrideLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public NoScrollGrideLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
