package com.evlelor.interesting.market.util;

import android.os.Environment;

/**
 * Intent extra keys and file paths shared by the camera, album and publishing screens.
 */
public class ConstantUtils {

    /**
     * Extra that carries the uploaded address of a photo back from the camera or album screen.
     * It has the same text as ErQiConfig.CameraPath, so both packages read the same result.
     */
    public static final String CameraPath = "CameraPath";

    /**
     * Extra that carries the uploaded address of a recorded or picked video.
     */
    public static final String VIDEOURL = "VIDEOURL";

    /**
     * File that CameraFragment writes a captured frame to before uploading it. Each capture
     * overwrites the previous one.
     */
    public static final String CAPTURED_FRAME_FILE_PATH = Environment.getExternalStorageDirectory() + "/captured_frame.jpg";
}
