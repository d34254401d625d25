/*
 * Thin wrappers over android.util.Log that print only while ModeLibsConfig.isDebug is true, so an
 * app initialised with isDebug false emits nothing. One-argument forms log under
 * ModeLibsConfig.LogTag, and two-argument forms append "-" plus the caller's tag, giving for
 * example "ModeAppLog-Net" with the default tag.
 */
package mode.libs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class LogUtils {
	/**
	 * Uses the same debug switch to show a short toast, and skips null or empty messages.
	 */
	public static void showBugInfo(Context context, String msg) {
		if (ModeLibsConfig.isDebug && !TextUtils.isEmpty(msg)) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void i(String msg) {
		if (ModeLibsConfig.isDebug) {
			Log.i(ModeLibsConfig.LogTag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (ModeLibsConfig.isDebug) {
			Log.i(ModeLibsConfig.LogTag + "-" + tag, msg);
		}
	}

	public static void d(String msg) {
		if (ModeLibsConfig.isDebug) {
			Log.d(ModeLibsConfig.LogTag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (ModeLibsConfig.isDebug) {
			Log.d(ModeLibsConfig.LogTag + "-" + tag, msg);
		}
	}

	public static void v(String msg) {
		if (ModeLibsConfig.isDebug) {
			Log.v(ModeLibsConfig.LogTag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (ModeLibsConfig.isDebug) {
			Log.v(ModeLibsConfig.LogTag + "-" + tag, msg);
		}
	}

	public static void w(String msg) {
		if (ModeLibsConfig.isDebug) {
			Log.w(ModeLibsConfig.LogTag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (ModeLibsConfig.isDebug) {
			Log.w(ModeLibsConfig.LogTag + "-" + tag, msg);
		}
	}

	public static void e(String msg) {
		if (ModeLibsConfig.isDebug) {
			Log.e(ModeLibsConfig.LogTag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (ModeLibsConfig.isDebug) {
			Log.e(ModeLibsConfig.LogTag + "-" + tag, msg);
		}
	}
}
