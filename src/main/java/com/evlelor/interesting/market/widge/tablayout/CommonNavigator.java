/*
 * Builds a tab strip from its adapter and keeps it in step with page changes.
 * onAttachToMagicIndicator rebuilds the view tree: a FrameLayout holding a LinearLayout of title
 * views, with the indicator stacked over them. That FrameLayout either fills this view (adjust
 * mode) or sits inside a horizontal scroll view. Page callbacks then recolour the titles, pass the
 * scroll offsets to the indicator and scroll the selected title toward the centre. setAdjustMode
 * and setAdapter take effect only at the next rebuild.
 */
package com.evlelor.interesting.market.widge.tablayout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evlelor.interesting.market.widge.tablayout.abs.CommonNavigatorAdapter;
import com.evlelor.interesting.market.widge.tablayout.abs.IPagerIndicator;
import com.evlelor.interesting.market.widge.tablayout.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip that MagicIndicator shows: a row of title views from the adapter with the
 * indicator drawn over it. In adjust mode the titles share the width by their weights; otherwise
 * they keep their own widths and the row scrolls sideways.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private IPagerIndicator mIndicator;
    private HorizontalScrollView mScrollView;
    /**
     * Title views in page order; this same list goes to the indicator, so it must be filled before
     * onPositionDataProvide.
     */
    private final List<View> mTitleViews = new ArrayList<>();
    /**
     * Last selected page, kept so that a rebuild selects it again.
     */
    private int mSelected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Builds the strip from the adapter; MagicIndicator calls it when this navigator is set.
     */
    void onAttachToMagicIndicator() {
        // Clears the previous build so that a second attach doesn't stack strips.
        removeAllViews();
        mTitleViews.clear();
        Context context = getContext();
        FrameLayout strip = new FrameLayout(context);
        LinearLayout titleContainer = new LinearLayout(context);
        strip.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // With no adapter the strip is empty and there is no indicator.
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // The cast needs each title to be a View; onPageSelected also casts it to
            // IPagerTitleView.
            View titleView = (View) mAdapter.getTitleView(context, i);
            // In adjust mode, width 0 with a weight makes titles share the row by weight; for
            // example, weights 1, 1, 2 on 400 px give 100, 100 and 200. Otherwise each title keeps
            // its wrapped width.
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(context, i))
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(titleView, lp);
            mTitleViews.add(titleView);
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator != null) {
            // Added after the title container so it draws above it and shares its origin, which
            // lets it use the titles' left and right values directly.
            strip.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mIndicator.onPositionDataProvide(mTitleViews);
        }
        if (mAdjustMode) {
            mScrollView = null;
            addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            // WRAP_CONTENT lets the strip grow wider than this view so that it can scroll.
            mScrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Applies the remembered selection to the fresh title views.
        onPageSelected(mSelected);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        mSelected = position;
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = (IPagerTitleView) mTitleViews.get(i);
            if (i == position) {
                titleView.onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        // position < count skips scrolling when no title exists at that index.
        if (mScrollView != null && position < count) {
            View selected = mTitleViews.get(position);
            // The target puts the title's centre in the middle of the view: a title spanning 600
            // to 800 in a 400 px view gives 700 - 200 = 500.
            int center = (selected.getLeft() + selected.getRight()) / 2;
            mScrollView.smoothScrollTo(center - mScrollView.getWidth() / 2, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
