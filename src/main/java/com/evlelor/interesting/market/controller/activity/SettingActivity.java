/*
 * Settings screen whose rows open other screens, plus a logout button. getViewId supplies the
 * layout, and the view fields are filled by SettingActivity_ViewBinding. initView and initData do
 * nothing, so every behaviour comes from the click handlers set in initListener. Some rows call
 * small private helpers that start a screen with no extras; others build their intent inline with
 * an extra or update a stored preference first.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.event.EventConfig;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.safety)
    AutoRelativeLayout safety;
    @BindView(R.id.newMessage)
    AutoRelativeLayout newMessage;
    @BindView(R.id.help)
    AutoRelativeLayout help;
    @BindView(R.id.service)
    AutoRelativeLayout service;
    @BindView(R.id.yinsi)
    AutoRelativeLayout yinsi;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.about)
    AutoRelativeLayout about;
    @BindView(R.id.logout)
    TextView logout;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Back in the title bar just closes this screen, with no result set for a caller.
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                SettingActivity.this.finish();
            }
        });
        safety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSafeActivity();
            }
        });
        newMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSetMsgActivity();
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterHelpActivity();
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterAboutActivity();
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out only does something when AppUtils.isLogin reports a session;
                // otherwise the user gets a toast and nothing is stored, posted or started.
                if(AppUtils.isLogin()){
                    // The token is overwritten with an empty string rather than removed. This
                    // happens before the LOGINOUT event is posted, so any subscriber that reads
                    // the stored token already sees it cleared.
                    SpUtils.putString("TOKEN", "");
                    ToastUtils.showTextToast("退出成功");
                    EventBus.getDefault().post(EventConfig.LOGINOUT);
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    // Finishing after starting LoginActivity takes settings off the back stack, so
                    // pressing back from login does not return here.
                    finish();
                }else{
                    ToastUtils.showTextToast("您尚未登陆");
                }

            }
        });
        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SP_KEY_YINSI flag is set to true on every tap, before the page opens,
                // whether or not the page is actually read.
                SpUtils.putBoolean("SP_KEY_YINSI", true);
                Intent baohu = new Intent(mContext, WebActivity.class);
                baohu.putExtra("webUrl", "https://h5.app.example/");
                startActivity(baohu);
            }
        });
        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is passed as the "type" extra; how it is interpreted is up to
                // XieyiActivity.
                Intent fuwu = new Intent(mContext, XieyiActivity.class);
                fuwu.putExtra("type", 0);
                startActivity(fuwu);
            }
        });
    }

    /**
     * Each helper starts its screen without finishing this one, so back returns to settings.
     */
    private void enterAboutActivity() {
        startActivity(new Intent(mContext, AboutActivity.class));
    }

    private void enterHelpActivity() {
        startActivity(new Intent(mContext, HelpActivity.class));
    }

    private void enterSetMsgActivity() {
        startActivity(new Intent(mContext, SetMsgActivity.class));
    }

    private void enterSafeActivity() {
        startActivity(new Intent(mContext, SafeActivity.class));
    }
}
