// Stand-in for the push SDK's CustomPushNotificationBuilder, written from this app's calls; no registry serves it.
package cn.jpush.android.api;

import android.content.Context;

/** How pushed notifications would look: a layout with icon, title and text views, and icons. Nothing is pushed here. */
public class CustomPushNotificationBuilder {
    public int statusBarDrawable;
    public int layoutIconDrawable;

    public CustomPushNotificationBuilder(Context context, int layout, int iconViewId, int titleViewId, int textViewId) {
    }
}
