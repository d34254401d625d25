// Stand-in for the analytics SDK's MobclickAgent, written from this app's calls; no registry serves it.
package com.umeng.analytics;

import android.content.Context;

/** Page and session statistics: nothing is recorded or sent. */
public final class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    private MobclickAgent() {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
