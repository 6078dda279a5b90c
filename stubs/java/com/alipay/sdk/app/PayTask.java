/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service: the real one hands
 * the order to the Alipay app, which cannot run here. This one answers every payment unpaid, as a
 * user who leaves the cashier without paying: resultStatus "6001" (cancelled), never "9000".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; the answer carries resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
