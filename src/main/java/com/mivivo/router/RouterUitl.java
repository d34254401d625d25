/*
 * Turns an action key and optional extras into an Intent for the matching activity and starts it.
 * Every overload funnels into the five-argument toActity, filling in a null fragment, -1 as the
 * request code and null extras where absent. That method resolves a context and picks the target
 * class in a switch. It then copies RouterParmas values into a Bundle by their runtime type,
 * consumes the RouterParmas, and starts the activity either for a result or plainly.
 */
package com.mivivo.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivivo.activity.commons.AdsActvity;
import com.mivivo.activity.commons.ShowImageActivity;
import com.mivivo.activity.tg.TongGaoBMActivity;
import com.mivivo.activity.tg.TongGaoBMDetailActivity;
import com.mivivo.activity.tg.TongGaoBMInfoActivity;
import com.mivivo.activity.tg.TongGaoBmListActivity;
import com.mivivo.activity.tg.TongGaoDetailActivity;
import com.mivivo.activity.tg.TongGaoListActivity;
import com.mivivo.activity.tg.TongGaoWoBMActivity;
import com.mivivo.activity.tg.TongGaoWoFBActivity;
import com.mivivo.activity.yhj.YouHuiJuanActivity;
import com.mivivo.activity.yhj.YouHuiJuanDetailActivity;
import com.mivivo.activity.yhj.YouHuiJuanListActivity;
import com.mivivo.activity.yhj.YouHuiJuanMinedActivity;

import java.io.Serializable;
import java.util.Map;

public class RouterUitl {

    public static void toActity(Context context, String action) {
        // A request code of -1 makes the final method call startActivity rather than
        // startActivityForResult.
        toActity(context, null, action, -1, null);
    }

    public static void toActity(Context context, String action, int requestCode) {
        toActity(context, null, action, requestCode, null);
    }

    public static void toActity(Context context, String action, int requestCode, RouterParmas parmas) {
        toActity(context, null, action, requestCode, parmas);
    }

    public static void toActity(Context context, String action, RouterParmas parmas) {
        toActity(context, null, action, -1, parmas);
    }

    public static void toActity(Context context, Fragment fragment, String action) {
        toActity(context, fragment, action, -1, null);
    }

    public static void toActity(Context context, Fragment fragment, String action, int requestCode) {
        toActity(context, fragment, action, requestCode, null);
    }

    public static void toActity(Context context, Fragment fragment, String action, RouterParmas parmas) {
        toActity(context, fragment, action, -1, parmas);
    }

    /**
     * If both context and fragment are given, context builds the Intent while fragment receives
     * the result; a null action throws NullPointerException at the string switch.
     */
    public static void toActity(Context context, Fragment fragment, String action, int requestCode, RouterParmas parmas) {
        if (context == null && fragment == null) return;
        // Falls back to the fragment's host activity; a detached fragment yields null and the call
        // ends on the next line.
        if (context == null) context = fragment.getActivity();
        if (context == null) return;
        Intent intent = null;
        Bundle bundle = null;

        // An action with no case leaves intent null, so nothing starts and the passed RouterParmas
        // is not destroyed.
        switch (action) {
            //优惠券
            case RouterTypes.ROUTER_YOUHUIJUAN:
                intent = new Intent(context, YouHuiJuanActivity.class);
                break;
            case RouterTypes.ROUTER_YOUHUIJUAN_DETAIL:
                intent = new Intent(context, YouHuiJuanDetailActivity.class);
                //优惠券详情
                break;
            case RouterTypes.ROUTER_YOUHUIJUAN_LIST:
                intent = new Intent(context, YouHuiJuanListActivity.class);
                //优惠券列表
                break;
            case RouterTypes.ROUTER_YOUHUIJUAN_MINE:
                intent = new Intent(context, YouHuiJuanMinedActivity.class);
                //我的优惠券
                break;

            //通告
            case RouterTypes.ROUTER_TONGGAO_LIST:
                intent = new Intent(context, TongGaoListActivity.class);
                break;
            case RouterTypes.ROUTER_TONGGAO_WOBM:
                intent = new Intent(context, TongGaoWoBMActivity.class);
                break;
            case RouterTypes.ROUTER_TONGGAO_WOFB:
                intent = new Intent(context, TongGaoWoFBActivity.class);
                break;
            case RouterTypes.ROUTER_TONGGAO_BMLIST:
                intent = new Intent(context, TongGaoBmListActivity.class);
                break;
            case RouterTypes.ROUTER_TONGGAO_DETAIL:
                intent = new Intent(context, TongGaoDetailActivity.class);
                //通告详情
                break;

            //通用
            case RouterTypes.ROUTE_COMMOMS_SHOW_IMAGE:
                intent = new Intent(context, ShowImageActivity.class);
                break;

            case RouterTypes.ROUTE_COMMOMS_SHOW_ADS:
                intent = new Intent(context, AdsActvity.class);
                break;

            // 报名流程
            case RouterTypes.ROUTER_TONGGAO_BM:
                intent = new Intent(context, TongGaoBMActivity.class);
                break;
            case RouterTypes.ROUTER_TONGGAO_BM_INFO:
                intent = new Intent(context, TongGaoBMInfoActivity.class);
                break;
            case RouterTypes.ROUTER_TONGGAO_BM_DETAIL:
                intent = new Intent(context, TongGaoBMDetailActivity.class);
                break;

        }

        if (intent != null) {
            if (parmas != null) {
                Map<String, Object> params = parmas.getParmas();
                // An empty map gives no Bundle, so no extras are attached, but the RouterParmas is
                // still destroyed.
                if (params != null && params.size() > 0) {
                    bundle = new Bundle();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        // Integer, Boolean and String go to their typed putters, and other
                        // Serializable values such as Long or lists go to putSerializable.
                        // Anything else, including a null value, is stored as its String.valueOf
                        // text, so null becomes "null".
                        if (value instanceof Integer) {
                            bundle.putInt(key, (Integer) value);
                        } else if (value instanceof Boolean) {
                            bundle.putBoolean(key, (Boolean) value);
                        } else if (value instanceof String) {
                            bundle.putString(key, (String) value);
                        } else if (value instanceof Serializable) {
                            bundle.putSerializable(key, (Serializable) value);
                        } else {
                            bundle.putString(key, String.valueOf(value));
                        }
                    }
                }
                // Empties and detaches the caller's map, so the same RouterParmas cannot be reused
                // for a second navigation.
                parmas.destroy();
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
            }
            // Only a positive code asks for a result; 0 and -1 both start the activity plainly.
            if (requestCode > 0) {
                if (fragment != null) {
                    // The fragment starts it so that its own onActivityResult receives the answer.
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    // Without a fragment the context must be an Activity, otherwise the cast
                    // throws ClassCastException.
                    if (context != null) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    }

                }
            } else {
                // Also used when a fragment was passed, through the context given or the one taken
                // from that fragment.
                context.startActivity(intent);
            }
        }
    }
}
