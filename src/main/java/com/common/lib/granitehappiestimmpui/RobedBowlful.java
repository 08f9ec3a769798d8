/*
 * Lets a player bind an account name and password to the current session: the form is validated
 * locally and then posted with the saved token to sdk/bindPt. On success the returned name and
 * token replace the stored ones. The account is then saved at the front of the "selectphone" list
 * in preferences, after any older entry for the same user id is removed. The back key is ignored,
 * so the screen closes only through the close views or after a parsed server reply.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.R;
import com.common.lib.enhancewealmpmodel.AccountBean;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.evaluationaboardmputils.ToastUtils;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三方绑定其他的账号
 */
public class RobedBowlful extends GameBaseActivity {

    private static final String TAG = "EightdRoughtSDKBindPlatformActivity";
    private String psd;
    private String account;
    private EditText et_user_psd;
    private TextView tv_register;
    private EditText et_user_name;
    private View tv_bind_platform;
    private View iv_close;
    private RelativeLayout iv_close_rl;

    /**
     * Starts this screen for a result with request code 1002 and immediately finishes the calling
     * activity; a null caller does nothing.
     */
    public static void OpenActivity(Activity context) {
        if (context != null) {
            Intent intent = new Intent(context, RobedBowlful.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivityForResult(intent, 1002);
            context.finish();
        }
    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("blockedmedicines");
    }

    @Override
    protected void findViewById() {
        et_user_psd = (EditText) findViewById("et_user_psd");
        tv_register = (TextView) findViewById("tv_register");
        et_user_name = (EditText) findViewById("et_user_name");

        tv_bind_platform = findViewById("tv_bind_platform");
        iv_close = findViewById("iv_close");
        iv_close_rl = (RelativeLayout) findViewById("iv_close_rl");
    }

    @Override
    protected void immpSetListener() {
        tv_bind_platform.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_close_rl.setOnClickListener(this);
    }

    @Override
    protected void immpProcessLogic() {

    }

    @Override
    protected void immpGetExtraParams() {

    }

    /**
     * Overrides back with no action, so the back key leaves the screen open.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
         if (v.getId() == X3DResUtil.getId(this, "tv_bind_platform")) {//绑定
            sdkBind();
        } else if (v.getId() == X3DResUtil.getId(mContext, "iv_close") || v.getId() == X3DResUtil.getId(mContext, "iv_close_rl")) {
            finish();
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty account, empty password, then each
     * one under six characters after trimming. For example, "user1" has five characters and shows
     * login_account_less6 without sending any request.
     */
    private void sdkBind() {
        account = et_user_name.getText().toString().trim();
        psd = et_user_psd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, R.string.login_account_null, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(psd)) {
            Toast.makeText(this, R.string.login_psd_null, Toast.LENGTH_SHORT).show();
        } else if (account.length() < 6) {
            Toast.makeText(this, R.string.login_account_less6, Toast.LENGTH_SHORT).show();
        } else if (psd.length() < 6) {
            Toast.makeText(this, R.string.login_psd_less6, Toast.LENGTH_SHORT).show();
        } else {
            bindPlatform();
        }
    }

    private void bindPlatform() {
        // The token defaults to an empty string when none is saved, and it is sent unchanged.
        String token = (String) NinthHailed.getPreference(mContext, "token", "");
        Map<String, String> params = new HashMap<>();
        params.put("name", account);
        params.put("password", psd);
        params.put("token", token);
        HttpUtils.post("sdk/bindPt", params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("请求结果  response   --- > ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Only code 1 counts as success; any other code shows the server message.
                    if (code == 1) {
                        String token = data.optString("token");
                        String name = data.optString("name");
                        String user_id = data.optString("user_id");
                        HilltopOverburdened.getInstance().getUserInfo().setName(name);
                        // The token from the response overwrites the saved one, so later requests
                        // use it.
                        NinthHailed.savePreference(mContext, "token", token);

                        AccountBean accountInfo = new AccountBean();
                        accountInfo.setName(account);
                        accountInfo.setPassword(psd);
                        accountInfo.setUserid(user_id);
                        List<AccountBean> selectAccounts = new ArrayList<>();
                        List<AccountBean> selectBean = NinthHailed.getSelectBean(mContext, "selectphone");
                        if (selectBean != null && selectBean.size() > 0) {
                            // Walks the list backwards so that removing an entry does not shift
                            // the entries still to be checked; every entry with the same user id
                            // is dropped before the new one is put at index 0.
                            for (int i = selectBean.size() - 1; i >= 0; i--) {
                                if (user_id.equals(selectBean.get(i).getUserid())) {
                                    selectBean.remove(i);
                                }
                            }
                            selectBean.add(0, accountInfo);
                            NinthHailed.putSelectBean(mContext, selectBean, "selectphone");
                        } else {
                            // With no saved list, a new one-element list is stored.
                            selectAccounts.add(accountInfo);
                            NinthHailed.putSelectBean(mContext, selectAccounts, "selectphone");
                        }
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                    // Finishes after both a success and a server error; only a JSON parse failure
                    // or a network failure keeps the screen open.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailureData(int code, String errorResponse) {
                EnteringFirst.e("请求结果", errorResponse);
                // A network failure only shows a toast and leaves the form open for another try.
                ToastUtils.showNetwork(mContext);
            }
        });
    }


}
