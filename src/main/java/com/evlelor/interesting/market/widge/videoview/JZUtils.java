/*
 * Static helpers for the video player: a check that the active network is Wi-Fi, and a walk up a
 * context's wrapper chain to find the activity behind it.
 */
package com.evlelor.interesting.market.widge.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class JZUtils {

    private JZUtils() {
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives a null info and so false, as does a network that is not
        // connected or is not Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The activity a view's context belongs to, or null.
     */
    static Activity scanForActivity(Context context) {
        // Each pass unwraps one ContextWrapper layer; reaching a context that is not a wrapper
        // ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
