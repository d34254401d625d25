// Stand-in for the short-video SDK's PLVideoEncodeSetting, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/** Video encoding choices; nothing is encoded here, so they are accepted without effect. */
public class PLVideoEncodeSetting {
    public enum VIDEO_ENCODING_SIZE_LEVEL { VIDEO_ENCODING_SIZE_LEVEL_480P_1 }

    public PLVideoEncodeSetting(Context context) {
    }

    public void setEncodingSizeLevel(VIDEO_ENCODING_SIZE_LEVEL level) {
    }

    public void setEncodingBitrate(int bitrate) {
    }

    public void setEncodingFps(int fps) {
    }

    public void setHWCodecEnabled(boolean enabled) {
    }
}
