/*
 * Collects an email address and asks the server to send a verification code to it for the current
 * account, then hands the email and account name on to HelicoptersLeaks. The base GameBaseActivity
 * hooks load the layout, read the optional "name" extra, bind views, pick a login-type icon and
 * wire clicks. onClick routes the send button to sendEmail and both back views to finish.
 * sendEmail resolves the account name, posts it with the email, and closes this screen once a
 * response parses.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DesiringVegetables extends GameBaseActivity {
    private View sendemail_btn;
    private EditText ed_email;
    private Context mContext = this;
    private TextView acounttv;
    private String account;
    private String email;
    private String login_channel;
    private static final String TAG = "EightdRoughtSendEmailCodeActivity";
    private String getlogingType;
    private ImageView logingtypeimg;
    private RelativeLayout goback_rl;
    private ImageView goback;
    private String getName;
    private Boolean flag = false;


    /**
     * Starts the screen with request code 1005 and no extras, so getName and the login_channel
     * extra are both null: no icon is chosen and sendEmail falls back to the stored account name.
     */
    public static void OpenActivity(Activity activity){
        activity.startActivityForResult(new Intent(activity,DesiringVegetables.class),1005);
    }


    @Override
    protected void immpLoadViewLayout() {
        setContentView("latedispose");
    }

    @Override
    protected void immpGetExtraParams() {
        // getName decides both the label shown in immpProcessLogic and the account sent by
        // sendEmail.
        getName = getIntent().getStringExtra("name");
        EnteringFirst.e(TAG, "gameGetExtraParams:" + "getName  ---- > " + getName);
    }

    @Override
    protected void findViewById() {
        acounttv = (TextView)findViewById("tv_send_emailcode");
        ed_email = (EditText) findViewById("et_send_email");
        sendemail_btn = findViewById("btn_send_email");
        logingtypeimg = (ImageView)findViewById("image_send_emailcode");
        goback = (ImageView) findViewById("send_emailcode_back");
        goback_rl = (RelativeLayout) findViewById("send_emailcode_back_rl");
    }

    @Override
    protected void immpProcessLogic() {
        // The channel string only selects which icon to show; any other value, including null,
        // leaves the image untouched.
        getlogingType = getIntent().getStringExtra("login_channel");
        if ("1".equals(getlogingType)) {//1 google 2 facebook 3用户名注册 4快速注册 5 huawei
            logingtypeimg.setImageResource(X3DResUtil.getDrawableId(mContext,"login_type_google"));
        }else if ("2".equals(getlogingType)){
            logingtypeimg.setImageResource(X3DResUtil.getDrawableId(mContext,"login_type_facebook"));
        }else if ("3".equals(getlogingType)){
            logingtypeimg.setImageResource(X3DResUtil.getDrawableId(mContext,"user_name"));
        }else if ("4".equals(getlogingType)){
            logingtypeimg.setImageResource(X3DResUtil.getDrawableId(mContext,"login_type_visitor"));
        }else if ("5".equals(getlogingType)){
            logingtypeimg.setImageResource(X3DResUtil.getDrawableId(mContext,"login_type_huawei"));
        }
        // The account label is overwritten only when a name was passed; otherwise it keeps its
        // layout text.
        if (!TextUtils.isEmpty(getName)){
            acounttv.setText(getName);
        }
    }

    @Override
    protected void immpSetListener() {
        sendemail_btn.setOnClickListener(this);
        goback.setOnClickListener(this);
        goback_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by comparing the view id with ids looked up by resource name, so
        // these strings must match the names used in findViewById.
        if (v.getId() == X3DResUtil.getId(mContext, "btn_send_email")) {
            sendEmail();
        }else if(v.getId() == X3DResUtil.getId(mContext, "send_emailcode_back") || v.getId() == X3DResUtil.getId(mContext, "send_emailcode_back_rl")){
            finish();
        }
    }

    private void sendEmail() {
        // Email is required. The account name comes from the name extra when present, otherwise
        // from a stored preference chosen by the user's login channel: "4" reads "account_fast",
        // any other value reads "account". For example, with no extra, channel "4" and
        // account_fast holding "abc", the request sends name=abc. An empty preference leaves
        // account unchanged, keeping the value from an earlier click or null.
        email = ed_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(mContext, R.string.email_null, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(getName)) {
            account = getName;
        } else {
            login_channel = HilltopOverburdened.getInstance().getUserInfo().getLogin_channel();
            if ("4".equals(login_channel)) {//快速注册的
                if (!TextUtils.isEmpty((String) NinthHailed.getPreference(DesiringVegetables.this, "account_fast", ""))) {
                    account = (String) NinthHailed.getPreference(mContext, "account_fast", "");
                }
            } else {
                if (!TextUtils.isEmpty((String) NinthHailed.getPreference(DesiringVegetables.this, "account", ""))) {
                    account = (String) NinthHailed.getPreference(mContext, "account", "");
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("name", account);
        HttpUtils.post("user/sendEmailVcode",
                map,
                new HttpCallBack.CallBackStringWarp() {
                    @Override
                    public void onFailureData(int code, String errorMsg) {
                        // On a network failure this shows the shared network notice and stops any
                        // loader; the screen stays open so the user can try again.
                        EnteringFirst.e("请求结果", errorMsg);

                        ToastUtils.showNetwork(mContext);
                        LoadingDialog.stopLoading();
                    }

                    @Override
                    public void onResponseData(String data) {
                        // Code 1 means the code was sent, so the email and resolved name go to
                        // HelicoptersLeaks, which reads them as its email and name extras. Any
                        // other code shows the server's msg. Either way the screen then finishes;
                        // only a body that is not valid JSON leaves it open, with the network
                        // notice.
                        EnteringFirst.e("请求结果", data);
                        try {
                            JSONObject object = new JSONObject(data);
                            int code = object.optInt("code");
                            String msg = object.optString("msg");
                            if (code == 1) {
                                Intent intent = new Intent(mContext, HelicoptersLeaks.class);
                                intent.putExtra("email", email);
                                intent.putExtra("name", account);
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
