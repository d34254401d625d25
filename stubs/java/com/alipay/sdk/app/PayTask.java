// Stand-in for the payment SDK's PayTask, written from this app's calls; no registry serves it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * No payment service is reachable here, so a payment never happens: payV2 always answers
 * "cancelled by the user" (resultStatus 6001) and nobody becomes paid.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        return result;
    }
}
