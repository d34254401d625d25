// Stand-in for the short-video SDK's PLShortVideoRecorder, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera recorder, without a camera: the preview stays empty and switching camera, flash
 * and beauty changes have nothing to act on. Sections are timed (beginSection to endSection, or
 * until the maximum length), and concatSections writes a placeholder MP4 file (a bare header,
 * no frames) to the configured path. A captured frame is a plain grey 480x640 picture. All
 * callbacks come on the main thread.
 */
public class PLShortVideoRecorder {
    /** An MP4 "ftyp" box: the start of an MP4 file, with no media after it. */
    private static final byte[] MP4_HEADER = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm',
            0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private final Handler main = new Handler(Looper.getMainLooper());
    private PLRecordStateListener listener;
    private PLRecordSetting recordSetting;
    private boolean recording;
    private long sectionStart;
    private long lastSection;
    private long total;
    private int sections;

    private final Runnable maxReached = () -> {
        if (recording) {
            endSection();
            main.post(() -> {
                if (listener != null) listener.onRecordCompleted();
            });
        }
    };

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.listener = listener;
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone,
                        PLVideoEncodeSetting videoEncode, PLAudioEncodeSetting audioEncode,
                        PLFaceBeautySetting faceBeauty, PLRecordSetting record) {
        recordSetting = record;
        main.post(() -> {
            if (listener != null) listener.onReady();
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        main.removeCallbacks(maxReached);
        recording = false;
    }

    public void switchCamera() {
    }

    public void setFlashEnabled(boolean enabled) {
    }

    public void updateFaceBeautySetting(PLFaceBeautySetting setting) {
    }

    /** Starts a section; false when not prepared or already recording. */
    public boolean beginSection() {
        if (recordSetting == null || recording) return false;
        recording = true;
        sectionStart = SystemClock.uptimeMillis();
        main.postDelayed(maxReached, Math.max(0, recordSetting.maxRecordDuration - total));
        main.post(() -> {
            if (listener != null) listener.onRecordStarted();
        });
        return true;
    }

    public void endSection() {
        if (!recording) return;
        recording = false;
        main.removeCallbacks(maxReached);
        lastSection = SystemClock.uptimeMillis() - sectionStart;
        total += lastSection;
        sections++;
        final long length = lastSection;
        final long sum = total;
        final int count = sections;
        main.post(() -> {
            if (listener != null) {
                listener.onSectionIncreased(length, sum, count);
                listener.onRecordStopped();
            }
        });
    }

    public void deleteLastSection() {
        if (sections == 0) return;
        sections--;
        total -= lastSection;
        final long length = lastSection;
        final long sum = total;
        final int count = sections;
        lastSection = 0;
        main.post(() -> {
            if (listener != null) listener.onSectionDecreased(length, sum, count);
        });
    }

    /** Writes the recorded sections as one file at the configured path. */
    public void concatSections(final PLVideoSaveListener saveListener) {
        final String path = recordSetting.videoFilepath;
        main.post(() -> {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(MP4_HEADER);
            } catch (IOException e) {
                saveListener.onSaveVideoFailed(-1);
                return;
            }
            saveListener.onProgressUpdate(1f);
            saveListener.onSaveVideoSuccess(path);
        });
    }

    public void captureFrame(final PLCaptureFrameListener frameListener) {
        main.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            frameListener.onFrameCaptured(new PLVideoFrame(bitmap));
        });
    }
}
