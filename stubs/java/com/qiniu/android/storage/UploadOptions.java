// Stand-in for the cloud storage SDK's UploadOptions, written from this app's calls; no registry serves it.
package com.qiniu.android.storage;

import java.util.Map;

/**
 * Per-upload options. Only the MIME type is used (when it is a valid one); the app passes no
 * extra parameters, progress handler or cancellation signal, and none are supported here.
 */
public final class UploadOptions {
    final String mimeType;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         Object progressHandler, Object cancellationSignal) {
        this.mimeType = mimeType;
    }
}
