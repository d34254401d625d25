package com.evlelor.interesting.market.widge.tablayout.abs;

import android.content.Context;

/**
 * Supplies CommonNavigator with its tabs: how many, the title view of each (a View that is an
 * IPagerTitleView), the indicator (a View that is an IPagerIndicator, or null for none) and, in
 * adjust mode, each title's share of the width.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
