// Stand-in for the pull-to-refresh library's layout, written from this app's calls; no registry serves it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout around one content view. Dragging down while the content is at its top calls the
 * refresh listener; dragging up at its end, or scrolling a list (RecyclerView) to its end, calls
 * the load-more listener. Each stays busy until the matching finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private float downY;
    private final int touchSlop;
    /** Distance (after damping) a drag must cover to fire. */
    private final int trigger;

    /** Loads more when a list is scrolled (by the user, not by a layout pass) to its end. */
    private final RecyclerView.OnScrollListener scrollWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (enableAutoLoadmore && dy > 0 && canLoadmore()) startLoadmore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
    }

    /** Starts a refresh as a pull would, once the layout is attached. */
    @Override
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (canRefresh()) startRefresh();
            }
        });
    }

    @Override
    public void finishRefresh() {
        // Only clears the busy flag. The library also animates its header closed at this point;
        // nothing here moves.
        refreshing = false;
    }

    @Override
    public void finishLoadmore() {
        // Only clears the busy flag, with no footer to close as the library does.
        loading = false;
    }

    private boolean canRefresh() {
        View target = scrollTarget();
        return enableRefresh && !refreshing && !loading && (target == null || !target.canScrollVertically(-1));
    }

    private boolean canLoadmore() {
        View target = scrollTarget();
        return enableLoadmore && !refreshing && !loading && (target == null || !target.canScrollVertically(1));
    }

    private void startRefresh() {
        refreshing = true;
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        loading = true;
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
    }

    /** The content, or the first scrolling view inside it. */
    private View scrollTarget() {
        if (getChildCount() == 0) return null;
        View content = getChildAt(0);
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) queue.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return content;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View target = scrollTarget();
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).removeOnScrollListener(scrollWatcher);
            ((RecyclerView) target).addOnScrollListener(scrollWatcher);
        }
    }

    private boolean startsDrag(float dy) {
        return (dy > touchSlop && canRefresh()) || (dy < -touchSlop && canLoadmore());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev.getY() - downY)) dragging = true;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        // The content follows the finger at half the drag distance and springs back on release.
        // Unlike the library, which shows a header or footer view and animates it, this stub draws
        // no indicator at all.
        float pulled = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev.getY() - downY)) dragging = true;
                if (dragging && content != null) content.setTranslationY(pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pulled >= trigger && canRefresh()) {
                        startRefresh();
                    } else if (pulled <= -trigger && canLoadmore()) {
                        startLoadmore();
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
