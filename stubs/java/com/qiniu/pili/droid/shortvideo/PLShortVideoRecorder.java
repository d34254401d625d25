// Stand-in for the short-video SDK's PLShortVideoRecorder, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera recorder on Android's camera API (android.hardware.Camera): prepare opens the
 * camera that faces the chosen way (the device's default camera when it lists none that does;
 * the listener's onError when it can't be opened), resume starts its preview and pause stops it,
 * destroy releases it, switchCamera opens the one facing the other way and the flash is the
 * camera's torch. captureFrame takes a picture with the camera; where the camera gives no image
 * data (Robolectric's gives an empty picture) the frame is a plain grey picture of the camera's
 * picture size. Nothing is encoded and beauty has nothing to act on: sections are timed
 * (beginSection to endSection, or until the maximum length) and concatSections writes a
 * placeholder MP4 file (a bare header, no frames) to the configured path. All callbacks come on
 * the main thread.
 */
public class PLShortVideoRecorder {
    /** An MP4 "ftyp" box: the start of an MP4 file, with no media after it. */
    private static final byte[] MP4_HEADER = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm',
            0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private final Handler main = new Handler(Looper.getMainLooper());
    private PLRecordStateListener listener;
    /** onError's code when the camera can't be opened. */
    private static final int ERROR_CAMERA = 1;

    private PLRecordSetting recordSetting;
    private Camera camera;
    private int facing;
    private boolean flash;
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

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphone,
                        PLVideoEncodeSetting videoEncode, PLAudioEncodeSetting audioEncode,
                        PLFaceBeautySetting faceBeauty, PLRecordSetting record) {
        recordSetting = record;
        facing = cameraSetting != null && cameraSetting.cameraId == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        open();
    }

    /** Opens the camera that faces {@link #facing}; onError when there is none to open. */
    private void open() {
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        try {
            camera = id >= 0 ? Camera.open(id) : Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        final boolean opened = camera != null;
        main.post(() -> {
            if (listener == null) return;
            if (opened) {
                listener.onReady();
            } else {
                listener.onError(ERROR_CAMERA);
            }
        });
    }

    public void resume() {
        if (camera != null) camera.startPreview();
    }

    public void pause() {
        if (camera != null) camera.stopPreview();
    }

    public void destroy() {
        main.removeCallbacks(maxReached);
        recording = false;
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /** Opens the camera facing the other way (while nothing is recorded). */
    public void switchCamera() {
        if (recording || camera == null) return;
        camera.release();
        facing = facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        open();
        if (camera != null) {
            setFlashEnabled(flash);
            camera.startPreview();
        }
    }

    public void setFlashEnabled(boolean enabled) {
        flash = enabled;
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public void updateFaceBeautySetting(PLFaceBeautySetting setting) {
    }

    /** Starts a section; false when not prepared or already recording. */
    public boolean beginSection() {
        if (recordSetting == null || camera == null || recording) return false;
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
        if (camera == null) {
            main.post(() -> frameListener.onFrameCaptured(null));
            return;
        }
        final Camera.Size size = camera.getParameters().getPictureSize();
        camera.takePicture(null, null, (data, taken) -> {
            // the camera stops its preview for the picture: it goes on afterwards
            taken.startPreview();
            Bitmap bitmap = data == null || data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.GRAY);
            }
            final Bitmap frame = bitmap;
            main.post(() -> frameListener.onFrameCaptured(new PLVideoFrame(frame)));
        });
    }
}
