// Stand-in for the short-video SDK's PLShortVideoUploader, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * Uploads a recorded file through the storage upload stand-in (UploadManager: the backend's
 * upload path). Progress is reported once, when the file has gone; results come on the main
 * thread.
 */
public class PLShortVideoUploader {
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        progressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        resultListener = listener;
    }

    public void startUpload(final String filePath, String token) {
        new UploadManager(new Configuration.Builder().build()).put(filePath, null, token, (key, info, response) -> {
            if (info.isOK()) {
                if (progressListener != null) progressListener.onUploadProgress(filePath, 1.0);
                if (resultListener != null) resultListener.onUploadVideoSuccess(response);
            } else if (resultListener != null) {
                resultListener.onUploadVideoFailed(info.statusCode, info.error);
            }
        }, null);
    }
}
