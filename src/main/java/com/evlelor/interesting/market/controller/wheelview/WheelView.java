package com.evlelor.interesting.market.controller.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. It shows visibleItems rows of its adapter with the current item in the
 * middle between two lines. Dragging or flinging turns the wheel; when it stops it settles on the
 * nearest row, which becomes the current item. A cyclic wheel wraps from the last item to the
 * first; a non-cyclic one stops at either end.
 */
public class WheelView extends View {
    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int JUSTIFY_DURATION = 300;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;

    /**
     * How far the rows are moved from rest, in px: positive when dragged down. A whole row of
     * movement turns the current item instead.
     */
    private int scrollingOffset;
    private int itemHeight;
    private boolean isScrollingPerformed;
    private boolean isJustifying;

    /**
     * Off-screen column of the rows around the current item, drawn onto the wheel's canvas.
     * builtItem is the current item it was made for.
     */
    private LinearLayout itemsLayout;
    private int builtItem = Integer.MIN_VALUE;

    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private GestureDetector gestureDetector;
    private Scroller scroller;
    private int lastScrollY;
    private Paint linePaint;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        linePaint = new Paint();
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        builtItem = Integer.MIN_VALUE;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        builtItem = Integer.MIN_VALUE;
        invalidate();
    }

    /**
     * Rows shown at once; odd numbers keep the current row in the middle.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        builtItem = Integer.MIN_VALUE;
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index current at once, without animation. A cyclic wheel wraps an index out of range;
     * a non-cyclic one ignores it. Ignored while the adapter is empty.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = wrap(index, count);
        }
        scrollingOffset = 0;
        if (index != currentItem) {
            currentItem = index;
            invalidate();
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private static int wrap(int index, int count) {
        int wrapped = index % count;
        return wrapped < 0 ? wrapped + count : wrapped;
    }

    /**
     * Rebuilds the column when the current item moved: one spare row above and below the visible
     * ones, so a row scrolling in is already there. Rows outside the data are the adapter's empty
     * items.
     */
    private void buildItems() {
        if (builtItem == currentItem && itemsLayout.getChildCount() > 0) {
            return;
        }
        itemsLayout.removeAllViews();
        int count = getItemsCount();
        int first = currentItem - visibleItems / 2 - 1;
        for (int i = first; i <= currentItem + visibleItems / 2 + 1; i++) {
            View view;
            if (isCyclic && count > 0) {
                view = viewAdapter.getItem(wrap(i, count), null, itemsLayout);
            } else if (i >= 0 && i < count) {
                view = viewAdapter.getItem(i, null, itemsLayout);
            } else {
                view = viewAdapter.getEmptyItem(null, itemsLayout);
            }
            if (view == null) {
                view = new View(getContext());
            }
            itemsLayout.addView(view);
        }
        builtItem = currentItem;
    }

    /**
     * Measures the column at width and takes the first row's height as the row height.
     */
    private void measureItems(int width) {
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (viewAdapter != null) {
            buildItems();
            measureItems(widthMode == MeasureSpec.EXACTLY ? widthSize : 0);
        }

        int width = widthSize;
        if (widthMode != MeasureSpec.EXACTLY) {
            width = itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        int height = heightSize;
        if (heightMode != MeasureSpec.EXACTLY) {
            height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        buildItems();
        measureItems(getWidth());
        if (itemHeight == 0) {
            return;
        }
        int center = getHeight() / 2;
        // The current row sits visibleItems / 2 + 1 rows down the column; its middle goes to the
        // middle of the wheel, moved by the scrolling offset.
        int currentTop = (visibleItems / 2 + 1) * itemHeight;
        canvas.save();
        canvas.translate(0, center - itemHeight / 2 - currentTop + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
            removeCallbacks(animationStep);
            isJustifying = false;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            lastScrollY = 0;
            isJustifying = false;
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
            postOnAnimation(animationStep);
            return true;
        }
    };

    /**
     * Moves the rows by delta px. Each whole row moved turns the current item by one: dragging
     * down brings earlier items. A non-cyclic wheel stops at its first and last item.
     */
    private void doScroll(int delta) {
        if (itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        int turns = scrollingOffset / itemHeight;
        int position = currentItem - turns;
        int count = getItemsCount();
        if (isCyclic) {
            position = wrap(position, count);
        } else if (position < 0) {
            turns = currentItem;
            position = 0;
        } else if (position >= count) {
            turns = currentItem - (count - 1);
            position = count - 1;
        }
        scrollingOffset -= turns * itemHeight;
        currentItem = position;
        // Nothing can be pulled in beyond the first or the last item.
        if (!isCyclic && ((position == 0 && scrollingOffset > 0) || (position == count - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    /**
     * One frame of a fling or of settling; at the end of a fling the wheel settles on a row.
     */
    private Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                doScroll(y - lastScrollY);
                lastScrollY = y;
            }
            if (!scroller.isFinished()) {
                postOnAnimation(this);
            } else if (isJustifying) {
                isJustifying = false;
                finishScrolling();
            } else {
                justify();
            }
        }
    };

    /**
     * Settles on the nearest row: an offset beyond half a row turns one more item.
     */
    private void justify() {
        int delta = -scrollingOffset;
        if (scrollingOffset > itemHeight / 2) {
            delta = itemHeight - scrollingOffset;
        } else if (scrollingOffset < -itemHeight / 2) {
            delta = -itemHeight - scrollingOffset;
        }
        if (delta == 0) {
            finishScrolling();
            return;
        }
        isJustifying = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, delta, JUSTIFY_DURATION);
        postOnAnimation(animationStep);
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        scrollingOffset = 0;
        invalidate();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
