// Stand-in for the QQ SDK's IUiListener, written from this app's calls; no registry serves it.
package com.tencent.tauth;

public interface IUiListener {
    /** response is a JSONObject. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
