/*
 * Fetches the rating popup settings after a login (sdk/androidComment), keeps them on
 * HilltopOverburdened and opens the rating popup when the server says to show it.
 */
package com.common.lib.evaluationaboardmputils;

import android.app.Activity;
import android.content.Context;

import com.common.lib.enhancewealmpmodel.AndroidCommentBean;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.granitehappiestimmpui.PoisedSituation;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.util.Map;

public class CommentUtils {
    private static final String TAG = "GameCommentUtils";

    /**
     * context must be an Activity, because the popup is opened from it.
     */
    public static void getComment(final Context context, String token) {
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("token", token);
        HttpUtils.post("sdk/androidComment", params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String msg) {
                EnteringFirst.e("请求结果", msg);
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e(TAG, "请求返回 androidComment response --- > " + response);
                AndroidCommentBean bean = JsonConvertUtils.jsonConverAndroidCommentBean(response);
                if (bean != null && bean.getCode() == 1 && bean.getData() != null) {
                    HilltopOverburdened.getInstance().setAndroidCommentBean(bean);
                    if ("1".equals(bean.getData().getIs_show())) {
                        PoisedSituation.OpenActivity((Activity) context);
                    }
                }
            }
        });
    }
}
