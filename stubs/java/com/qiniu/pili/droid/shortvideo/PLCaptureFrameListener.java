// Stand-in for the short-video SDK's PLCaptureFrameListener, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

public interface PLCaptureFrameListener {
    void onFrameCaptured(PLVideoFrame frame);
}
