/*
 * Sends an error report to the sdk/getAndroidError endpoint and returns at once. The common
 * request parameters from UrlParamsUtils are sent along with the error text and its type. The
 * reply is only logged and nothing is passed back, so callers cannot tell whether the report
 * arrived.
 */
package com.common.lib.evaluationaboardmputils;

import android.util.Log;

import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.gapedodiouspconfig.EnteringFirst;

import java.util.Map;

public class ErrorSubmitUtils {

    private static final String TAG = "GameErrorsubmitUtils";

    public static void submitError(String error, String error_type) {
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("error", error);
        params.put("error_type", error_type);
        // Both callbacks only log: a failure goes to EnteringFirst and a success to Log.e. No
        // retry or caller notification follows either one.
        HttpUtils.post("sdk/getAndroidError", params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String msg) {
                EnteringFirst.e("请求结果", msg);
            }

            @Override
            public void onResponseData(String response) {
                Log.e(TAG, "onResponseData:response   --- > " + response);
            }


        });
    }
}
