// Stand-in for the short-video SDK's PLVideoSaveListener, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String filePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    /** percentage from 0 to 1. */
    void onProgressUpdate(float percentage);
}
