/*
 * Callback that the host app registers through ModeLibsUtils.setModeBackListener; it receives a
 * context and two strings.
 */
package mode.libs.utils;

import android.content.Context;

public interface ModeListener {
    void backFunction(Context context, String flag, String parent);
}
