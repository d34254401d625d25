// Stand-in for the short-video SDK's PLRecordSetting, written from this app's calls; no registry serves it.
package com.qiniu.pili.droid.shortvideo;

/** Recording choices: maximum length and where the saved video goes. */
public class PLRecordSetting {
    long maxRecordDuration = 10 * 1000;
    String videoFilepath;

    public void setMaxRecordDuration(long maxMillis) {
        maxRecordDuration = maxMillis;
    }

    /** The sections are kept in memory here, so no cache folder is used. */
    public void setVideoCacheDir(String dir) {
    }

    public void setVideoFilepath(String path) {
        videoFilepath = path;
    }
}
