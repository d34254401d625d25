/*
 * Receives a list's scroll-state changes and scroll deltas, without the view itself.
 */
package com.mivivo.activity.base;

public interface ReycleViewScrollListener {
    void onScrollStateChanged(int mScrollState);

    void onScrolled(int dx, int dy);
}
