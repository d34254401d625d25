// Stand-in for the short-video SDK's PLShortVideoRecorder, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * The camera recorder. There is no camera here: prepare() reports ready, the preview stays
 * empty, switching camera, flash and beauty changes have nothing to act on, and a captured
 * frame is a plain grey 480x640 picture (what a camera facing nothing would give).
 */
public class PLShortVideoRecorder {
    private PLRecordStateListener listener;

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.listener = listener;
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone,
                        PLVideoEncodeSetting videoEncode, PLAudioEncodeSetting audioEncode,
                        PLFaceBeautySetting faceBeauty, PLRecordSetting record) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onReady();
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    public void switchCamera() {
    }

    public void setFlashEnabled(boolean enabled) {
    }

    public void updateFaceBeautySetting(PLFaceBeautySetting setting) {
    }

    public void captureFrame(final PLCaptureFrameListener frameListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            frameListener.onFrameCaptured(new PLVideoFrame(bitmap));
        });
    }
}
