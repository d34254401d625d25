// Stand-in for the QQ SDK's UserInfo, written from this app's calls; no registry serves it.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's QQ profile: nickname from the system property qq.nickname (default
 * "QQ用户") and avatar address figureurl_qq_2 from qq.figureurl (default empty), delivered on the
 * main thread.
 */
public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0);
            profile.put("nickname", System.getProperty("qq.nickname", "QQ用户"));
            profile.put("figureurl_qq_2", System.getProperty("qq.figureurl", ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(profile));
    }
}
