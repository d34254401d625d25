/*
 * Shows whether system notifications are enabled for the app as an on/off image, and mirrors that
 * state into preferences under MSGOPEN. Tapping flips the shown state, stores it, and opens the
 * system notification settings. onResume then reads the real system state again. So on return, the
 * image and the stored flag follow the system setting rather than the tap.
 */
package com.evlelor.interesting.market.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.view.AppTitleBar;

/**
 * app内部是否需要设置消息通知
 */

public class SetMsgActivity extends BaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.isOpen)
    ImageView ivOpen;

    /**
     * The state most recently read from the system or toggled by a tap.
     */
    private boolean isOpen;


    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_setmsg;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Reads the current system setting to pick the initial image.
        isOpen = AppUtils.isNotificationEnabled(this);//默认是否开启
        if (isOpen) {
            ivOpen.setImageResource(R.drawable.on);
        } else {
            ivOpen.setImageResource(R.drawable.off);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOpen = AppUtils.isNotificationEnabled(this);
        ivOpen.setImageResource(isOpen ? R.drawable.on : R.drawable.off);
        // Written on every resume, overwriting the value saved by the tap.
        SpUtils.putBoolean("MSGOPEN", isOpen);
    }

    @Override
    protected void initListener() {
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });

        //监听
        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回本页面时在onResume中重新读取系统通知状态。
                isOpen = !isOpen;
                if (isOpen) {
                    ivOpen.setImageResource(R.drawable.on);
                    SpUtils.putBoolean("MSGOPEN",true);
                } else {
                    SpUtils.putBoolean("MSGOPEN",false);
                    ivOpen.setImageResource(R.drawable.off);
                }
                // Opens the system settings whatever the new value is. The real switch is made
                // there.
                AppUtils.gotoNotificationSet(SetMsgActivity.this);
            }
        });
    }
}
