/*
 * Fetches popup settings after login and opens the RefundActivity screen according to them.
 * getrPCg posts the token and user id only when both the given token and the token in
 * HilltopOverburdened's user info are non-empty. A reply with code 1 is parsed into a SdkrpcgBean
 * and stored there. When is_show is 1, the screen opens at once if lg_pop_ss is 1, and once more
 * after a delay if keep_pop_ss is 1. The context must be an Activity for either open to work.
 */
package com.common.lib.evaluationaboardmputils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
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

public class SdkrPCgUtils {
    private static final String TAG= "SdkrPCgUtils";
    public static void getrPCg(final Context context, final String token, final String userid) {
        // The singleton's user info must already be set, as login does, before this check can read
        // its token.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(HilltopOverburdened.getInstance().getUserInfo().getToken())) {
            Log.e("SdkrPCgUtils", "SdkrPCgUtils:");
            Map<String, String> urlDataParams = UrlParamsUtils.getUrlDataParams();
            urlDataParams.put("token", token);
            urlDataParams.put("user_id", userid);
            // is_delayed_check is always sent as "0" from here.
            urlDataParams.put("is_delayed_check",  "0");
            HttpUtils.post("sdk/rPCg", urlDataParams, new HttpCallBack.CallBackStringWarp() {
                @Override
                public void onFailureData(int code, String result) {
                    // Failure only logs and shows a network toast; no settings are stored.
                    Log.e("请求结果", result);
                    ToastUtils.showNetwork(context);
                }

                @Override
                public void onResponseData(String result) {
                    Log.e("SdkrPCgUtils", "请求返回 SdkrPCgUtils response   --- >" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The code is read from plain JSON first, so a reply whose code is not 1
                        // skips bean conversion entirely.
                        if (jsonObject.optInt("code") == 1) {
                            SdkrpcgBean sdkrpcgBean = JsonConvertUtils.jsonConveSdkrpcgBean(result);
                            HilltopOverburdened.getInstance().setSdkrpcgBean(sdkrpcgBean);
                            int keep_pop_ss = sdkrpcgBean.getData().getKeep_pop_ss();
                            int isShow = sdkrpcgBean.getData().getIs_show();
                            int keep_popup_spc = sdkrpcgBean.getData().getKeep_pop_se();
                            int keep_popup_num = sdkrpcgBean.getData().getKeep_pop_num();
                            // Converts the interval from seconds to milliseconds; for example, a
                            // keep_pop_se of 30 gives 30000 ms.
                            int millis = keep_popup_spc * 1000;
                            int lg_pop_ss = sdkrpcgBean.getData().getLg_pop_ss();
                            if (isShow == 1) {
                                if (lg_pop_ss == 1) { //后台返回的是否需要  登录弹的标识为1,默认登录进入游戏弹
                                    RefundActivity.Open((Activity) context);
                                }

                                if (1 == keep_pop_ss) {
                                    // keep_pop_num only has to be positive, since exactly one
                                    // delayed open is scheduled whatever its size. A zero or
                                    // negative interval schedules none.
                                    if (keep_popup_num > 0 && keep_popup_spc > 0) {
                                        // Handler() binds to the looper of the thread running this
                                        // callback, so that thread must have one.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!TextUtils.isEmpty(token)) {
                                                    /* 延迟N秒弹出联系提现页面 */
                                                    RefundActivity.Open((Activity) context);
                                                }
                                            }
                                        }, millis);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Only JSONException is caught here, and a reply that cannot be parsed
                        // stores and shows nothing.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
