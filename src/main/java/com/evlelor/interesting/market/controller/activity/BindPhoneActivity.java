/*
 * Binds a phone number to an account after a third-party login, using the nickname, openid and
 * avatar taken from the intent. Requesting an SMS code is two calls: uuid for the number, then
 * getCode with that uuid, after which a Handler counts down 60 seconds on the button. Submitting
 * requires an 11-character number, a non-empty code and the agreement checkbox, then calls
 * bindPhone. On code 0 it stores the returned token under TOKEN, posts LOGINSUC when type is "WX",
 * sets RESULT_OK and finishes.
 */
package com.evlelor.interesting.market.controller.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.event.EventConfig;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.BindPhoneBean;
import com.evlelor.interesting.market.model.bean.MsgBean;
import com.evlelor.interesting.market.model.bean.UuidBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.bind_mobile)
    AppCompatEditText bindMobile;
    @BindView(R.id.bind_code)
    AppCompatEditText bindCode;
    @BindView(R.id.bind_getCode)
    TextView bindGetCode;
    @BindView(R.id.login_login)
    AppCompatButton loginLogin;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.select)
    AutoLinearLayout select;
    private String type, nickname, mImg, openid;
    /**
     * State of the agreement checkbox, checked at start; submitting is refused while it is false.
     */
    private boolean isSelect = true;
    private static final int UPDATETIME = 100;
    /**
     * Seconds left in the resend countdown; set back to 60 when it reaches zero.
     */
    private int time = 60;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick decrements time and reschedules itself one second later. Starting from 60,
            // the label runs from 59s down to 1s. The tick that brings time to 0 makes the button
            // clickable again, restores its label, clears pending ticks and resets time to 60.
            if (msg.what == UPDATETIME) {
                time--;
                if (time != 0) {
                    bindGetCode.setText(time + "s重新获取");
                    handler.sendEmptyMessageDelayed(UPDATETIME, 1000);
                    bindGetCode.setClickable(false);
                } else {
                    bindGetCode.setClickable(true);
                    bindGetCode.setText("获取验证码");
                    handler.removeCallbacksAndMessages(null);
                    time = 60;
                }
            }
        }
    };

    @Override
    protected void initView() {
        // type is passed unchanged to bindPhone and compared with "WX" after a successful bind;
        // when it is null that comparison is false.
        type = getIntent().getStringExtra("");
        nickname = getIntent().getStringExtra("THIRDNICKNAME");
        openid = getIntent().getStringExtra("OPENID");
        mImg = getIntent().getStringExtra("THIRDAVATER");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSelect = !isSelect;
                if (isSelect)
                    ivSelect.setImageResource(R.drawable.sel);
                else ivSelect.setImageResource(R.drawable.unsel);
            }
        });
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        loginLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the trimmed length is checked, so any 11 characters pass, for example
                // "12345678901".
                if (!bindMobile.getText().toString().trim().equals("") && bindMobile.getText().toString().trim().length() == 11) {
                    if (!bindCode.getText().toString().trim().equals("")) {
                        if (isSelect) {
                            DialogUtils.showDialog(mContext, "正在绑定中...");
                            // JPSHID comes from SpUtils, with "" as the default when it is not
                            // stored.
                            mServiceClient.bindPhone(nickname, openid, mImg, type, SpUtils.getString("JPSHID",""), bindMobile.getText().toString().trim(), bindCode.getText().toString().trim(), new ServiceClient.MyCallBack<BindPhoneBean>() {
                                @Override
                                public void onSuccess(BindPhoneBean bindPhoneBean) {
                                    // The loading dialog is closed before the response code is
                                    // checked, so it also closes on a non-zero code.
                                    DialogUtils.closeDialog();
                                    if(bindPhoneBean.code==0) {
                                        SpUtils.putString("TOKEN", bindPhoneBean.getData().getTokenMap().getToken());
                                        ToastUtils.showTextToast("绑定成功");
                                        // 微信登录由 WXEntryActivity 打开此页，没有等结果的页面
                                        if ("WX".equals(type)) EventBus.getDefault().post(EventConfig.LOGINSUC);
                                        // Uses BaseActivity's RESULT_OK field, -1, so a caller
                                        // waiting in onActivityResult sees success.
                                        setResult(RESULT_OK);
                                        finish();
                                    }else ToastUtils.showTextToast(bindPhoneBean.msg);
                                }

                                @Override
                                public void onFailure(Call<BindPhoneBean> call, String msg) {
                                    ToastUtils.showTextToast(msg);
                                    DialogUtils.closeDialog();
                                }
                            });
                        } else {
                            ToastUtils.showTextToast("请勾选用户使用协议");
                        }
                    } else ToastUtils.showTextToast("请输入验证码");
                } else ToastUtils.showTextToast("请输入正确的手机号");
            }
        });

        bindGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bindMobile.getText().toString().trim().length() == 11) {
                    // The button is disabled before the uuid request so repeated taps cannot start
                    // parallel requests. Every failure path in the uuid and getCode chain makes it
                    // clickable again, while the success path leaves it disabled for the
                    // countdown.
                    bindGetCode.setClickable(false);
                    mServiceClient.uuid(bindMobile.getText().toString().trim(), new ServiceClient.MyCallBack<UuidBean>() {
                        @Override
                        public void onSuccess(UuidBean uuidBean) {
                            DialogUtils.closeDialog();
                            if(uuidBean.code==0){
                                // The number is read from the field again when the uuid arrives,
                                // so an edit made while waiting is what getCode sends.
                                getCode(uuidBean.getData().getUuid(),bindMobile.getText().toString().trim());
                            }else {
                                ToastUtils.showTextToast(uuidBean.msg);
                                bindGetCode.setClickable(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<UuidBean> call, String msg) {
                            DialogUtils.closeDialog();
                            ToastUtils.showTextToast(msg);
                            bindGetCode.setClickable(true);
                        }
                    });
                } else {
                    ToastUtils.showTextToast("请填写正确的手机号");
                }
            }
        });
    }

    private void getCode(String uuid, String mobile) {
        mServiceClient.getCode(mobile, uuid, new ServiceClient.MyCallBack<MsgBean>() {
            @Override
            public void onSuccess(MsgBean msgBean) {
               if(msgBean.code==0){
                   ToastUtils.showTextToast("验证码已经发送到您的手机， 请注意查收");
                   // A zero delay delivers the first tick at once, so the label shows 59s right
                   // after the success toast.
                   handler.sendEmptyMessageDelayed(UPDATETIME, 0);
               }else {
                   ToastUtils.showTextToast(msgBean.msg);
                   bindGetCode.setClickable(true);
               }
            }

            @Override
            public void onFailure(Call<MsgBean> call, String msg) {
                ToastUtils.showTextToast(msg);
                bindGetCode.setClickable(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the countdown from touching bindGetCode after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_bindphone;
    }
}
