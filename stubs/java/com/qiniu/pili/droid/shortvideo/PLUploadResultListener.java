// Stand-in for the short-video SDK's PLUploadResultListener, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

public interface PLUploadResultListener {
    /** The server's JSON reply, holding the stored "key". */
    void onUploadVideoSuccess(JSONObject response);

    void onUploadVideoFailed(int statusCode, String error);
}
