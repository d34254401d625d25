/*
 * Shows short or long toasts from anywhere, using a context stored statically by
 * getInstance().init(context), which must run before either show method.
 */
package com.evlelor.interesting.market.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static ToastUtils instance;
    private static Context context;


    public static ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public void init(Context cxt) {
        context = cxt;
    }

    /**
     * 弹出文字
     *
     * @param text
     */
    public static void showTextToast(String text) {
        // This method uses LENGTH_SHORT and showTextToastLong uses LENGTH_LONG; both create a new
        // Toast on each call.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showTextToastLong(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

}
