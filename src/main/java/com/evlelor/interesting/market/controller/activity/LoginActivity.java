/*
 * Runs the sign-in screen, which offers three routes: SMS code, QQ and WeChat. For SMS, the
 * get-code button first asks the server for a uuid tied to the phone number, then requests the
 * code with that uuid and starts a countdown on handler; the login button then sends the number,
 * the code and the push registration id cached under "JPSHID". For QQ, loginListener stores the
 * token on mTencent, updateUserInfo fetches the profile and posts it to mHandler, and mHandler
 * calls thirdLogin on the server. Each successful route, and any EventConfig.LOGINSUC event from
 * the EventBus, ends in loginSuc, which opens MainActivity and finishes this screen.
 */
package com.evlelor.interesting.market.controller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.event.EventConfig;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.MsgBean;
import com.evlelor.interesting.market.model.bean.MsgLoginbean;
import com.evlelor.interesting.market.model.bean.ThirdLoginBean;
import com.evlelor.interesting.market.model.bean.UuidBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_mobile)
    AppCompatEditText loginMobile;
    @BindView(R.id.login_code)
    AppCompatEditText loginCode;
    @BindView(R.id.login_getCode)
    TextView loginGetCode;
    @BindView(R.id.login_login)
    AppCompatButton loginLogin;
    @BindView(R.id.QQ)
    TextView QQ;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.select)
    AutoLinearLayout select;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tvYongHuXieYi)
    TextView tvYongHuXieYi;
    @BindView(R.id.tvYinSiXieYi)
    TextView tvYinSiXieYi;
    /**
     * Seconds left on the resend countdown. Each UPDATETIME message lowers it by one, and it is
     * reset to 60 when it reaches zero.
     */
    private int time = 60;
    /**
     * Whether the agreement box is ticked. It starts ticked, so login is allowed until the user
     * unticks it.
     */
    private boolean isSelect = true;

    /**
     * Message code for countdown ticks on handler. BINDPHONE below is the request code for
     * BindPhoneActivity, which onActivityResult matches.
     */
    private static final int UPDATETIME = 100;
    private static final int BINDPHONE = 101;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Trace: getCode posts the first tick with no delay, so time goes 60→59 at once and
            // the button shows 59s. Each tick re-posts itself one second later, so the 60th tick,
            // about 59 s in, brings time to 0, re-enables the button and resets the text.
            if (msg.what == UPDATETIME) {
                time--;
                if (time != 0) {
                    loginGetCode.setText(time + "s重新获取");
                    handler.sendEmptyMessageDelayed(UPDATETIME, 1000);
                    loginGetCode.setClickable(false);
                } else {
                    loginGetCode.setClickable(true);
                    loginGetCode.setText("获取验证码");
                    time = 60;
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Registration lets onMoonEvent receive events. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Caches the push registration id, which can still be empty this early. For that reason
        // the login button reads it again at click time.
        SpUtils.putString("JPSHID", JPushInterface.getRegistrationID(mContext));
        //QQ
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        // The WeChat API must be registered with the app id before the wechat click handler calls
        // sendReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initListener() {

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the agreement flag and swaps the icon so it matches the new state.
                isSelect = !isSelect;
                if (isSelect) {
                    ivSelect.setImageResource(R.drawable.sel);
                } else {
                    ivSelect.setImageResource(R.drawable.unsel);
                }
            }
        });

        tvYongHuXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both agreement links open XieyiActivity. The "type" extra tells them apart: 1
                // for this link, 2 for the other.
                Intent intent = new Intent(mContext, XieyiActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        tvYinSiXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, XieyiActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        loginLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty phone, then empty code, then the agreement box. Only
                // emptiness is checked here; the phone length rule lives in the get-code handler.
                if (loginMobile.getText().toString().trim().equals("")) {
                    ToastUtils.showTextToast("请输入手机号");
                    return;
                }
                if (loginCode.getText().toString().trim().equals("")) {
                    ToastUtils.showTextToast("请输入验证码");
                    return;
                }
                if (isSelect) {
                    SpUtils.putString("JPSHID", JPushInterface.getRegistrationID(mContext));
                    mServiceClient.msgLogin(loginMobile.getText().toString().trim(),
                            loginCode.getText().toString().trim(),
                            SpUtils.getString("JPSHID", ""),
                            new ServiceClient.MyCallBack<MsgLoginbean>() {
                                @Override
                                public void onSuccess(MsgLoginbean loginbean) {
                                    // Code 0 means success. The token is saved under "TOKEN"
                                    // before loginSuc finishes the screen. Any other code shows
                                    // the server's msg.
                                    if (loginbean.code == 0) {
                                        SpUtils.putString("TOKEN", loginbean.getData().getTokenMap().getToken());
                                        loginSuc();
                                    } else {
                                        ToastUtils.showTextToast(loginbean.msg);
                                    }

                                }

                                @Override
                                public void onFailure(Call<MsgLoginbean> call, String message) {
                                    ToastUtils.showTextToast(message);
                                }
                            });
                } else {
                    ToastUtils.showTextToast("请勾选用户使用协议");
                }
            }
        });

        loginGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an 11-character length is checked. The progress dialog opened here stays up
                // across both requests and is closed by whichever callback ends the chain.
                if (loginMobile.getText().toString().trim().length() == 11) {
                    DialogUtils.showDialog(mContext, "正在获取验证码");
                } else {
                    ToastUtils.showTextToast("请填写正确的手机号");
                    return;
                }

                // Step one of two: fetch a uuid for the number, then pass it to getCode. The field
                // is read again inside the callback, so the number sent is whatever the field
                // holds when the uuid reply arrives.
                mServiceClient.uuid(loginMobile.getText().toString().trim(), new ServiceClient.MyCallBack<UuidBean>() {
                    @Override
                    public void onSuccess(UuidBean bean) {
                        if (bean.code == 0) {
                            getCode(bean.getData().getUuid(), loginMobile.getText().toString().trim());
                        } else {
                            ToastUtils.showTextToast(bean.msg);
                            DialogUtils.closeDialog();
                        }

                    }

                    @Override
                    public void onFailure(Call<UuidBean> call, String message) {
                        ToastUtils.showTextToast("获取失败，请稍后重试");
                        DialogUtils.closeDialog();
                    }
                });
            }
        });

        //QQ登录
        QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no valid session, an SSO login starts and reports to loginListener. With a
                // valid session, the code logs out and then either logs in again (server-side
                // mode) or goes straight to updateUserInfo.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(LoginActivity.this, "all", loginListener);
                } else {
                    if (isServerSideLogin) { // Server-Side 模式的登陆, 先退出，再进行SSO登陆
                        mTencent.logout(mContext);
                        mTencent.login(LoginActivity.this, "all", loginListener);
                        isServerSideLogin = false;
                        return;
                    }
                    mTencent.logout(mContext);
                    updateUserInfo();
                }
            }
        });

        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showTextToast("请先安装微信应用");
                } else {
                    // Asks WeChat for user-info scope. The state string is returned unchanged with
                    // the authorization response.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_login";
                    api.sendReq(req);
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param uuid
     */
    private void getCode(String uuid, String mobile) {
        // On code 0 the countdown starts with no delay. The dialog is closed on every path,
        // success or failure.
        mServiceClient.getCode(mobile, uuid, new ServiceClient.MyCallBack<MsgBean>() {
            @Override
            public void onSuccess(MsgBean bean) {
                if (bean.code == 0) {
                    ToastUtils.showTextToast("验证码已经发送到您的手机， 请注意查收");
                    handler.sendEmptyMessageDelayed(UPDATETIME, 0);
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<MsgBean> call, String message) {
                ToastUtils.showTextToast("获取失败，请稍后重试");
                DialogUtils.closeDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending countdown tick so none fires against views after the screen is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * QQ登录
     */
    private Tencent mTencent;
    /**
     * QQ login callback used both by mTencent.login and by Tencent.onActivityResultData. It
     * applies the token and openid, then fetches the profile.
     */
    private IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
            updateUserInfo();
        }
    };

    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // A null or empty response returns silently, so neither doComplete nor the profile
            // fetch runs. If "openid" is missing, the exception is only logged and doComplete
            // still runs with the old openID.
            if (null == response) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                return;
            }
            try {
                openID = jsonResponse.getString("openid");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            doComplete((JSONObject) response);
        }

        /**
         * Hook that loginListener overrides; the base version does nothing.
         */
        protected void doComplete(JSONObject values) {

        }

        /**
         * Errors and cancellation are ignored, so the user sees no message on either.
         */
        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }

    private void updateUserInfo() {
        // Does nothing without a valid session. The profile response is handed to mHandler, which
        // was created on the main thread, so the login request and any toasts run there.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {

                }

                @Override
                public void onComplete(Object response) {
                    Message msg = new Message();
                    msg.obj = response;
                    // 0 is the only what value that mHandler acts on.
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                            }

                @Override
                public void onCancel() {

                }
            };
            UserInfo mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);

        }

    }

    /**
     * Static, so it is shared by every instance of this activity. It is cleared after the forced
     * re-login.
     */
    private static boolean isServerSideLogin = false;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                JSONObject response = (JSONObject) msg.obj;
                // Both "nickname" and "figureurl_qq_2" must be present; otherwise no server call
                // is made and nothing is shown. Both values go into the static fields and are
                // sent, with openID and the platform "QQ", to thirdLogin.
                if (response.has("nickname")) {
                    try {
                        nickname = response.getString("nickname");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (response.has("figureurl_qq_2")) {
                        try {
                            mImg = response.getString("figureurl_qq_2");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        mServiceClient.thirdLogin(nickname, openID, mImg,
                                "QQ", SpUtils.getString("JPSHID", ""),
                                new ServiceClient.MyCallBack<ThirdLoginBean>() {
                                    @Override
                                    public void onSuccess(ThirdLoginBean loginBean) {
                                        DialogUtils.closeDialog();
                                        // Code 0 saves the token and finishes. Code 100 means the
                                        // account needs a phone number, so BindPhoneActivity opens
                                        // for a result, which onActivityResult handles under
                                        // BINDPHONE. Any other code only closes the dialog.
                                        if (loginBean.code == 0) {
                                            ToastUtils.showTextToast("登录成功");
                                            SpUtils.putString("TOKEN", loginBean.getData().getTokenMap().getToken());
                                            loginSuc();
                                        } else if (loginBean.code == 100) {
                                            ToastUtils.showTextToast("需要绑定手机号");
                                            Intent intent = new Intent(mContext, BindPhoneActivity.class);
                                            intent.putExtra("", "QQ");
                                            intent.putExtra("THIRDNICKNAME", nickname);
                                            intent.putExtra("OPENID", openID);
                                            intent.putExtra("THIRDAVATER", mImg);
                                            startActivityForResult(intent, BINDPHONE);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ThirdLoginBean> call, String message) {
                                        DialogUtils.closeDialog();
                                        ToastUtils.showTextToast(message);
                                    }
                                });
                    }
                }
            }
        }
    };

    /**
     * Static fields written by BaseUiListener and mHandler. They are read when calling thirdLogin
     * and when building the bind-phone intent.
     */
    public static String openID;
    public static String nickname;
    public static String mImg;

    /**
     * The token is applied only when all three values are non-empty. A missing key throws, the
     * exception is caught and logged, and mTencent is left unchanged.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信
     */
    private IWXAPI api;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request codes used by the QQ SDK for login results
        if (requestCode == 11101 || requestCode == 10102) {
            // Hands the QQ result back to the SDK, which then calls loginListener.
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    loginListener);
        }

        if (requestCode == BINDPHONE) {
            // A successful phone binding counts as signed in. Any other result leaves the user on
            // this screen.
            if (resultCode == RESULT_OK) {
                loginSuc();
            }
        }
    }

    /**
     * finish removes this screen from the back stack, so pressing back in MainActivity does not
     * return here.
     */
    private void loginSuc() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 使用注解的方式
     * ThreadMode.MAIN 非UI线程不可以去更新UI
     *
     * @param eventConfig
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventConfig eventConfig) {
        // Only LOGINSUC acts. The subscription runs on the main thread, so loginSuc can start the
        // activity directly.
        if (eventConfig == EventConfig.LOGINSUC) {
            loginSuc();
        }
    }

    @Override
    protected void initData() {

    }
}
