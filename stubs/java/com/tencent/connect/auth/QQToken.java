// Stand-in for the QQ SDK's QQToken, written from this app's calls; no registry serves it.
package com.tencent.connect.auth;

/** The signed-in QQ identity. */
public class QQToken {
    public final String openId;
    public final String accessToken;

    public QQToken(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }
}
