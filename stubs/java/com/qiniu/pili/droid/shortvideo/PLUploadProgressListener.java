// Stand-in for the short-video SDK's PLUploadProgressListener, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    /** percent is a fraction from 0 to 1. */
    void onUploadProgress(String fileName, double percent);
}
