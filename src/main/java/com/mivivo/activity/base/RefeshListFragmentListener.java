/*
 * Callbacks through which a list fragment delegates loading, each request getting a handler and
 * message id for its reply.
 */
package com.mivivo.activity.base;

import android.os.Handler;

public interface RefeshListFragmentListener {
    void initRefresh(Handler handler, int what);

    void onRefresh(Handler handler, int what);

    void onLoadMore(Handler handler, int what);

    void onResponse(boolean isRefresh, String response);

    void onFail();

    void onFinish();
}
