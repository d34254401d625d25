// Stand-in for the short-video SDK's PLCameraSetting, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

/** Camera choices: the recorder opens the camera that faces this way; the preview size choices have no effect. */
public class PLCameraSetting {
    public enum CAMERA_FACING_ID { CAMERA_FACING_FRONT }

    public enum CAMERA_PREVIEW_SIZE_RATIO { RATIO_4_3 }

    public enum CAMERA_PREVIEW_SIZE_LEVEL { PREVIEW_SIZE_LEVEL_480P }

    CAMERA_FACING_ID cameraId;

    public void setCameraId(CAMERA_FACING_ID id) {
        cameraId = id;
    }

    public void setCameraPreviewSizeRatio(CAMERA_PREVIEW_SIZE_RATIO ratio) {
    }

    public void setCameraPreviewSizeLevel(CAMERA_PREVIEW_SIZE_LEVEL level) {
    }
}
