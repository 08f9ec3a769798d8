package com.common.lib.evaluationaboardmputils;

import android.util.Log;

import com.common.lib.fearedcakeimmpnet.CartoonBad;
import com.common.lib.fearedcakeimmpnet.SnubbedDetermining;
import com.common.lib.gapedodiouspconfig.EnteringFirst;

import java.util.Map;

public class BogsSpruce {

    private static final String TAG = "GameErrorsubmitUtils";

    public static void submitError(String error, String error_type) {
        Map<String, String> params = VolumeVertical.getUrlDataParams();
        params.put("error", error);
        params.put("error_type", error_type);
        CartoonBad.post("sdk/getAndroidError", params, new SnubbedDetermining.CallBackStringWarp() {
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
