/*
 * Shows one of three fixed layouts chosen by the "type" intent extra, with a title bar whose back
 * action closes the screen.
 */
package com.evlelor.interesting.market.controller.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;

public class XieyiActivity extends BaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        // Type 1 selects activity_xieyi, type 2 selects activity_xieyi_user, and any other value,
        // including a missing extra (0), selects activity_xieyi_use. Each layout must contain
        // R.id.appBar, because that view is bound.
        int type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            return R.layout.activity_xieyi;
        } else if (type == 2) {
            return R.layout.activity_xieyi_user;
        } else {
            return R.layout.activity_xieyi_use;
        }

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // appBar must already be bound when this runs.
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
    }
}
