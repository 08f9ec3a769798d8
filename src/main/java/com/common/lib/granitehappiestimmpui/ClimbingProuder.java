/*
 * Runs a forgot-password flow. The user picks or types an account name and an email, asks
 * "user/sendEmailVcode" to mail a code, then submits that code with a new password to
 * "user/resetPwd". Accounts saved under "selectphone" pre-fill the name field and feed an
 * AccountPopWindow drop-down. Its item-click, remove and dismiss listeners all clear the cache
 * flag, which records whether the list is open. A successful send starts a background countdown
 * that disables the send button. A successful reset saves the password and the returned user info,
 * then returns to CurProblematical.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.R;
import com.common.lib.enhancewealmpmodel.UserInfoBean;
import com.common.lib.enhancewealmpmodel.AccountBean;
import com.common.lib.evaluationaboardmputils.AccountStoreUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.evaluationaboardmputils.JsonConvertUtils;
import com.common.lib.evaluationaboardmputils.ToastUtils;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.masterspricepwindow.AccountPopWindow;
import com.common.lib.meatballsportpwidget.LoadingDialog;
import com.common.lib.spitecontributesallback.RemoveAccountListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码页面
 */

public class ClimbingProuder extends GameBaseActivity {

    private EditText ed_confirmpsw;
    private EditText et_phonecode;
    private String login_type;
    private String email;
    private String account;
    private String smscode;
    private String password;
    private Button confirm_change_btn;
    private Context mContext = this;
    private TextView getsmscode_btn;
    private EditText resetpsw_username;
    private EditText resetpsw_emailaddress;
    /**
     * This is volatile because the UI thread clears it while the countdown thread reads it in its
     * loop condition.
     */
    private volatile boolean isCounting = true;
    private View goback_image;
    /**
     * This is volatile because the countdown thread decrements it while the UI thread reads it to
     * update the button label.
     */
    private volatile int smsCountdown = 62;
    private View iv_login_name_list;
    private AccountPopWindow<AccountBean> mSpinerPopWindow;
    private List<AccountBean> data = null;
    /**
     * True only after a tap on the list icon has opened the popup. Every listener resets it to
     * false, so after any close the next tap opens the popup again instead of trying to close it.
     */
    private Boolean cache = false;
    private View login_view;


    // 移除选中账号的账号 listener
    private RemoveAccountListener removeUserinfoListner = new RemoveAccountListener() {

        @Override
        public void removeuserinfosuccess(int postion, List<AccountBean> selectlist) {
            // The list must contain postion, since remove(int) is called without a bounds check.
            if (selectlist != null && selectlist.size() > 0) {


                selectlist.remove(postion);
                // The shortened list is saved before the field is refilled, so the reload below
                // sees the removal.
                NinthHailed.putSelectBean(mContext, selectlist, "selectphone");
                cache = false;

                // The list is reloaded from storage rather than taken from selectlist, so the
                // field shows the first account that is actually persisted, or is cleared when
                // none remain.
                List<AccountBean> selelist = NinthHailed.getSelectBean(ClimbingProuder.this, "selectphone");
                if (selelist != null && selelist.size() > 0) {
                    AccountBean accountInfo = selelist.get(0);
                    resetpsw_username.setText(accountInfo.getName());
                } else {
                    resetpsw_username.setText(null);
                }


            }
        }
    };
    //菜单条  item点击监听  listener
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

