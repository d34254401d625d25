/*
 * Shows a four-page image guide with a privacy and agreement dialog on top, then routes to login
 * or the main screen. initData first wires the banner's enter button, then fills the pages, and
 * last shows the dialog. Back and outside taps cannot close the dialog, so the user must pick one
 * of its actions. Accepting only shows a welcome toast, and declining shows a toast and closes the
 * guide.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.dialog.CustomAlertDialogListener;
import com.evlelor.interesting.market.dialog.YinSiAlertDialog;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.SpUtils;

public class GuideActvity extends BaseActivity {

    private BGABanner bannerGuide;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        this.bannerGuide = (BGABanner) this.findViewById(R.id.banner_guide);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        this.setListener();
        this.processLogic();
        this.showYinSiDialog();
    }

    private void setListener() {
        this.bannerGuide.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                //不论点击进入或者跳过都标记为引导过

                SpUtils.putBoolean("SP_KEY_GUIDED", true);

                // The target depends only on AppUtils.isLogin(): false opens LoginActivity and
                // true opens MainActivity.
                if (!AppUtils.isLogin()) { // 为登陆或登陆已失
                    startActivity(new Intent(GuideActvity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(GuideActvity.this, MainActivity.class));
                }

                // Finishing removes the guide, so pressing back on the next screen does not return
                // here.
                finish();
            }
        });
    }

    private void processLogic() {
        // Pages come from the four drawables in the order given, each scaled with FIT_CENTER.
        this.bannerGuide.setData(null, ImageView.ScaleType.FIT_CENTER,
                R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3,R.drawable.guide_4);
    }

    public void showYinSiDialog() {
        YinSiAlertDialog yinSiAlertDialog = new YinSiAlertDialog(GuideActvity.this);
        yinSiAlertDialog.setCancelable(false);
        yinSiAlertDialog.setCanceledOnTouchOutside(false);
        yinSiAlertDialog.setCustomAlertDialogListener(new CustomAlertDialogListener() {
            @Override
            public void click(String type) {
                // The dialog reports the chosen action as a string, and any string not matched
                // here does nothing.
                if ("toYinSi".equals(type)) {
                    Intent intent = new Intent(GuideActvity.this, WebActivity.class);
                    intent.putExtra("webUrl", "https://h5.example/");
                    startActivity(intent);
                } else if ("toXieYi".equals(type)) {
                    Intent intent2 = new Intent(mContext, XieyiActivity.class);
                    intent2.putExtra("type", 1);
                    startActivity(intent2);
                } else if ("cancle".equals(type)) {
                    // Declining closes this screen without writing the guided flag that the enter
                    // button sets.
                    Toast.makeText(GuideActvity.this,"拒绝协议，将无法使用童圈APP",Toast.LENGTH_SHORT).show();
                    finish();
                } else if ("sure".equals(type)) {
                    Toast.makeText(GuideActvity.this,"欢迎使用童圈APP",Toast.LENGTH_SHORT).show();
                }
            }
        });
        yinSiAlertDialog.show();
    }


}
