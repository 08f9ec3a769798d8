/*
 * Fetches the bind-mobile popup settings with the user's token and decides whether to open the
 * popup activity. On a response with code 1, the text is parsed by JsonConvertUtils and stored on
 * the HilltopOverburdened singleton. A counter saved under "giftcode" limits how many times the
 * popup opens.
 */
package com.common.lib.evaluationaboardmputils;

import android.app.Activity;
import android.content.Context;

import com.common.lib.enhancewealmpmodel.BindMobileBean;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.granitehappiestimmpui.ContinuedOpinions;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMobileUtils {
    private static final String TAG = "GameBindMobileUtils";


    /**
     * mContext must be an Activity, because it is cast to one before the popup opens; a failed
     * request is only logged.
     */
    public static void getBindMobilePopupConf(String token,final Context mContext) {
        final Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("build", "0");
        params.put("token",token);
        HttpUtils.post("sdk/getBindMobilePopupConf", params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String msg) {
                EnteringFirst.e("请求结果",msg);
            }

            @Override
            public void onResponseData(String response) {

                EnteringFirst.e("请求返回" + " GameBindMobileUtils response   --- >", response);
                 try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    // The code is checked here first, so the converter below always receives a
                    // successful response.
                    if(code == 1){
                        BindMobileBean  bean = JsonConvertUtils.jsonConverGameBindMobileBean(response);
                        HilltopOverburdened.getInstance().setBindMobileBean(bean);
                        int state = bean.getData().getState();
                        int is_force = bean.getData().getIs_force();
                        int times = bean.getData().getTimes();
                        int clear = bean.getData().getClear();

                        if(state == 1){
                            // "giftcode" holds how often the popup has been shown
                            if(is_force == 0){
                                int shownCount = (int) NinthHailed.getPreference(mContext,"giftcode",0);
                                // The check runs before the increment, so stored counts 0 through
                                // times all open the popup: with times 2 it opens three times,
                                // then the fourth call sees 3 and returns.
                                if(shownCount > times){
                                    return;
                                }
                                ContinuedOpinions.OpenActivity((Activity) mContext);
                                NinthHailed.savePreference(mContext,"giftcode",shownCount+1);
                            }else{
                                // Resetting before the read makes shownCount 0, so this branch opens
                                // the popup whenever times is not negative and leaves the counter
                                // at 1.
                                NinthHailed.savePreference(mContext,"giftcode",0);
                                int shownCount = (int) NinthHailed.getPreference(mContext,"giftcode",0);
                                if(shownCount > times){
                                    return;
                                }
                                ContinuedOpinions.OpenActivity((Activity) mContext);
                                NinthHailed.savePreference(mContext,"giftcode",shownCount+1);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