            mSpinerPopWindow.dismiss();
            cache = false;
            //账号输入框显示的是 成员变量集合   对应的名字。
            String account = data.get(pos).getName();
            resetpsw_username.setText(account);
        }
    };
    //popwindow 消失监听listner
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

            // This runs on outside taps too, so the toggle in onClick stays in step with the
            // popup's real state.
            cache = false;
        }
    };


    /**
     * Email is checked before account, so when both are empty only the missing-email toast
     * appears. check_is_match "1" is sent with both values.
     */
    private void sendEmail() {
        email = resetpsw_emailaddress.getText().toString().trim();
        account = resetpsw_username.getText().toString().trim();


        if (TextUtils.isEmpty(email)) {

            Toast.makeText(mContext, R.string.email_null, Toast.LENGTH_SHORT).show();
            return;

        }
        if (TextUtils.isEmpty(account)) {

            Toast.makeText(mContext, R.string.login_account_null, Toast.LENGTH_SHORT).show();
            return;

        }

        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("name", account);
        map.put("check_is_match", "1");

        HttpUtils.post("user/sendEmailVcode", map, new HttpCallBack.CallBackStringWarp() {

            @Override
            public void onResponseData(String string) {
                EnteringFirst.e("请求结果", string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");

                    // Code 1 is success. Only then does the countdown start, so after a failed
                    // send the button stays enabled for a retry. Other codes show the server's msg
                    // text.
                    if (code == 1) {
                        Toast.makeText(mContext, R.string.email_send_finsh, Toast.LENGTH_SHORT).show();

                        // 请求成功后，倒计时时间开始
                        getSpecialSMScodebtn();

                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A malformed response is only printed; the user gets no toast and the button
                    // stays enabled.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailureData(int id, String msg) {
                EnteringFirst.e("请求结果", msg);

                ToastUtils.showNetwork(mContext);
                LoadingDialog.stopLoading();

            }
        });
    }


    /**
     * Pre-fills the name with the first saved account. A null or empty list leaves the field as it
     * is.
     */
    private void setRememberAccount() {

        if (data != null && data.size() > 0) {

            account = data.get(0).getName();

            if (!TextUtils.isEmpty(account)) {

                resetpsw_username.setText(account);
            } else {
                resetpsw_username.setText(null);
            }

        }


    }


    @Override
    protected void findViewById() {
        resetpsw_username = (EditText) findViewById("resetpsw_username");
        resetpsw_emailaddress = (EditText) findViewById("resetpsw_emailaddress");
        et_phonecode = (EditText) findViewById("et_phonecode");
        ed_confirmpsw = (EditText) findViewById("ed_confirmpsw");
        confirm_change_btn = (Button) findViewById("confirm_change_btn");

        getsmscode_btn = (TextView) findViewById("getsmscode_btn");
        goback_image = findViewById("goback_image");
        iv_login_name_list = findViewById("iv_login_name_list");
        login_view = findViewById("login_view");


    }


    public void forgetPassword() {
        email = resetpsw_emailaddress.getText().toString().trim();
        account = resetpsw_username.getText().toString().trim();
        password = ed_confirmpsw.getText().toString().trim();
        smscode = et_phonecode.getText().toString().trim();
        login_type = (String) NinthHailed.getPreference(this, "login_type", "");

        // All four fields are required. Even one empty field stops the request with a single
        // generic toast.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(account) || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(smscode)) {
            Toast.makeText(mContext, R.string.The_input_cannot_be_null, Toast.LENGTH_SHORT).show();
            return;

        }


        Map<String, String> map = new HashMap<>();
        map.put("name", account);
        // The screen has one password field, so the same value fills both pwd_new and pwd_new2.
        map.put("pwd_new", password);
        map.put("pwd_new2", password);
        map.put("verify_type", "2");
        map.put("verify_value", smscode);

        HttpUtils.post("user/resetPwd", map, new HttpCallBack.CallBackStringWarp() {

            @Override
            public void onResponseData(String string) {
                EnteringFirst.e("请求 重置密码 confirmResetpsw --->  " + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");

                    if (code == 1) {
                        // The new password and the parsed user info are stored before navigating,
                        // so the login screen can read them once it opens.
                        NinthHailed.savePreference(mContext, "psd", password);

                        UserInfoBean userBean = JsonConvertUtils.jsonConverGameUserInfoBean(string);
                        AccountStoreUtils.accountdataStore(mContext, userBean, password);

                        // CLEAR_TOP brings an existing CurProblematical forward and closes screens
                        // above it; finish() then removes this one too.
                        Intent intent = new Intent(mContext, CurProblematical.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    } else {

                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureData(int id, String msg) {

                EnteringFirst.e("请求结果", msg);
                ToastUtils.showNetwork(mContext);

            }
        });


    }


    /**
     * The countdown thread decrements before sleeping. From 62 the label reads 61S after one
     * second and 0S after 62 seconds. At -1, after 63 seconds, the UI thread re-enables the button
     * and restores its text. Because the flag is cleared on the UI thread, the worker may post one
     * more tick, which repeats the same reset.
     */
    public void getSpecialSMScodebtn() {

        // Both values are reset on every start, so a new countdown always begins from 62 rather
        // than from where an earlier one stopped.
        isCounting = true;
        smsCountdown = 62;
        getsmscode_btn.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isCounting) {
                    smsCountdown--;
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (smsCountdown < 0) {
                                isCounting = false;
                                getsmscode_btn.setEnabled(true);

                                getsmscode_btn.setText(mContext.getString(R.string.get_vcode));

                            } else {
                                getsmscode_btn.setText(smsCountdown + "S");
                            }

                        }
                    });
                }

            }
        }).start();
    }


    @Override
    protected void immpGetExtraParams() {

        // A saved account list must exist for the drop-down and the pre-fill to show anything. The
        // same list object is given to the popup and used by itemClickListener.
        data = NinthHailed.getSelectBean(mContext, "selectphone");//需要手机上有默认注册的账号。


        mSpinerPopWindow = new AccountPopWindow<AccountBean>(this, data, itemClickListener, removeUserinfoListner);
        mSpinerPopWindow.setOnDismissListener(dismissListener);

    }

    @Override
    protected void immpLoadViewLayout() {

        setContentView("licencetravel"

        );
    }

    @Override
    protected void immpProcessLogic() {

        // This runs from the processing hook, after the views are found and the saved list is
        // loaded.
        setRememberAccount();
    }

    @Override
    protected void immpSetListener() {
        confirm_change_btn.setOnClickListener(this);
        getsmscode_btn.setOnClickListener(this);
        goback_image.setOnClickListener(this);
        iv_login_name_list.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == X3DResUtil.getId(mContext, "getsmscode_btn")) {//发送邮件

            sendEmail();
        } else if (v.getId() == X3DResUtil.getId(mContext, "confirm_change_btn")) {//确认 修改

            forgetPassword();

        } else if (v.getId() == X3DResUtil.getId(mContext, "goback_image")) {//返回登录页面
            // The current screen is finished first, then the login screen is opened through its
            // own launcher.
            finish();
            CurProblematical.OpenActivity((Activity) mContext);

        } else if (v.getId() == X3DResUtil.getId(mContext, "iv_login_name_list")) {//跳转到 账号列表

            // The cache flag acts as an open/closed toggle: one tap shows the list under
            // login_view and the next tap dismisses it.
            if (cache) {
                cache = false;
                if (null != mSpinerPopWindow) {
                    mSpinerPopWindow.dismiss();
                }
            } else {
                cache = true;
                if (null != mSpinerPopWindow) {
                    mSpinerPopWindow.showAsDropDown(login_view);
                }
            }

        }

    }
}
