/*
 * Logs a user in with account name and password, then sets up the session. accountLogin shows a
 * loading dialog and posts the credentials to the login endpoint. On a successful reply it stores
 * the user in the shared HilltopOverburdened instance, saves the account and token in preferences,
 * notifies the app's login listener and starts the post-login screens and requests, including
 * SdkrPCgUtils.getrPCg. A transport failure reports onLoginFailed instead, and every callback path
 * closes the loading dialog.
 */
package com.common.lib.evaluationaboardmputils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.R;
import com.common.lib.enhancewealmpmodel.UserInfoBean;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.granitehappiestimmpui.BalanceWas;
import com.common.lib.granitehappiestimmpui.PredictablyPainted;
import com.common.lib.meatballsportpwidget.LoadingDialog;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.util.HashMap;

public class LoginUtils {
    private static final String TAG= "LoginUtils";

    /**
     * 账号登录接口
     */
    public static void accountLogin(Activity context, String username, String password) {
        LoadingDialog.showLoading(context);
        // Starts from the common request parameters, then adds the credentials and fixed channel
        // values.
        HashMap<String, String> urlDataParams = UrlParamsUtils.getUrlDataParams();
        urlDataParams.put("name", username);
        urlDataParams.put("password", password);
        urlDataParams.put("channel", "krw");
        urlDataParams.put("channel_id", "3");
        HttpUtils.post("sdk/login", urlDataParams, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String result) {
                LoadingDialog.stopLoading();
                Log.e("请求结果", result);
                ToastUtils.showNetwork(context);
                if (HilltopOverburdened.getInstance().getAppLoginListener() != null) {
                    HilltopOverburdened.getInstance().getAppLoginListener().onLoginFailed(code, result);
                }
            }

            @Override
            public void onResponseData(String result) {
                try {
                    UserInfoBean userDataBean = JsonConvertUtils.jsonConverGameUserInfoBean(result);
                    // Only a parsed reply with code 1 counts as success. A null parse or any other
                    // code shows a toast with the server message, or with the network-anomaly text
                    // when nothing parsed, and does not call the login listener.
                    if (userDataBean != null&&userDataBean.getCode()==1) {
                        // Login state is set first because later steps read user info back from
                        // this singleton, for example getUpdate_app_show.
                        HilltopOverburdened.getInstance().setLogin(true).setUserInfo(userDataBean.getData());
                        /*保存当前注册账号信息*/
                        AccountStoreUtils.accountdataStore(context, userDataBean,password);
                        // Saves the raw login reply, a login_type of "3", and the token with its
                        // expiry under these preference keys.
                        NinthHailed.savePreference(context, "key_login_res", result);
                        NinthHailed.savePreference(context, "login_type", "3");
                        NinthHailed.savePreference(context, "token", userDataBean.getData().getToken());
                        NinthHailed.savePreference(context, "token_expire", userDataBean.getData().getToken_expire());
                        // The callback and the follow-up screens and requests below run only when
                        // an app login listener is registered. The third argument to
                        // onLoginSuccess is the fixed value 1.
                        if(HilltopOverburdened.getInstance().getAppLoginListener()!=null){
                            HilltopOverburdened.getInstance().getAppLoginListener().onLoginSuccess(userDataBean.getData().getToken(), userDataBean.getData().getId(),1);
                            //登陆弹顾问公告
                            if (!TextUtils.isEmpty(HilltopOverburdened.getInstance().getUrlData().getSdk_notice())) {
                                PredictablyPainted.OpenActivity(context);
                            }
                            if (1 == HilltopOverburdened.getInstance().getUserInfo().getUpdate_app_show()) {
                                BalanceWas.OpenActivity(context);
                            }
                            CommentUtils.getComment(context, userDataBean.getData().getToken());
                            BindMobileUtils.getBindMobilePopupConf(userDataBean.getData().getToken(), context);
                            SdkrPCgUtils.getrPCg(context, userDataBean.getData().getToken(), userDataBean.getData().getId());
                        }
                        LoadingDialog.stopLoading();
                    }else {
                        LoadingDialog.stopLoading();
                        ToastUtils.showInfo(context,userDataBean == null ? context.getString(R.string.network_anomaly) : userDataBean.getMsg());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    LoadingDialog.stopLoading();
                }
            }
        });
    }
}
