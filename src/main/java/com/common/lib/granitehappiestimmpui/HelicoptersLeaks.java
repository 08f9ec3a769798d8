/*
 * Completes binding an email to an account: the user enters the verification code sent to that
 * email, and the server binds it. Whether a login token is stored decides the path. With a token,
 * the password row is hidden and only the code is sent. Without one, the row is shown and a
 * password is sent along with the code. The email and name arrive as extras from the screen that
 * requested the code. A successful bind stores the whole response and opens CancelledCries.
 */
package com.common.lib.granitehappiestimmpui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HelicoptersLeaks extends GameBaseActivity {
    private EditText et_code;
    private View nextbtn;
    private Context mContext = this;
    private TextView tv_email;
    private String email;
    private static final String TAG = "SDKVerifyEmaliCodeActiv";
    private String vcode;
    private RelativeLayout goback;
    private LinearLayout et_verifyemailpsw_rl;
    private EditText et_verifyemailpsw;
    /**
     * Read from the "token" preference; an empty value means the bind request must also carry a
     * password.
     */
    private String token;
    private String name;
    private String password;

    @Override
    protected void immpLoadViewLayout() {
        setContentView("understandablespeak");
    }

    @Override
    protected void immpGetExtraParams() {
        // Must run before findViewById, which reads token to choose whether the password row is
        // visible.
        token = (String)NinthHailed.getPreference(mContext,"token","");
    }

    @Override
    protected void findViewById() {
        et_code = (EditText)findViewById("et_verifyemailcode");
        nextbtn = findViewById("verifyemailcode_btn");
        tv_email = (TextView)findViewById("text_verifyemailcode");
        et_verifyemailpsw_rl = (LinearLayout)findViewById("et_verifyemailpsw_rl");
        et_verifyemailpsw = (EditText)findViewById("et_verifyemailpsw");
        goback = (RelativeLayout)findViewById("iv_login_back_rl");
        // The back view gets its own listener here, so onClick only needs to handle the confirm
        // button.
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Row visibility and the branch taken in onClick test the same token, which is never
        // reassigned, so the fields shown always match the request sent.
        if(!TextUtils.isEmpty(token)){
            et_verifyemailpsw_rl.setVisibility(View.GONE);
        }else {
            et_verifyemailpsw_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void immpProcessLogic() {
        // The email is shown so the user can see where the code went; name is only forwarded in
        // the request.
        email = getIntent().getStringExtra("email");
        name = getIntent().getStringExtra("name");
        tv_email.setText(email);
    }

    @Override
    protected void immpSetListener() {
        nextbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == X3DResUtil.getId(mContext,"verifyemailcode_btn")){
            if(!TextUtils.isEmpty(token)){
                verifyemailcode();
            }else{
                verifyemailcodeandpsw();
            }
        }
    }
    /** 绑定邮箱 */
    private void verifyemailcode() {
        // Only the code is required here. The token is added when present, and the email and name
        // come from the extras.
        vcode = et_code.getText().toString().trim();
        if(TextUtils.isEmpty(vcode)){
            Toast.makeText(mContext,R.string.account_vcode_null,Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        if(!TextUtils.isEmpty(token)){
            map.put("token", token);
        }
        map.put("email",email);
        map.put("vcode",vcode);
        map.put("name", name);
        HttpUtils.post("sdk/bindEmail",
                map,
                new HttpCallBack.CallBackStringWarp() {
                    @Override
                    public void onFailureData(int code, String errorMsg) {
                        LoadingDialog.stopLoading();
                        EnteringFirst.e("请求结果", errorMsg);
                        ToastUtils.showNetwork(mContext);
                    }

                    @Override
                    public void onResponseData(String data) {
                        EnteringFirst.e(TAG, "onResponseData: " + "response   ---  >   89 " + data);
                        EnteringFirst.e("请求结果", data);
                        try {
                            JSONObject object = new JSONObject(data);
                            int code = object.optInt("code");
                            String msg = object.optString("msg");
                            if (code == 1) {
                                // On code 1 the raw response JSON is saved as-is under
                                // "key_login_res", without further parsing here; only the email is
                                // forwarded to CancelledCries.
                                NinthHailed.savePreference(mContext, "key_login_res", data);
                                Intent intent = new Intent(mContext, CancelledCries.class);
                                intent.putExtra("email", email);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                            // Finishes after any parsed response, success or not; a body that is
                            // not valid JSON shows the network notice and leaves the screen open.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showNetwork(mContext);
                            LoadingDialog.stopLoading();
                        }
                    }
                });
    }

    /** 绑定邮箱并设置密码 */
    private void verifyemailcodeandpsw() {
        vcode = et_code.getText().toString().trim();
        password = et_verifyemailpsw.getText().toString().trim();
        // Either field empty shows the same vcode message, so a missing password is reported the
        // same way as a missing code.
        if(TextUtils.isEmpty(vcode) || TextUtils.isEmpty(password)){
            Toast.makeText(mContext,R.string.account_vcode_null,Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        if(!TextUtils.isEmpty(token)){
            map.put("token", token);
        }
        map.put("email",email);
        map.put("vcode",vcode);
        map.put("name", name);
        // Same endpoint as verifyemailcode; the only difference in the request is this password
        // field.
        map.put("password",password);
        HttpUtils.post("sdk/bindEmail",
                map,
                new HttpCallBack.CallBackStringWarp() {
                    @Override
                    public void onFailureData(int code, String errorMsg) {
                        LoadingDialog.stopLoading();
                        EnteringFirst.e("请求结果", errorMsg);
                        ToastUtils.showNetwork(mContext);
                    }

                    @Override
                    public void onResponseData(String data) {
                        EnteringFirst.e(TAG, "onResponseData: " + "response   ---  >   89 " + data);
                        EnteringFirst.e("请求结果", data);
                        try {
                            JSONObject object = new JSONObject(data);
                            int code = object.optInt("code");
                            String msg = object.optString("msg");
                            if (code == 1) {
                                NinthHailed.savePreference(mContext, "key_login_res", data);
                                Intent intent = new Intent(mContext, CancelledCries.class);
                                intent.putExtra("email", email);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showNetwork(mContext);
                            LoadingDialog.stopLoading();
                        }
                    }
                });
    }
}
