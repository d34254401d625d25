package com.evlelor.interesting.market.widge.tablayout.abs;

/**
 * A tab title of CommonNavigator: told when its page becomes or stops being the selected one.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
