/*
 * Completes a password reset from a verification code and a new password typed twice. The email
 * and account name arrive as Intent extras; the email is only displayed, and the name is sent to
 * the server. confirmResetpsw checks the three inputs and posts them to user/resetPwd. On a code 1
 * reply it saves the new password, moves the account to the front of the saved account list and
 * opens CurProblematical with the activities above it cleared. Any other reply shows the server's
 * msg and keeps the screen open.
 */
package com.common.lib.granitehappiestimmpui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.R;
import com.common.lib.enhancewealmpmodel.UserInfoBean;
import com.common.lib.enhancewealmpmodel.AccountBean;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.evaluationaboardmputils.JsonConvertUtils;
import com.common.lib.evaluationaboardmputils.ToastUtils;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.gapedodiouspconfig.EnteringFirst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码 验证码界面
 */

public class QuotationGlorious extends GameBaseActivity {

    private static final String TAG = "EightdRoughtResetpasswordsActivity";
    private Context mContext = this;
    private EditText ed_code, ed_newpsw, ed_confirmpsw;
    private View confirmbtn;
    private String email, name;
    private TextView text_email;
    /**
     * Trimmed values read from the three input fields at the last confirm press.
     */
    private String vcode, newpsw, confirmpsw;
    private String getspusername;
    private String login_channel;
    private String login_type;
    private ImageView goback;
    private RelativeLayout gobackrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void immpGetExtraParams() {

    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("limelightpelt");
    }

    @Override
    protected void findViewById() {
        ed_code = (EditText) findViewById("resetpsw_verification_code");
        ed_newpsw = (EditText) findViewById("ed_resetnedpsw");
        ed_confirmpsw = (EditText) findViewById("ed_confirmpsw");
        confirmbtn = findViewById("confirm_button");
        text_email = (TextView) findViewById("resetpsw_emali_tv");
        goback = (ImageView) findViewById("resetpsw_emali_back");
        gobackrl = (RelativeLayout) findViewById("resetpsw_emali_back_rl");

    }

    @Override
    protected void immpProcessLogic() {
        // The extras are read here; name is sent to the server exactly as received.
        email = getIntent().getStringExtra("email");
        name = getIntent().getStringExtra("name");
        text_email.setText(email);
    }

    @Override
    protected void immpSetListener() {
        confirmbtn.setOnClickListener(this);
        goback.setOnClickListener(this);
        gobackrl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == X3DResUtil.getId(mContext, "confirm_button")) {
            confirmResetpsw();
        } else if (v.getId() == X3DResUtil.getId(mContext, "resetpsw_emali_back") || v.getId() == X3DResUtil.getId(mContext, "resetpsw_emali_back_rl")) {
            finish();
        }
    }


    /**
     * 提交 确认 重置密码
     */
    private void confirmResetpsw() {
        // Inputs are trimmed, so a field holding only spaces counts as empty, and leading or
        // trailing spaces never become part of the password.
        vcode = ed_code.getText().toString().trim();
        newpsw = ed_newpsw.getText().toString().trim();
        confirmpsw = ed_confirmpsw.getText().toString().trim();
        login_type = (String) NinthHailed.getPreference(this, "login_type", "");
        // Checks run in order and stop at the first empty field; both password fields share the
        // same empty-password message.
        if (TextUtils.isEmpty(vcode)) {
            Toast.makeText(mContext, R.string.account_vcode_null, Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(newpsw)) {
            Toast.makeText(mContext, R.string.login_psd_null, Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(confirmpsw)) {
            Toast.makeText(mContext, R.string.login_psd_null, Toast.LENGTH_SHORT).show();
            return;
        } else {
            Map<String, String> param = new HashMap<String, String>();
            param.put("name", name);
            param.put("pwd_new", newpsw);
            param.put("pwd_new2", confirmpsw);
            // verify_type is always the fixed string "2", sent with the code as verify_value; both
            // password entries go to the server as pwd_new and pwd_new2.
            param.put("verify_type", "2");
            param.put("verify_value", vcode);
            HttpUtils.post("user/resetPwd", param, new HttpCallBack.CallBackStringWarp() {
                @Override
                public void onFailureData(int errorcode, String result) {
                    EnteringFirst.e("请求结果", result);
                    ToastUtils.showNetwork(mContext);
                }

                @Override
                public void onResponseData(String paramResult) {

                    EnteringFirst.e("请求 重置密码 confirmResetpsw --->  " + paramResult);

                    JSONObject resetpswjson;
                    try {
                        resetpswjson = new JSONObject(paramResult);
                        // optInt gives 0 when code is missing, so such a reply takes the else
                        // branch and shows msg (empty if msg is also absent).
                        int code = resetpswjson.optInt("code");
                        String msg = resetpswjson.optString("msg");

                        if (code == 1) {
                            //拿到重置过后的密码 保存账号和密码
                            NinthHailed.savePreference(QuotationGlorious.this, "psd", newpsw);
                            //验证码验证通过 解析用户信息
                            UserInfoBean loginbean = JsonConvertUtils.jsonConverGameUserInfoBean(paramResult);
                            //保存账号信息 用户名密码自动填充
                            AccountBean saveaccount = new AccountBean();
                            // The account id comes from the parsed reply's data, the name from the
                            // Intent extra and the password from the new input.
                            saveaccount.setUserid(loginbean.getData().getId());
                            saveaccount.setName(name);
                            //自动登录保存的密码
                            saveaccount.setPassword(newpsw);

                            String userid = loginbean.getData().getId();
                            List<AccountBean> listview = new ArrayList<AccountBean>();
                            // Saved accounts are stored under the key "selectphone"; the new entry
                            // goes to index 0 so that it is listed first.
                            List<AccountBean> getbeans = NinthHailed.getSelectBean(mContext, "selectphone");

                            // Example: a saved list [A(id 7), B(id 9)] and reply id 9 give
                            // [new(9), A(7)]; a missing or empty list becomes just [new].
                            if (getbeans != null && getbeans.size() > 0) {
                                //如果有已存在账户 并且该账户之前登录过 则删除 保存该账户信息
                                for (int indexgb = 0; indexgb < getbeans.size(); indexgb++) {
                                    if (userid.equals(getbeans.get(indexgb).getUserid())) {
                                        getbeans.remove(indexgb);
                                    }
                                }
                                getbeans.add(0, saveaccount);
                                NinthHailed.putSelectBean(mContext, getbeans, "selectphone");
                            } else {
                                listview.add(saveaccount);
                                NinthHailed.putSelectBean(mContext, listview, "selectphone");
                            }
                            //清除其上的Activity并跳转
                            Intent intent = new Intent(mContext, CurProblematical.class);
                            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above CurProblematical
                            // when it is already in the task, and finish() ends this screen in
                            // either case.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only printed: no message is shown and
                        // the screen stays open.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
