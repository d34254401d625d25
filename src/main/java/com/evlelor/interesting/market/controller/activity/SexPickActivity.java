/*
 * Lets the user pick one of three options and returns the chosen code to the caller. Each row in
 * sexList lines up by index with a marker image in selectList, and showSelect shows only the
 * marker at one index. Row index and stored code differ: row 0 stores 1, row 1 stores 2, and row 2
 * stores 0. The code arrives in the "SEX" extra and goes back in "SEX" with RESULT_OK when the
 * right title is tapped. Back finishes without setting a result.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SexPickActivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.one)
    ImageView one;
    @BindView(R.id.male)
    AutoRelativeLayout male;
    @BindView(R.id.two)
    ImageView two;
    @BindView(R.id.female)
    AutoRelativeLayout female;
    @BindView(R.id.three)
    ImageView three;
    @BindView(R.id.secret)
    AutoRelativeLayout secret;
    private List<ImageView> selectList;
    private List<AutoRelativeLayout> sexList;
    /**
     * 10 matches none of the codes. If the caller sends no "SEX" extra, no marker is shown, and
     * confirming without a tap returns 10.
     */
    private int sex = 10;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_sexpicker;
    }

    @Override
    protected void initView() {
        // initListener indexes into sexList, and showSelect into selectList, so both lists must be
        // filled here first. The order of the add calls sets the row-to-marker pairing.
        selectList = new ArrayList<ImageView>();
        sexList = new ArrayList<AutoRelativeLayout>();
        selectList.add(one);
        selectList.add(two);
        selectList.add(three);
        sexList.add(male);
        sexList.add(female);
        sexList.add(secret);
        sex = getIntent().getIntExtra("SEX", 10);
        // An incoming code outside 0, 1 and 2 falls through the switch and leaves all markers in
        // their layout state.
        switch (sex) {
            case 1:
                showSelect(0);
                break;
            case 2:
                showSelect(1);
                break;
            case 0:
                showSelect(2);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        for (int i = 0; i < sexList.size(); i++) {
            // Each listener captures its own copy of the loop index, so every row knows which
            // position it is.
            final int finalI = i;
            sexList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping female (index 1) makes only marker two visible and stores
                    // code 2.
                    switch (finalI) {
                        case 0:
                            sex = 1;
                            showSelect(finalI);
                            break;
                        case 1:
                            showSelect(finalI);
                            sex = 2;
                            break;
                        case 2:
                            showSelect(finalI);
                            sex = 0;
                            break;
                    }
                }
            });
        }
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                SexPickActivity.this.finish();
            }
        });
        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                // The result carries only the current code; nothing else from this screen is
                // returned.
                Intent intent = new Intent();
                intent.putExtra("SEX", sex);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Example: select 1 sets one to GONE, two to VISIBLE and three to GONE. An index outside 0 to
     * 2 hides all three markers.
     */
    private void showSelect(int select) {
        for (int i = 0; i < selectList.size(); i++) {
            if (i == select) {
                selectList.get(i).setVisibility(View.VISIBLE);
            } else {
                selectList.get(i).setVisibility(View.GONE);
            }
        }
    }
}
