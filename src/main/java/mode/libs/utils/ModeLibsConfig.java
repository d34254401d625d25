/*
 * Process-wide mutable settings kept in static fields, filled at startup by ModeLibsUtils and read
 * by logging, toasts and utilities.
 */
package mode.libs.utils;

import android.app.Application;

public class ModeLibsConfig {

    public static boolean isDebug = false;//是否打开debug调试

    protected static final String SP_SYSTEM = "MODE_LIBS_SYSTEM";
    protected static final String STATUSBAR_HEIGHT = "_STATUSBAR_HEIGHT";
    public static ModeListener modeListener = null;
    public static Application application;
    public static String LogTag = "ModeAppLog";//日志标签

    /**
     * Zero means not yet known; getStatusBarHeight treats only positive values as cached.
     */
    public static int statusBarHeight = 0;//顶部状态栏高度

    public static long clickTime = 0;
}
