// Stand-in for the cloud storage SDK's ResponseInfo, written from this app's calls; no registry serves it.
package com.qiniu.android.http;

/** How an upload ended: the HTTP status (-1 when no reply came) and an error text on failure. */
public final class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
