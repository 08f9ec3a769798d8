/*
 * Binds an email address to the current account in two steps. The first button asks
 * user/sendEmailVcode to send a code to the typed address, and the confirm button posts that
 * address and code to sdk/bindEmail. The account name and token are loaded once in
 * immpGetExtraParams and reused by both requests, while the email and code are read again on each
 * click. After a code is sent, a background countdown disables the send button until it runs out,
 * and a successful bind closes the screen.
 */
package com.common.lib.granitehappiestimmpui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.R;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.evaluationaboardmputils.ToastUtils;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.meatballsportpwidget.LoadingDialog;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UnembarrassedUproar extends GameBaseActivity {

    private String account;
    private TextView getsmscode_btn;
    private TextView confirmtext;
    private EditText et_user_name;
    private EditText et_user_psd;
    private String email;
    private String vcode;
    private String token;
    private View iv_login_back_rl;

    @Override
    protected void immpLoadViewLayout() {
        setContentView("traditionalreconcilement");
    }

    @Override
    protected void findViewById() {
        confirmtext = (TextView) findViewById("confirmtext");
        getsmscode_btn = (TextView) findViewById("getsmscode_btn");
        et_user_name = (EditText) findViewById("et_user_name");
        et_user_psd = (EditText) findViewById("et_user_psd");
        iv_login_back_rl = findViewById("iv_login_back_rl");
    }

    @Override
    protected void immpSetListener() {
        getsmscode_btn.setOnClickListener(this);
        confirmtext.setOnClickListener(this);
        iv_login_back_rl.setOnClickListener(this);
    }

    @Override
    protected void immpProcessLogic() {

    }
    private String login_channel;
    @Override
    protected void immpGetExtraParams() {
        // The token may be empty; bindEmail then leaves it out of the request.
        token = (String) NinthHailed.getPreference(mContext, "token", "");
        login_channel = HilltopOverburdened.getInstance().getUserInfo().getLogin_channel();
        // Both branches load the account the same way: the saved account preference first, and the
        // user info name only when that preference is empty.
        if ("4".equals(login_channel)) {
            account = (String) NinthHailed.getPreference(mContext, "account", "");
            if (TextUtils.isEmpty(account)) {
                account = HilltopOverburdened.getInstance().getUserInfo().getName();
            }
        } else {
            account = (String) NinthHailed.getPreference(mContext, "account", "");
            if (TextUtils.isEmpty(account)) {
                account = HilltopOverburdened.getInstance().getUserInfo().getName();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both inputs are read on every click, even for the back button, so sendEmail and
        // bindEmail always see the current text.
        email = et_user_name.getText().toString().trim();
        vcode = et_user_psd.getText().toString().trim();
        if (v.getId() == X3DResUtil.getId(mContext, "getsmscode_btn")) {//获取验证码
            sendEmail();
        } else if (v.getId() == X3DResUtil.getId(mContext, "confirmtext")) {//确认
            bindEmail();
        } else if (v.getId() == X3DResUtil.getId(mContext, "iv_login_back_rl")) {//返回，关闭当前
            finish();
        }
    }


    private void sendEmail() {
        // Only an empty email is rejected here; the address format is not checked before the
        // request.
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(mContext, R.string.email_null, Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("name", account);
            HttpUtils.post("user/sendEmailVcode", params, new HttpCallBack.CallBackStringWarp() {
                @Override
                public void onResponseData(String response) {
                    EnteringFirst.e("请求结果", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        // The countdown starts only after the server accepts the send request with
                        // code 1, so a failed send leaves the button usable.
                        if (code == 1) {
                            Toast.makeText(mContext, R.string.email_send_finsh, Toast.LENGTH_SHORT).show();
                            getSpecialSMScodebtn();
                        } else {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailureData(int code, String errorResponse) {
                    EnteringFirst.e("请求结果", errorResponse);
                    ToastUtils.showNetwork(mContext);
                    // Dismisses the shared loading dialog after a network failure.
                    LoadingDialog.stopLoading();
                }
            });
        }
    }

    private void bindEmail() {
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(mContext, R.string.email_null, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(vcode)) {
            Toast.makeText(mContext, R.string.account_vcode_null, Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> params = new HashMap<>();
            // The token is added only when it is non-empty, so a missing token sends no token
            // field at all.
            if (!TextUtils.isEmpty(token))
                params.put("token", token);
            params.put("email", email);
            params.put("vcode", vcode);
            params.put("name", account);
            HttpUtils.post("sdk/bindEmail", params, new HttpCallBack.CallBackStringWarp() {
                @Override
                public void onResponseData(String response) {
                    EnteringFirst.e("请求结果", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        // On code 1 the screen closes; any other code shows the server message and
                        // keeps the form open.
                        if (code == 1) {
                            finish();
                        } else {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailureData(int code, String errorResponse) {
                    LoadingDialog.stopLoading();
                    EnteringFirst.e("请求结果", errorResponse);
                    ToastUtils.showNetwork(mContext);
                }
            });
        }
    }

    /**
     * Seconds left in the send-code countdown; the background thread decrements this value and the
     * UI thread displays it.
     */
    private int i = 62;
    private boolean isCounting = true;

    public void getSpecialSMScodebtn() {
        isCounting = true;
        getsmscode_btn.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread decrements i and then sleeps a second before posting the label, so
                // the button shows a falling count of seconds. Once the UI thread sees i below
                // zero, it clears isCounting, re-enables the button and restores the get_vcode
                // text.
                while (isCounting) {
                    i--;
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (i < 0) {
                                isCounting = false;
                                getsmscode_btn.setEnabled(true);
                                getsmscode_btn.setText(R.string.get_vcode);
                            } else {
                                getsmscode_btn.setText(i + "S");
                            }
                        }
                    });
                }
            }
        }).start();
        i = 62;
    }
}
