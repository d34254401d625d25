// Stand-in for the OkHttp helper library's StringCallback, written from this app's calls; no registry serves it.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Receives a request's body as text, or its failure, on the main thread. */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
