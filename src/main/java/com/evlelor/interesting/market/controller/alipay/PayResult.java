package com.evlelor.interesting.market.controller.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map that PayTask.payV2 returns, read into its two fields. "9000" in resultStatus
 * means paid; the server's notification stays the authority on whether the order is paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * Keys other than resultStatus and result are ignored; a missing key leaves its field
     * null.
     */
    public PayResult(Map<String, String> rawResult) {
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
