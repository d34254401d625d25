/*
 * Shows toasts through the Application stored in ModeLibsConfig, so initModeLibsInfo must run
 * first. Null or empty messages are skipped, and showBugInfo also requires the debug switch.
 */
package mode.libs.utils;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
	public static void showToast(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(ModeLibsConfig.application, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToastLong(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(ModeLibsConfig.application, msg, Toast.LENGTH_LONG).show();
		}
	}

	public static void showBugInfo(String msg) {
		if (ModeLibsConfig.isDebug && !TextUtils.isEmpty(msg)) {
			Toast.makeText(ModeLibsConfig.application, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
