// Stand-in for the cloud storage SDK's completion handler, written from this app's calls; no registry serves it.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /** key is the key given to put; response is the server's JSON reply (null on failure). */
    void complete(String key, ResponseInfo info, JSONObject response);
}
