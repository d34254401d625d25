package com.evlelor.interesting.market.widge.tablayout.abs;

import android.view.View;

import java.util.List;

/**
 * The mark under the selected tab of CommonNavigator. It is drawn over the strip of title views
 * (same origin) and follows the pager's scrolling.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The title views, in page order, whose places the indicator follows.
     */
    void onPositionDataProvide(List<View> titleViews);
}
