// Stand-in for the analytics SDK's UMConfigure, written from this app's calls; no registry serves it.
package com.umeng.commonsdk;

import android.content.Context;

/** Analytics set-up: nothing is recorded or sent. */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
