// Stand-in for the short-video SDK's PLFaceBeautySetting, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

/** Beauty filter strengths (0 to 1): whiten, redden, smooth. */
public class PLFaceBeautySetting {
    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
    }
}
