/*
 * Sends an "sdk/rPCg" request for a user when a token is present, stores the parsed bean in the
 * HilltopOverburdened singleton, and may open RefundActivity. HttpUtils runs the request
 * asynchronously, so getrPCg returns before either callback fires.
 */
package com.common.lib.evaluationaboardmputils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.enhancewealmpmodel.SdkrpcgBean;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.granitehappiestimmpui.RefundActivity;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Timeutils {


    private static final String TAG = "Timeutils";

    /**
     * Both token checks must pass or nothing is sent, and the request carries the stored
     * preference token rather than the singleton's. context must be an Activity whenever the popup
     * can open, because the success callback casts it.
     */
    public static void getrPCg(final Context context, String userId) {
        Log.e(TAG, "getrPCg: " );
        String token = (String) NinthHailed.getPreference(context, "token", "");
        if (TextUtils.isEmpty(token)) {
            return;
        }

        if (TextUtils.isEmpty(HilltopOverburdened.getInstance().getUserInfo().getToken())) {
            return;
        }

        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("token", token);
        params.put("user_id", userId);
        params.put("is_delayed_check", "1");

        HttpUtils.post("sdk/rPCg", params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int statusCode, String errorMsg) {
                Log.e("请求结果", errorMsg);
                ToastUtils.showNetwork(context);
            }

            @Override
            public void onResponseData(String result) {

                Log.e(TAG, "请求返回 SdkrPCgUtils response   --- >" + result);
                try {

                    JSONObject mJsonObject = new JSONObject(result);
                    // A missing or non-integer code reads as -4, so only an explicit 1 counts as
                    // success.
                    int code = mJsonObject.optInt("code", -4);
                    if (code==1){
                        SdkrpcgBean sdkrpcgBean = JsonConvertUtils.jsonConveSdkrpcgBean(result);
                        HilltopOverburdened.getInstance().setSdkrpcgBean(sdkrpcgBean);

                        int keep_pop_ss = sdkrpcgBean.getData().getKeep_pop_ss();
                        int is_show = sdkrpcgBean.getData().getIs_show();

                        // Both flags must equal 1. For example, is_show 1 with keep_pop_ss 0 still
                        // stores the bean but opens nothing.
                        if (is_show==1&&keep_pop_ss==1){
                            RefundActivity.Open((Activity) context);
                        }

                    }

                } catch (JSONException e) {
                    // Malformed JSON is only printed, and no toast or retry follows.
                    e.printStackTrace();
                }

            }
        });
    }
}
