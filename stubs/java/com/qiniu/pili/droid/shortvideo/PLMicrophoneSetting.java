// Stand-in for the short-video SDK's PLMicrophoneSetting, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

/** Microphone choices (none are set by the app). */
public class PLMicrophoneSetting {
}
