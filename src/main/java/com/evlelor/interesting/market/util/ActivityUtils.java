package com.evlelor.interesting.market.util;

import android.content.Context;
import android.content.Intent;

import com.evlelor.interesting.market.controller.activity.GuideActvity;
import com.evlelor.interesting.market.controller.activity.IdCerActivity;
import com.evlelor.interesting.market.controller.activity.VipActivity;

/**
 * Static entry points that open a screen by name. Each one starts the activity without waiting for
 * a result, so the caller decides whether to finish itself afterwards.
 */
public class ActivityUtils {

    /**
     * Opens the onboarding pages. WelcomeActivity calls this on the first run and then finishes.
     */
    public static void enterGuideActivity(Context context) {
        context.startActivity(new Intent(context, GuideActvity.class));
    }

    /**
     * Opens the certification list. isVipCer travels as the "ISVIPCER" extra, the same key the
     * other screens put when they open IdCerActivity by class name.
     */
    public static void enterIdCerActivity(Context context, boolean isVipCer) {
        Intent intent = new Intent(context, IdCerActivity.class);
        intent.putExtra("ISVIPCER", isVipCer);
        context.startActivity(intent);
    }

    /**
     * Opens the VIP screen with no "from" extra, so leaving it needs no confirmation.
     */
    public static void enterVipActivity(Context context) {
        context.startActivity(new Intent(context, VipActivity.class));
    }
}
