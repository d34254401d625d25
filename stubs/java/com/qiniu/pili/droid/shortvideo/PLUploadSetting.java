// Stand-in for the short-video SDK's PLUploadSetting, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

/** Upload choices (none are set by the app). */
public class PLUploadSetting {
}
