/*
 * Sends HTTP requests through HttpUtils and turns each outcome into handler messages or toasts.
 * The shorter post, get and postFile overloads pass null params, a null handler and a what of 0,
 * and every overload uses the callback from newHttpCallBank. On code 0 the raw JSON string reaches
 * the handler under the caller's what. When the request ends the handler gets 999, which
 * AppBaseActivity and AppBaseFragment route to reqOnFinish to hide the progress dialog.
 */
package com.mivivo.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mivivo.beans.BaseBeans;

import mode.libs.network.HttpCallBack;
import mode.libs.network.HttpParams;
import mode.libs.network.HttpUtils;
import mode.libs.utils.ToastUtils;

public class TQUrlUtils {

    public static void post(String url){
        post(url, null,null,0);
    }

    public static void post(String url, HttpParams params) {
        post(url, params, null, 0);
    }

    public static void post(String url, Handler handler, int sendhanderWhat) {
        post(url, null, handler, sendhanderWhat);
    }

    /**
     * With a null handler the request still runs and failures still show toasts, but no message is
     * delivered, so callers that need the body must pass a handler.
     */
    public static void post(String url, HttpParams params, Handler handler, int sendhanderWhat) {
        HttpUtils.post(url, params, newHttpCallBank(handler, sendhanderWhat));
    }

    public static void get(String url) {
        get(url, null, null, 0);
    }

    public static void get(String url, HttpParams params) {
        get(url, params, null, 0);
    }

    public static void get(String url, Handler handler, int sendhanderWhat) {
        get(url, null, handler, sendhanderWhat);
    }

    public static void get(String url, HttpParams params, Handler handler, int sendhanderWhat) {
        HttpUtils.get(url, params, newHttpCallBank(handler, sendhanderWhat));
    }

    public static void postFile(String url) {
        postFile(url, null, null, 0);
    }

    public static void postFile(String url, HttpParams params) {
        postFile(url, params, null, 0);
    }

    public static void postFile(String url, Handler handler, int sendhanderWhat) {
        postFile(url, null, handler, sendhanderWhat);
    }

    public static void postFile(String url, HttpParams params, Handler handler, int sendhanderWhat) {
        HttpUtils.postFile(url, params, newHttpCallBank(handler, sendhanderWhat));
    }

    /**
     * Builds a callback that forwards a successful response (code 0) to the handler,
     * shows a toast otherwise, and sends 999 to the handler when the request ends.
     */
    public static HttpCallBack newHttpCallBank(Handler handler, int sendhanderWhat) {
        // Callers should not use 999 as sendhanderWhat, because the base activity and fragment
        // treat that what as the end-of-request signal and would hide the dialog instead of
        // handling the data.
        return new HttpCallBack() {
            @Override
            public void onSuccess(String res) {

                if (!TextUtils.isEmpty(res)) {
                    BaseBeans bean;
                    try {
                        // The body is parsed only into BaseBeans to read code and msg. The handler
                        // receives the full string, not this bean, so the receiver must parse it
                        // again into its own type.
                        bean = new Gson().fromJson(res, BaseBeans.class);
                    } catch (JsonParseException e) {
                        bean = null;
                    }
                    // Gson returns null for a body such as the literal null, and malformed JSON is
                    // set to null above, so both cases fall to the generic error toast.
                    if (bean == null) {
                        ToastUtils.showToast("请求错误，请稍后重试");
                    } else if (0 == bean.getCode()) {
                        if (handler != null) {
                            Message msg = new Message();
                            msg.what = sendhanderWhat;
                            msg.obj = res;
                            handler.sendMessage(msg);
                        }
                    } else {
                        ToastUtils.showToast(bean.getMsg());
                    }
                } else {
                    ToastUtils.showToast("请求错误，请稍后重试");
                }

            }

            @Override
            public void onError(Throwable t, String errorNo) {
                ToastUtils.showToast("请求失败，请检查网络");

            }

            @Override
            public void onFinish() {
                if (handler != null) handler.sendEmptyMessage(999);
            }
        };
    }
}
