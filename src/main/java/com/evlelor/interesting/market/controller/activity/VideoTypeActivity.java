/*
 * Lets the user choose one of three video options, saves the chosen index (0 to 2) in preferences
 * under WIFITYPE, and shows a marker image only on the chosen row. initView fills two
 * index-aligned lists and marks the saved choice. initListener reads those lists, so they must be
 * filled first.
 */
package com.evlelor.interesting.market.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoTypeActivity extends BaseActivity {
    @BindView(R.id.one)
    ImageView one;
    @BindView(R.id.two)
    ImageView two;
    @BindView(R.id.three)
    ImageView three;
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.mix)
    AutoRelativeLayout mix;
    @BindView(R.id.wifi)
    AutoRelativeLayout wifi;
    @BindView(R.id.close)
    AutoRelativeLayout close;

    /**
     * Position i in selectList is the marker for the row at position i in clickList: one/mix,
     * two/wifi, three/close.
     */
    private List<ImageView> selectList = new ArrayList<>();
    private List<AutoRelativeLayout> clickList = new ArrayList<>();

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_videotype;
    }

    @Override
    protected void initView() {
        selectList.add(one);
        selectList.add(two);
        selectList.add(three);

        clickList.add(mix);
        clickList.add(wifi);
        clickList.add(close);

        for (int i = 0; i < selectList.size(); i++) {
            // The default of 0 selects the first row when nothing has been saved; a stored value
            // outside 0 to 2 hides every marker.
            if (SpUtils.getInt("WIFITYPE", 0) == i) {
                selectList.get(i).setVisibility(View.VISIBLE);
            } else {
                selectList.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });

        for (int i = 0; i < selectList.size(); i++) {
            // The loop index is copied into a final local so the anonymous listener can capture
            // it.
            final int finalI = i;
            clickList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The choice is saved as soon as a row is tapped, before the markers are
                    // updated; there is no separate confirm step.
                    SpUtils.putInt("WIFITYPE", finalI);
                    for (int i2 = 0; i2 < selectList.size(); i2++) {
                        if (i2 == finalI) {
                            selectList.get(i2).setVisibility(View.VISIBLE);
                        } else {
                            selectList.get(i2).setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }
}
