/*
 * Community screen whose ViewPager holds four category pages, with a tab strip kept in step with
 * the pager. A search entry opens the search screen. The message icon opens the message screen
 * right away for a logged-in user. Otherwise it first starts login for a result with request code
 * 100, and onActivityResult continues to the message screen only when login returns RESULT_OK.
 * Page start and end events are reported to analytics on resume and pause.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.LoginActivity;
import com.evlelor.interesting.market.controller.activity.MyMsgActiivty;
import com.evlelor.interesting.market.controller.activity.SearchActivity;
import com.evlelor.interesting.market.util.AppUtils;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：社群界面，viewpager分类，包括推荐、达人、场地、培训4个分类
 */

public class CommunityFragment extends BaseFragment {

    @BindView(R.id.commuate_search)
    LinearLayout commuateSearch;
    @BindView(R.id.sociate_msg)
    ImageView sociateMsg;
    @BindView(R.id.mode_mi)
    MagicIndicator mode_mi;
    @BindView(R.id.mode_vp)
    ViewPager mode_vp;


    @Override
    protected int getViewId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // setWhiteStateBar is inherited from BaseFragment. The pager is built after it, and initVp
        // fills the tab strip as well.
        setWhiteStateBar();
        initVp();
    }

    private void initVp() {
        // Titles and fragments are matched by position, so both lists must keep the same order and
        // length: index 1 is the title 达人 with DarenFragment.
        List<String> mCateTitles = new ArrayList<>();
        List<Fragment> mTabFragments = new ArrayList<>();
        mCateTitles.add("推荐");
        mCateTitles.add("达人");
        mCateTitles.add("场地");
        mCateTitles.add("培训");
        mTabFragments.add(new TuijianFragment());
        mTabFragments.add(new DarenFragment());
        mTabFragments.add(new MengbaoFragment());
        mTabFragments.add(new PeixunFragment());
        // The child fragment manager makes the four pages nested fragments owned by this fragment.
        MyViewPagerAdapter mVpAdapter = new MyViewPagerAdapter(getChildFragmentManager(), mTabFragments);
        // A limit of 4, the page count, keeps every page alive once created instead of rebuilding
        // it when swiped away.
        mode_vp.setOffscreenPageLimit(mCateTitles.size());
        mode_vp.setAdapter(mVpAdapter);
        // The tab strip is built from the same title list, so its count of four matches the
        // adapter's pages.
        initTab(mCateTitles);
        mode_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void initTab(final List<String> mCateTitles) {
        // Adjust mode together with a weight of 1.0 for each title spreads the four titles evenly
        // across the strip's width.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);

        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs rather than an exception.
                return mCateTitles == null ? 0 : mCateTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Each title is grey when unselected and switches to the accent colour when its
                // page is selected.
                simplePagerTitleView.setText(mCateTitles.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E0566F"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps the pager to the page with the same index.
                        mode_vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line indicator uses the accent colour and a height of 3 dp converted to
                // pixels. Its two ends move with accelerating and decelerating timing as the
                // selection slides.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#E0566F"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        mode_mi.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // moves the highlighted title.
        ViewPagerHelper.bind(mode_mi, mode_vp);
    }

    @Override
    protected void initListenner() {

        commuateSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(goIntent);
            }
        });
        sociateMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login, request code 100 sends the user to LoginActivity. The message
                // screen is then opened from onActivityResult once login finishes.
                if (AppUtils.isLogin()) {
                    enterMyMsgActivity();
                } else {
                    Intent goIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(goIntent, 100);
                }
            }
        });
    }

    private void enterMyMsgActivity() {
        Intent goIntent = new Intent(getActivity(), MyMsgActiivty.class);
        startActivity(goIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for request 100 with RESULT_OK continues to the message screen. Cancelled
        // logins and other requests fall through to the default handling.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            enterMyMsgActivity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end calls are paired under the same name, so the analytics tool can time
        // this page's visits.
        MobclickAgent.onPageStart("CommunityFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommunityFragment");
    }
}
