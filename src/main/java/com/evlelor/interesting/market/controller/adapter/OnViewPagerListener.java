package com.evlelor.interesting.market.controller.adapter;

/**
 * Callbacks for a paged video list: setup done, a page released, a page selected.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放视频
     *
     * @param isNext   释放的是否是下一个，false释放上一个
     * @param position 释放的video位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中视频
     *
     * @param position 选中的video
     * @param isBottom 是否滑动到了底部
     */
    void onPageSelected(int position, boolean isBottom);
}
