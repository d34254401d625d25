// Stand-in for the short-video SDK's PLRecordSetting, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

/** Recording choices: maximum length and where the file goes. */
public class PLRecordSetting {
    public void setMaxRecordDuration(long maxMillis) {
    }

    public void setVideoCacheDir(String dir) {
    }

    public void setVideoFilepath(String path) {
    }
}
