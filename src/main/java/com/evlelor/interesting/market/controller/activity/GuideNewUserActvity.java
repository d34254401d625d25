/*
 * Shows a scrolling new-user guide whose close control, vClick, appears only near the bottom of
 * the content. Both that control and the title bar's back button finish the screen with result
 * code 1104 for the caller.
 */
package com.evlelor.interesting.market.controller.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.view.AppTitleBar;

public class GuideNewUserActvity extends BaseActivity {

    private NestedScrollView svGuide;

    private View vClick;

    /**
     * Distance from the bottom, in pixels, within which vClick appears. initView replaces the 210
     * default with 136dp at its end, before the user can scroll.
     */
    private int maxHeight = 210;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_guide_new_user;
    }

    @Override
    protected void initView() {

        vClick = findViewById(R.id.vClick);

        svGuide = (NestedScrollView) findViewById(R.id.svGuide);
        ((AppTitleBar) findViewById(R.id.appBar)).setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                setResult(1104);
                finish();
            }
        });
        svGuide.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                int maxHeight_ = svGuide.getChildAt(0).getMeasuredHeight();
                int screenH = svGuide.getMeasuredHeight();
                // The threshold is child height minus viewport height minus maxHeight. For
                // example, content of 3000px, a viewport of 1800px and maxHeight of 400px give
                // 800: vClick shows once scrollY reaches 800 and hides again below that.
                if (scrollY >= svGuide.getChildAt(0).getMeasuredHeight() - svGuide.getMeasuredHeight() - maxHeight) {
                    //滑到最底
                    if (vClick.getVisibility() == View.GONE) {
                        vClick.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (vClick.getVisibility() == View.VISIBLE) {
                        vClick.setVisibility(View.GONE);
                    }
                }
            }
        });

        vClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(1104);
                finish();
            }
        });

        // This runs after the listeners are attached but still inside initView, so every scroll
        // event sees the converted value.
        maxHeight = AppUtils.dip2px(this,136);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
