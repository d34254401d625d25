package com.evlelor.interesting.market.widge.tablayout;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /**
     * dp to whole pixels for the context's screen density.
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
