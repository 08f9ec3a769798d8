/*
 * Starts password recovery. The user supplies an account name and an email, and the server is
 * asked to send a recovery email. The name can be typed, passed in as the "name" extra, or picked
 * from a saved list. That list is read from the "selectphone" preference once, when extras are
 * read. It backs a AccountPopWindow dropdown whose item-click, remove and dismiss listeners update
 * the username field or the cache flag. On a successful request the screen opens QuotationGlorious
 * with the email and name, then closes itself.
 */
package com.common.lib.granitehappiestimmpui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.common.lib.masterspricepwindow.AccountPopWindow;
import com.common.lib.meatballsportpwidget.LoadingDialog;
import com.common.lib.spitecontributesallback.RemoveAccountListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GadgetsCourser extends GameBaseActivity {
    private EditText findpsw_email;
    private String email;
    private Context mContext = this;
    private static final String TAG = "EightdRoughtSdkFindPasswordActivity";
    private EditText findpsw_username;
    private String username;
    private View findpsw_notarize;
    private RelativeLayout goback_rl;
    private ImageView goback;
    private String getName;
    private ImageView iv_login_name_list;
    /**
     * Dropdown of saved accounts anchored under login_view. It is built in immpGetExtraParams,
     * before any click can reach onClick.
     */
    private AccountPopWindow<AccountBean> mSpinerPopWindow;
    private List<AccountBean> data = null;
    private View login_view;
    /**
     * True while the dropdown is taken to be open; the name-list icon reads it to toggle between
     * showing and dismissing.
     */
    private Boolean cache = false;

    @Override
    protected void immpLoadViewLayout() {
        setContentView("floodedarrives");
    }

    @Override
    protected void immpGetExtraParams() {
        getName = getIntent().getStringExtra("name");
        data = NinthHailed.getSelectBean(mContext, "selectphone");
        mSpinerPopWindow = new AccountPopWindow<>(this, data, itemClickListener,removeUserinfoListner);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
    }

    @Override
    protected void findViewById() {
        findpsw_email = (EditText) findViewById("findpsw_et_mailbox");
        findpsw_username = (EditText) findViewById("findpsw_et_username");
        findpsw_notarize = findViewById("sdk_findpsw_notarize");
        goback = (ImageView) findViewById("finspsw_back");
        goback_rl = (RelativeLayout) findViewById("finspsw_back_rl");
        iv_login_name_list = (ImageView) findViewById("iv_login_name_list");
        // The list icon's listener is set here rather than in immpSetListener; its click still
        // routes through onClick.
        iv_login_name_list.setOnClickListener(this);
        login_view = findViewById("login_view");
        // Relies on getName having been read in immpGetExtraParams before views are bound; without
        // a name the field keeps its layout text.
        if (!TextUtils.isEmpty(getName)) {
            findpsw_username.setText(getName);
        }
    }

    @Override
    protected void immpProcessLogic() {
    }

    @Override
    protected void immpSetListener() {
        findpsw_notarize.setOnClickListener(this);
        goback.setOnClickListener(this);
        goback_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == X3DResUtil.getId(this, "sdk_findpsw_notarize")) {
            setFindpswnotarize();
        } else if (v.getId() == X3DResUtil.getId(mContext, "finspsw_back") || v.getId() == X3DResUtil.getId(mContext, "finspsw_back_rl")) {
            finish();
        } else if (v.getId() == X3DResUtil.getId(mContext, "iv_login_name_list")) {
            // Toggle: a tap while open dismisses the dropdown, otherwise it shows it under
            // login_view. Dismissals from elsewhere reset cache through dismissListener, so the
            // next tap opens the dropdown rather than dismissing one already closed.
            if (cache) {
                cache = false;
                if (mSpinerPopWindow != null) {
                    mSpinerPopWindow.dismiss();
                }
            } else {
                cache = true;
                if (mSpinerPopWindow != null) {
                    mSpinerPopWindow.showAsDropDown(login_view);
                }
            }
        }
    }
    private RemoveAccountListener removeUserinfoListner = new RemoveAccountListener() {

        @Override
        public void removeuserinfosuccess(int position, List<AccountBean> infos) {
            if (infos != null && infos.size() > 0) {
                infos.remove(position);
                NinthHailed.putSelectBean(mContext,infos,"selectphone");
                List<AccountBean> result = NinthHailed.getSelectBean(GadgetsCourser.this, "selectphone");
                if (result != null && result.size() > 0) {
                    AccountBean accountInfo = result.get(0);
                    findpsw_username.setText(accountInfo.getName());
                } else {
                    findpsw_username.setText(null);
                }
            }
        }
    };
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            cache = false;
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            mSpinerPopWindow.dismiss();
            cache = false;
            AccountBean accountInfo = data.get(position);
            String name = accountInfo.getName();
            findpsw_username.setText(name);
        }
    };

    private void setFindpswnotarize() {
        // Username is checked before email, so with both empty only the account message shows. The
        // loading indicator started below is stopped on every response path except a body that
        // fails JSON parsing.
        username = findpsw_username.getText().toString().trim();
        email = findpsw_email.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(mContext, R.string.login_account_null, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(mContext, R.string.email_null, Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialog.showLoading(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("name", username);
        HttpUtils.post("sdk/findPwdSendEmail",
                map,
                new HttpCallBack.CallBackStringWarp() {
                    @Override
                    public void onFailureData(int code, String errorMsg) {
                        EnteringFirst.e("请求结果", errorMsg);
                        ToastUtils.showNetwork(mContext);
                        LoadingDialog.stopLoading();
                    }

                    @Override
                    public void onResponseData(String data) {
                        EnteringFirst.e("请求结果", data);
                        try {
                            JSONObject object = new JSONObject(data);
                            int code = object.optInt("code");
                            String msg = object.optString("msg");
                            if (code == 1) {
                                Intent intent = new Intent(mContext, QuotationGlorious.class);
                                intent.putExtra("email", email);
                                intent.putExtra("name", username);
                                startActivity(intent);
                                LoadingDialog.stopLoading();
                            } else {
                                LoadingDialog.stopLoading();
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
