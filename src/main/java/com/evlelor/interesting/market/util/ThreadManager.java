package com.evlelor.interesting.market.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Gives the share callbacks, which may arrive on any thread, a way back to the main thread.
 */
public class ThreadManager {
    private static Handler mainHandler;

    /**
     * One Handler on the main looper, created on first use.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
