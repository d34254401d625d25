// Stand-in for the short-video SDK's PLAudioEncodeSetting, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

/** Audio encoding choices; nothing is encoded here. */
public class PLAudioEncodeSetting {
    public void setHWCodecEnabled(boolean enabled) {
    }
}
