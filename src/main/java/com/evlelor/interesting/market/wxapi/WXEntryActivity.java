/*
 * Receives the WeChat app's login or share result and always closes itself. onCreate and
 * onNewIntent hand the intent to the SDK, which calls back onReq or onResp. A successful login
 * runs three requests in a chain: the code is exchanged for an access token and openid, those
 * fetch the nickname and avatar, then the app's thirdLogin decides the outcome. Each step's
 * failure shows a toast and ends in finish(), like its success.
 */
package com.evlelor.interesting.market.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.controller.activity.BindPhoneActivity;
import com.evlelor.interesting.market.controller.event.EventConfig;
import com.evlelor.interesting.market.model.AppNet;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.ThirdLoginBean;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 微信回调页：微信应用带着登录或分享的结果打开此页。登录成功时用 code 向微信换取 access_token，
 * 再取用户的 openid、昵称和头像，然后像 LoginActivity 的 QQ 登录一样调用 thirdLogin。每种情况都会关闭此页。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // handleIntent returns false when it can't parse the intent; then no callback will come to
        // close the page, so it closes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() returns this result rather than the one the
        // page was created with.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only an auth response carries a code; returning here skips finish() so the page
                // stays until the request chain ends. Any other successful response is treated as
                // a share.
                if (resp instanceof SendAuth.Resp) {
                    getAccessToken(((SendAuth.Resp) resp).code);
                    return;
                }
                ToastUtils.showTextToast("分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showTextToast("已取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showTextToast("已拒绝");
                break;
            default:
                // Any other error code is reported as a login or share failure, picked by the
                // response type.
                ToastUtils.showTextToast(resp instanceof SendAuth.Resp ? "登录失败" : "分享失败");
                break;
        }
        finish();
    }

    /**
     * 用 code 换取 access_token 和 openid
     */
    private void getAccessToken(String code) {
        // The reply's access_token and openid feed getUserInfo; a reply without them throws in
        // onReply and ends in Reply.onError.
        OkHttpUtils.get().url(AppNet.WX_API_URL + "sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code").build().execute(new Reply() {
            @Override
            void onReply(JSONObject json) throws JSONException {
                getUserInfo(json.getString("access_token"), json.getString("openid"));
            }
        });
    }

    /**
     * 取微信用户的昵称和头像，再登录
     */
    private void getUserInfo(String accessToken, String openid) {
        OkHttpUtils.get().url(AppNet.WX_API_URL + "sns/userinfo?access_token=" + accessToken + "&openid=" + openid)
                .build().execute(new Reply() {
            @Override
            void onReply(JSONObject json) throws JSONException {
                // optString gives an empty string when headimgurl is absent, while a missing
                // nickname or openid throws and ends the login.
                thirdLogin(json.getString("nickname"), json.getString("openid"), json.optString("headimgurl"));
            }
        });
    }

    private void thirdLogin(final String nickname, final String openid, final String avatar) {
        MyApplication.mServiceClient.thirdLogin(nickname, openid, avatar,
                "WX", SpUtils.getString("JPSHID", ""),
                new ServiceClient.MyCallBack<ThirdLoginBean>() {
                    @Override
                    public void onSuccess(ThirdLoginBean loginBean) {
                        // Code 0 stores the token and posts LOGINSUC; 100 means the account has no
                        // phone number bound yet, so the WeChat identity goes on to
                        // BindPhoneActivity; any other code shows the server's message. All three
                        // close this page.
                        if (loginBean.code == 0) {
                            ToastUtils.showTextToast("登录成功");
                            // data.tokenMap is read without null checks, so a code 0 reply must
                            // carry it.
                            SpUtils.putString("TOKEN", loginBean.getData().getTokenMap().getToken());
                            EventBus.getDefault().post(EventConfig.LOGINSUC);
                        } else if (loginBean.code == 100) {
                            ToastUtils.showTextToast("需要绑定手机号");
                            Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                            intent.putExtra("", "WX");
                            intent.putExtra("THIRDNICKNAME", nickname);
                            intent.putExtra("OPENID", openid);
                            intent.putExtra("THIRDAVATER", avatar);
                            // 绑定成功后由 BindPhoneActivity 发出 LOGINSUC
                            startActivity(intent);
                        } else {
                            ToastUtils.showTextToast(loginBean.msg);
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(Call<ThirdLoginBean> call, String message) {
                        ToastUtils.showTextToast(message);
                        finish();
                    }
                });
    }

    /**
     * 微信接口的回复；出错（含 errcode 的回复）时提示登录失败并关闭
     */
    private abstract class Reply extends StringCallback {
        /**
         * Gets the parsed reply; throwing JSONException, as when an error reply lacks an expected
         * key, takes the onError path.
         */
        abstract void onReply(JSONObject json) throws JSONException;

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            ToastUtils.showTextToast("登录失败");
            finish();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                onReply(new JSONObject(response));
            } catch (JSONException e) {
                // Bad JSON or a missing key ends like a network error: a failure toast and
                // finish(). There is no OkHttp call here, so null is passed.
                onError(null, e, id);
            }
        }
    }
}
