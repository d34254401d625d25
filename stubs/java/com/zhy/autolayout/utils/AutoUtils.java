// Stand-in for the screen-fitting layout library's AutoUtils, written from this app's calls; no registry serves it.
package com.zhy.autolayout.utils;

import android.view.View;

public final class AutoUtils {
    private AutoUtils() {
    }

    /** Views keep the sizes their layouts give them, so there is nothing to rescale. */
    public static void auto(View view) {
    }
}
