// Stand-in for the short-video SDK's PLVideoFrame, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

/** One captured camera frame. */
public class PLVideoFrame {
    private final Bitmap bitmap;

    PLVideoFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap toBitmap() {
        return bitmap;
    }
}
