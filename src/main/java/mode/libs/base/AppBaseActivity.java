/*
 * Base activity that hides the action bar and builds every screen as the subclass layout with a
 * title bar overlaid on it. Subclass hooks run in a fixed order: preInit, getLayout, initView,
 * initTitleView, initData. Clicks are debounced through the shared ModeLibsConfig.clickTime.
 * Handler messages go to hanlderMessage, except what 999, which hides the progress dialog.
 * onDestroy clears both the dialog and the handler.
 */
package mode.libs.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tongquan.lib.R;

import mode.libs.dialog.CustomProgressDialog;
import mode.libs.utils.ModeLibsConfig;
import mode.libs.utils.ModeLibsUtils;
import mode.libs.utils.SystemUtil;

public class AppBaseActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleView titleView;
    private boolean titleTop = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // preInit must run before setContentView because it sets full-screen mode and reads
        // getTitleTop, which decides the top margin. A subclass that returns false skips the
        // layout and all later hooks.
        if (preInit()) {
            setContentView(getLayout());
            getWindow().setBackgroundDrawable(null);
            initView();
            // initTitleView comes after setContentView, so getTitleView already returns a bar to
            // configure.
            initTitleView();
            initData();
        }
    }

    private ViewGroup parentLinearLayout;

    @Override
    public void setContentView(int layoutResID) {
        parentLinearLayout = (ViewGroup) findViewById(android.R.id.content);
        // Content is cleared first, so a repeated call replaces the screen instead of stacking a
        // second one. The layout is added before the title bar, so the bar draws on top of it.
        parentLinearLayout.removeAllViews();
        LayoutInflater.from(AppBaseActivity.this).inflate(layoutResID, parentLinearLayout, true);
        // Example: with a 24 px status bar and a 48 px title dimension, the first child gets a 72
        // px top margin and starts below the bar. The cast requires the content parent to supply
        // FrameLayout params.
        if (titleTop) {
            ((FrameLayout.LayoutParams) parentLinearLayout.getChildAt(0).getLayoutParams()).topMargin = ModeLibsUtils.getStatusBarHeight(
                    AppBaseActivity.this) + getResources().getDimensionPixelSize(R.dimen.mode_libs_tilte_hight);
        }
        View statusLayout = LayoutInflater.from(AppBaseActivity.this).inflate(R.layout.mode_libs_title_bar, parentLinearLayout, true);
        titleView = TitleView.getTitleView(AppBaseActivity.this, statusLayout);
        titleView.setListener(titleViewListener);
    }

    private TitleViewListener titleViewListener = new TitleViewListener() {
        @Override
        public void listener(String s) {
            // Only the action name "back" maps to clickBack; any other name is ignored.
            int c = -1;
            switch (s.hashCode()) {
                case 3015911:
                    if (s.equals("back")) {
                        c = 0;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    clickBack();
                    break;
            }
        }
    };

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        // Every call resets the resource configuration to its defaults, so the app keeps a font
        // scale of 1 whatever the system setting is.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // super is not called and the intent is not stored, so getIntent still returns the launch
        // intent.
        onNewIntent();
    }

    @Override
    public void onClick(View v) {
        // clickTime is static and shared with AppBaseFragment. Example: a click at 1000 ms blocks
        // clicks on any activity or fragment until 1801 ms, and a click at exactly 1800 ms is
        // dropped because the check is strictly greater than 800.
        if (System.currentTimeMillis() - ModeLibsConfig.clickTime > 800) {
            ModeLibsConfig.clickTime = System.currentTimeMillis();
            onMyClick(v);
        }
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        removeHandler();
        super.onDestroy();
    }

    public int getLayout() {
        return 0;
    }

    public void initView() {

    }

    public void onMyClick(View v) {
    }

    public void initData() {
    }

    public void onNewIntent() {
    }

    public boolean preInit() {
        SystemUtil.setFullScreen(AppBaseActivity.this);
        SystemUtil.setStatusBar(AppBaseActivity.this, true);
        titleTop = getTitleTop();
        return true;
    }

    public boolean getTitleTop() {
        return true;
    }

    public void initTitleView() {
    }

    public void clickBack() {
        onBackPressed();
    }

    public TitleView getTitleView() {
        return titleView;
    }

    public void hanlderMessage(Message msg) {
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 999) {
                reqOnFinish();
            } else {
                hanlderMessage(msg);
            }
        }
    };

    private CustomProgressDialog progressDialog;

    public void showDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(AppBaseActivity.this);
        }
        progressDialog.show();
    }

    public void hideDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void reqOnFinish() {
        hideDialog();
    }

    public void removeHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // After this the field is null, so subclasses must not post to handler once onDestroy has
        // run.
        handler = null;
    }
}
