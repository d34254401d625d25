/*
 * A PagerAdapter that shows a list of views built beforehand. Each page is the view at that
 * position in the list: it is added to the container on instantiation, removed on destroy, and
 * matched by identity. A null list counts as zero pages.
 */
package com.evlelor.interesting.market.view;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeVideoAdapter extends PagerAdapter {

    private final static String TAG = "HomeVideoAdapter";
    private List<View> mViews;

    public HomeVideoAdapter(List<View> mViews) {
        this.mViews = mViews;

    }

    /**
     * Only swaps the reference; the pager is not told to refresh until notifyDataSetChanged is
     * called.
     */
    public void setmViews(List<View> mViews) {
        this.mViews = mViews;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Failures such as an out-of-range position or a view that already has a parent are
        // printed, and null is returned.
        try {
            container.addView(mViews.get(position));
            return mViews.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        try {
            container.removeView(mViews.get(position));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除资源
     */
    public void clearViews() {
        mViews = null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        // The page object is the view itself, so identity is enough.
        return view == object;
    }
}
