/*
 * Draws a bar along the bottom of the tab strip under the current title, using the title views'
 * positions. Page scroll callbacks store the position and fraction, then redraw. onDraw moves the
 * bar's left edge from the current title to the next through one interpolator and its right edge
 * through another. Different interpolators therefore stretch and shrink the bar as it travels.
 * Selecting a page moves the bar only while the pager is idle.
 */
package com.evlelor.interesting.market.widge.tablayout.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.evlelor.interesting.market.widge.tablayout.UIUtil;
import com.evlelor.interesting.market.widge.tablayout.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * A line along the bottom under the selected title. While the pager scrolls, its start and end
 * edges move to the next title each through its own interpolator. MODE_MATCH_EDGE spans the
 * whole title view, MODE_WRAP_CONTENT only the title's text.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mMode = MODE_MATCH_EDGE;
    /**
     * Bar thickness in pixels: 3 dp unless setLineHeight replaces it.
     */
    private float mLineHeight;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<View> mTitleViews;
    /**
     * Page at the left of the viewport and the fraction scrolled toward the next one, 0 to 1, as
     * ViewPager reports them.
     */
    private int mPosition;
    private float mPositionOffset;
    /**
     * Read by onPageSelected to tell a jump from a scroll.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    /**
     * Line colours by page: page i uses colors[i % colors.length].
     */
    public void setColors(Integer... colors) {
        // Passing no colours gives an empty list, which onDraw treats as no colours.
        mColors = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager scrolls, onPageScrolled places the line; a jump without scrolling
        // places it here.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mPosition = position;
            mPositionOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until onPositionDataProvide supplies at least one title.
        if (mTitleViews == null || mTitleViews.isEmpty()) {
            return;
        }
        int last = mTitleViews.size() - 1;
        // Both indices are clamped to the last title, so on the last page current and next are the
        // same view and the bar stays still.
        View current = mTitleViews.get(Math.min(mPosition, last));
        View next = mTitleViews.get(Math.min(mPosition + 1, last));
        // Example with linear interpolators: current spans 0 to 100, next spans 100 to 250 and the
        // offset is 0.5, so left is 0 + 100 × 0.5 = 50 and right is 100 + 150 × 0.5 = 175.
        float left = start(current) + (start(next) - start(current)) * mStartInterpolator.getInterpolation(mPositionOffset);
        float right = end(current) + (end(next) - end(current)) * mEndInterpolator.getInterpolation(mPositionOffset);
        if (mColors != null && !mColors.isEmpty()) {
            // The colour follows the page at the left of the viewport, cycling through the list;
            // with no colours the paint keeps its default black.
            mPaint.setColor(mColors.get(mPosition % mColors.size()));
        }
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }

    private float start(View title) {
        // Centres the bar on the title: the title's centre minus half the bar width, e.g. left
        // 100, right 300 and width 120 give 200 - 60 = 140.
        return (title.getLeft() + title.getRight()) / 2f - lineWidth(title) / 2f;
    }

    private float end(View title) {
        return (title.getLeft() + title.getRight()) / 2f + lineWidth(title) / 2f;
    }

    private float lineWidth(View title) {
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView textView = (TextView) title;
            // Text width measured with the view's own paint, capped at the view width so a long
            // text never makes the bar wider than the title.
            return Math.min(textView.getPaint().measureText(textView.getText().toString()), title.getWidth());
        }
        return title.getWidth();
    }
}
