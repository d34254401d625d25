// Stand-in for the guide/banner pager library's BGABanner, written from this app's calls; no registry serves it.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through either local drawables (a guide) or a list of models that an Adapter draws into
 * ImageViews. As a guide, tapping the enter or skip view (looked up by id in the same screen)
 * calls the GuideDelegate; the screen's layout decides where and when they show.
 */
public class BGABanner extends FrameLayout {
    private static final int AUTO_PLAY_INTERVAL = 3000;

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    private final ViewPager pager;
    private final List<Object> models = new ArrayList<>();
    private int[] localResIds;
    private ImageView.ScaleType localScaleType;
    private Delegate delegate;
    private Adapter adapter;
    private boolean autoPlayAble;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = pageCount();
            if (autoPlayAble && count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, false);
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** enterResId and skipResId are view ids of the same screen; 0 means none. */
    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, final GuideDelegate guideDelegate) {
        View root = getRootView();
        View enterView = enterResId != 0 ? root.findViewById(enterResId) : null;
        View skipView = skipResId != 0 ? root.findViewById(skipResId) : null;
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideDelegate != null) guideDelegate.onClickEnterOrSkip();
            }
        };
        // The library also shows the enter view only on the last page and the skip view on the
        // others; this stub just sets the click listeners and never changes their visibility.
        if (enterView != null) enterView.setOnClickListener(click);
        if (skipView != null) skipView.setOnClickListener(click);
    }

    /** Pages showing the given drawables; localImageSize is a size hint not needed here. */
    public void setData(Object localImageSize, ImageView.ScaleType scaleType, int... resIds) {
        models.clear();
        localResIds = resIds;
        localScaleType = scaleType;
        showPages();
    }

    /** One page per model, each filled by the Adapter; tips are not shown. */
    public void setData(List<?> modelList, List<String> tips) {
        models.clear();
        if (modelList != null) models.addAll(modelList);
        localResIds = null;
        showPages();
    }

    public void setDelegate(Delegate bannerDelegate) {
        delegate = bannerDelegate;
    }

    public void setAdapter(Adapter bannerAdapter) {
        adapter = bannerAdapter;
    }

    public void setAutoPlayAble(boolean able) {
        autoPlayAble = able;
        removeCallbacks(nextPage);
        if (able) postDelayed(nextPage, AUTO_PLAY_INTERVAL);
    }

    private int pageCount() {
        return localResIds != null ? localResIds.length : models.size();
    }

    private void showPages() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView page = new ImageView(container.getContext());
                if (localResIds != null) {
                    if (localScaleType != null) page.setScaleType(localScaleType);
                    page.setImageResource(localResIds[position]);
                } else {
                    if (adapter != null) adapter.fillBannerItem(BGABanner.this, page, models.get(position), position);
                    page.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (delegate != null) delegate.onBannerItemClick(BGABanner.this, page, models.get(position), position);
                        }
                    });
                }
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
