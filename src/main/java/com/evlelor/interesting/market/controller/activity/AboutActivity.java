/*
 * Shows the app's version name on an About screen and closes it from the title bar's back button.
 * BaseActivity inflates activity_about and binds the views before it calls initView and then
 * initListener, so tvVersion and appBar are already set when they are used here.
 */
package com.evlelor.interesting.market.controller.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.view.AppTitleBar;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void initView() {
        // mContext is assigned in BaseActivity.onCreate before initView runs, so AppUtils gets a
        // live context.
        tvVersion.setText("Version " + AppUtils.getVersionName(mContext));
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
    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }
}
