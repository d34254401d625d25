// Stand-in for the QQ SDK's Tencent, written from this app's calls; no registry serves it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ sign-in and sharing without QQ. login() completes at once (on the main thread) with a local
 * identity: openid from the system property qq.openid (default "local-qq-user"), access_token
 * from qq.access_token (default "local-qq-token"), expires_in 7776000 seconds. A share completes
 * as if sent. The session is what the app sets with setOpenId and setAccessToken.
 */
public class Tencent {
    private String openId;
    private String accessToken;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return openId != null && accessToken != null;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public QQToken getQQToken() {
        return new QQToken(openId, accessToken);
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("ret", 0);
            reply.put("openid", System.getProperty("qq.openid", "local-qq-user"));
            reply.put("access_token", System.getProperty("qq.access_token", "local-qq-token"));
            reply.put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        complete(listener, reply);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        complete(listener, reply);
    }

    /** Results are delivered directly, so there is never one waiting in an activity result. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    static void complete(final IUiListener listener, final JSONObject reply) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onComplete(reply);
        });
    }
}
