/*
 * Calls a static isSameUser(String, Activity) method on another class through reflection, caching
 * the Class and Method after lookup, and returns its integer answer or -1 on any exception.
 */
package com.mivivo.utils;

import android.app.Activity;

import java.lang.reflect.Method;

public class FanSheUtils {
    private static Class<?> erQiRlextUtils;
    private static Method isSameUser;

    public static int isSameUser(String userId, Activity context) {
        int result = -1;
        try {
            if (erQiRlextUtils == null || isSameUser == null) {
                erQiRlextUtils = Class.forName("com.evlelor.interesting.market.util.ErQiRlextUtils");
                isSameUser = erQiRlextUtils.getMethod("isSameUser", String.class, Activity.class);
            }
            Object returnValue = isSameUser.invoke(null, userId, context);
            // A null or non-Integer return throws here and is caught, so the caller gets -1.
            result = (Integer) returnValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
