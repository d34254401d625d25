/*
 * Shows the account's phone number, whether WeChat and QQ are bound, and the stored network choice
 * for video playback. initView first fills the phone from the cached MOBILE value and sets the
 * network label from WIFITYPE. initData then requests safeInfo, and its result overwrites the
 * phone and both bind states. Tapping the player_type row opens VideoTypeActivity with request
 * code 100, and on return the label is read again from storage.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.SafeInfoBean;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoRelativeLayout;

import retrofit2.Call;

public class SafeActivity extends BaseActivity {


    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_QQ)
    TextView tvQQ;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.player_type)
    AutoRelativeLayout playerType;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_safe;
    }

    @Override
    protected void initView() {
        tvMobile.setText(SpUtils.getString("MOBILE", ""));
        switchVideoType();
    }

    private void switchVideoType() {
        // WIFITYPE defaults to 0; any value outside 0 to 2 matches no case and leaves the label's
        // previous text.
        int wifiType = SpUtils.getInt("WIFITYPE", 0);
        switch (wifiType) {
            case 0:
                tvType.setText("移动流量和WIFI");
                break;
            case 1:
                tvType.setText("仅WIFI");
                break;
            case 2:
                tvType.setText("关闭");
                break;
        }
    }

    @Override
    protected void initData() {
        mServiceClient.safeInfo(new ServiceClient.MyCallBack<SafeInfoBean>() {
            @Override
            public void onSuccess(SafeInfoBean bean) {
                // Only code 0 updates the views; otherwise the server's msg is shown and the
                // cached phone stays visible.
                if (bean.code == 0) {
                    initInfo(bean.getData().getProfile());
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<SafeInfoBean> call, String message) {
                ToastUtils.showTextToast(message);
            }
        });
    }

    private void initInfo(SafeInfoBean.DataBean.ProfileBean bean) {
        // Only a value of exactly 1 counts as bound; 0 or any other value shows the unbound text.
        if (bean.getIsBindQQ() == 1) {
            tvQQ.setText("已绑定");
        } else {
            tvQQ.setText("未绑定");
        }

        if (bean.getIsBindWX() == 1) {
            tvWechat.setText("已绑定");
        } else {
            tvWechat.setText("未绑定");
        }

        // Replaces the cached number set in initView with the server's value.
        tvMobile.setText(bean.getMobile());
    }

    @Override
    protected void initListener() {
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        playerType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterVideoTypeActivity();
            }
        });
    }

    private void enterVideoTypeActivity() {
        Intent intent = new Intent(mContext, VideoTypeActivity.class);
        // Request code 100 is the one onActivityResult checks to refresh the label.
        startActivityForResult(intent, 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The label is re-read whatever the resultCode, so returning without a choice still shows
        // what storage holds.
        if (requestCode == 100) {
            switchVideoType();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
