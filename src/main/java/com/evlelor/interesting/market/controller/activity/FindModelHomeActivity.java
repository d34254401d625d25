/*
 * Hosts five category pages in a ViewPager with a matching tab strip, and keeps the title bar text
 * in step with the selected page. initView reads the starting page index from the launching
 * Intent, wires the search button and back action, then builds the pager. initVp creates the
 * fragments and adapter, and initTab builds the tab navigator, binds it to the pager and selects
 * the start page. The title list in initVp and the switch in setBaseTitle share one order, so
 * adding, removing or reordering a category means editing both.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.fragment.FindModelFragment;
import com.evlelor.interesting.market.controller.fragment.FindOtherFragment;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.evlelor.interesting.market.widge.MyViewPagerAdapter;
import com.evlelor.interesting.market.widge.tablayout.CommonNavigator;
import com.evlelor.interesting.market.widge.tablayout.MagicIndicator;
import com.evlelor.interesting.market.widge.tablayout.SimplePagerTitleView;
import com.evlelor.interesting.market.widge.tablayout.UIUtil;
import com.evlelor.interesting.market.widge.tablayout.ViewPagerHelper;
import com.evlelor.interesting.market.widge.tablayout.abs.CommonNavigatorAdapter;
import com.evlelor.interesting.market.widge.tablayout.abs.IPagerIndicator;
import com.evlelor.interesting.market.widge.tablayout.abs.IPagerTitleView;
import com.evlelor.interesting.market.widge.tablayout.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class FindModelHomeActivity extends BaseActivity implements View.OnClickListener, AppTitleBar.OnbackClickListener {


    private ViewPager mode_vp;
    private MagicIndicator mode_mi;
    private AppTitleBar appBar;


    /**
     * Index of the page to show first, taken from the "SEARCHINDEX" extra with 0 as default.
     * ViewPager clamps an out-of-range item, but setBaseTitle then sets no title because its
     * switch has no matching case.
     */
    private int mIndex;

    @Override
    protected int getViewId(Bundle savedInstanceState) {

        return R.layout.activity_findmode_home;
    }


    @Override
    protected void initView() {

        mIndex = getIntent().getIntExtra("SEARCHINDEX",0);
        appBar = findViewById(R.id.appBar);
        mode_mi = findViewById(R.id.mode_mi);
        mode_vp = findViewById(R.id.mode_vp);
        findViewById(R.id.search).setOnClickListener(this);
        appBar.setOnbackClickListener(this);
        // initVp must run after the three views are found, since it uses mode_vp and mode_mi, and
        // appBar through setBaseTitle.
        initVp();
    }

    private void initVp() {
        List<String> mCateTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        mCateTitles.add("找模特");
        mCateTitles.add("找化妆");
        mCateTitles.add("找摄影");
        mCateTitles.add("找设计");
        mCateTitles.add("找视频");

        // Index 0 gets FindModelFragment, and every later index gets a FindOtherFragment built
        // with its own position, 1 to 4.
        for (int i = 0; i < mCateTitles.size(); i++) {
            if (i == 0){
                fragments.add(FindModelFragment.getInstance());
            }else {
                fragments.add(FindOtherFragment.getInstance(i));
            }
        }
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 5 is at least the page count minus one, so every fragment stays created while
        // swiping instead of being destroyed and rebuilt.
        mode_vp.setOffscreenPageLimit(mCateTitles.size());
        mode_vp.setAdapter(adapter);

        // initTab selects the start page before the listener below is added, so onPageSelected
        // does not fire for that first selection; initTab sets the title itself instead.
        initTab(mCateTitles);
        mode_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on swipes and on tab clicks, since a tab click calls setCurrentItem on the
                // same pager.
                setBaseTitle(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTab(List<String> mCateTitles){
        CommonNavigator jumIdentityNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width. Because getTitleWeight returns 1.0
        // for each title, every tab gets an equal share; for example, five tabs each take a fifth.
        jumIdentityNavigator.setAdjustMode(true);
        jumIdentityNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mCateTitles == null ? 0 : mCateTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(mCateTitles.get(index));
                titleView.setTextSize(12);
                titleView.setNormalColor(Color.parseColor("#000000"));
                titleView.setSelectedColor(Color.parseColor("#E0566F"));
                // index is final, so each click handler keeps its own tab position and moves the
                // pager straight to that page.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mode_vp.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(
                        Color.parseColor("#E0566F")
                );
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        mode_mi.setNavigator(jumIdentityNavigator);
        ViewPagerHelper.bind(mode_mi, mode_vp);
        mode_vp.setCurrentItem(mIndex);

        // Needed because onPageSelected is not yet registered. It also covers mIndex 0, where
        // selecting the page that is already current raises no selection event anyway.
        setBaseTitle(mIndex);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {



    }

    /**
     * Maps a page position to its title text; any position outside 0 to 4 leaves the current title
     * unchanged.
     */
    private void setBaseTitle(int position){
        switch (position){
            case 0:
                appBar.setTitle("找模特");
                break;
            case 1:
                appBar.setTitle("找化妆");
                break;
            case 2:
                appBar.setTitle("找摄影");
                break;
            case 3:
                appBar.setTitle("找设计");
                break;
            case 4:
                appBar.setTitle("找视频");
                break;
        }
    }


    @Override
    public void onClick(View v) {

        // Only the search button is registered with this listener, in initView.
        switch (v.getId()){
            case R.id.search:
                startActivity(new Intent(mContext,SearchActivity.class));
                break;
        }
    }


    /**
     * The back action from the title bar closes this screen.
     */
    @Override
    public void setOnbackClickListener() {
        finish();
    }

}
