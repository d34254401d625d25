package com.evlelor.interesting.market.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Answers com.mivivo.utils.FanSheUtils, which finds this class and isSameUser by name at run time,
 * so neither may be renamed.
 */
public class ErQiRlextUtils {

    /**
     * Checks whether the signed-in user may act on something published by userId:
     * 0 it is the user's own, 1 nobody is signed in (the login screen is opened), 2 someone else's.
     * The signed-in user is the id stored under "CURRENTUSERID".
     */
    public static int isSameUser(String userId, Activity context) {
        if (!AppUtils.isLogin()) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.evlelor.interesting.market.controller.activity.LoginActivity");
            context.startActivity(intent);
            return 1;
        }
        if (SpUtils.getString("CURRENTUSERID", "").equals(userId)) {
            return 0;
        }
        return 2;
    }
}
