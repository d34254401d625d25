package com.evlelor.interesting.market.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and unit conversion, read from the context's display metrics.
 */
public class ScreenUtils {

    /**
     * dp to px, rounded: 5dp at density 3 gives 15.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Screen width in px.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Screen height in px, without the parts the system keeps for itself.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
