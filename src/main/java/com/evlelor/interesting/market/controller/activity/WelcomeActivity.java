/*
 * Splash screen that, after a 2-second delay, opens the guide, the login screen, the main screen
 * or an ad screen. toMainOrAds moves on only when isRequesOver and isTimeOver are both true. The
 * delayed message sets isTimeOver, and message 999 sets isRequesOver. Message 100 carries the ad
 * content string, which is parsed into adsBean. The ad request runs only for guided, logged-in
 * users, and other users are sent to the guide or login when the delay ends.
 */
package com.evlelor.interesting.market.controller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.util.ActivityUtils;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.mivivo.beans.AdsBean;
import com.mivivo.router.RouterParmas;
import com.mivivo.router.RouterUitl;

public class WelcomeActivity extends BaseActivity {
    private final int ENTERACTIVITY = 0;
    /**
     * Both start true. initView sets isTimeOver to false, and isRequesOver becomes false only when
     * an ad request is actually sent, so without a request only the timer gates the move.
     */
    private boolean isRequesOver = true, isTimeOver = true;
    private AdsBean adsBean;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ENTERACTIVITY:
                    // Checked in order: the guide if not yet guided, then login, then main or ads.
                    if (!SpUtils.getBoolean("SP_KEY_GUIDED", false)) {
                        ActivityUtils.enterGuideActivity(WelcomeActivity.this);
                        finish();
                    } else if (!AppUtils.isLogin()) {
                        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        isTimeOver = true;
                        toMainOrAds();
                    }
                    break;
                case 999:
                    isRequesOver = true;
                    toMainOrAds();
                    break;
                case 100:
                    String content = (String) msg.obj;
                    // The parsed ad is only stored here; acting on it waits for message 999 and
                    // the timer.
                    adsBean = AdsBean.getAdsBean(content);
                    break;
            }
        }
    };

    public void toMainOrAds() {
        // Example: the timer fires at 2 s while the request is still running, so nothing happens;
        // the later 999 message then triggers the move.
        if (isRequesOver && isTimeOver) {
            // Only an ad with status 0 goes to the "showAds" route; a missing ad or any other
            // status opens MainActivity.
            if (adsBean == null || adsBean.getStatus() != 0) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                RouterParmas parmas = new RouterParmas();
                parmas.put("adsinfo", adsBean);
                RouterUitl.toActity(this, "showAds", parmas);
            }
            finish();
        }
    }

    @Override
    public boolean preInit() {
        // When other activities already sit below this one in the task, the splash closes at once.
        if (!this.isTaskRoot()) { //不是任务栈的根Activity时直接关闭
            finish();
            return true;
        }
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        isTimeOver = false;
        handler.sendEmptyMessageDelayed(ENTERACTIVITY, 2000);
        getAdsData();
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages keeps the delayed message from starting activities after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    @Override
    protected void initData() {
    }


    public void getAdsData() {

        if (!SpUtils.getBoolean("SP_KEY_GUIDED", false) || !AppUtils.isLogin()) {
            return;
        }
        isRequesOver = false;
        AdsBean.requestAds(handler, 100);
        AppUtils.loadHomeData();
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }
}
