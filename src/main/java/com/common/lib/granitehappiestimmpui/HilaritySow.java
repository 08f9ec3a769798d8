/*
 * Registration screen that reads an account name, a password and its confirmation, checks them
 * locally and posts them to "sdk/register". sdkRegister fills the account, psd and psd2 fields
 * and, if every check passes, calls registerServer. registerServer's response callback reads those
 * same fields. On success the callback stores the returned user data and token, sets the login
 * state on the HilltopOverburdened singleton, notifies its login listener, starts analytics and
 * follow-up requests, and closes the screen. The language field is resolved in immpGetExtraParams
 * and is used later to build the service-agreement URL.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.R;
import com.common.lib.enhancewealmpmodel.UserInfoBean;
import com.common.lib.enhancewealmpmodel.AccountBean;
import com.common.lib.evaluationaboardmputils.ErrorSubmitUtils;
import com.common.lib.evaluationaboardmputils.AccountStoreUtils;
import com.common.lib.evaluationaboardmputils.LanguageUtils;
import com.common.lib.evaluationaboardmputils.CommentUtils;
import com.common.lib.evaluationaboardmputils.PushTokenUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.evaluationaboardmputils.SdkrPCgUtils;
import com.common.lib.evaluationaboardmputils.JsonConvertUtils;
import com.common.lib.evaluationaboardmputils.LanguageLocalUtils;
import com.common.lib.evaluationaboardmputils.BindMobileUtils;
import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.gapedodiouspconfig.GameAnalyticsUtils;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.meatballsportpwidget.LoadingDialog;
import com.common.lib.simplestkeyimmpweb.SdkWebPage;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HilaritySow extends GameBaseActivity {
    private static final String TAG = "EightdRoughtSDKRegisterActivity";
    private LinearLayout ll_login;
    private ImageView iv_identify_code;
    private EditText et_user_psd2;
    private EditText et_user_psd;
    private TextView tv_register;
    private EditText et_user_name;
    private CheckBox cb_protocol;
    private TextView tv_service_protocol;
    private View view_random_generate;
    private View iv_login_back;
    private RelativeLayout goback_rl;
    private View fr_select;
    private ImageView iv_vpsd;
    /**
     * Holds the trimmed account input set by sdkRegister; the success callback saves it to
     * preferences, so it must be set before registerServer sends the request.
     */
    private String account;
    private String psd;
    private String psd2;
    private String vcode;
    private String gvid;

    /**
     * Resolved once in immpGetExtraParams and appended as the language query parameter of the
     * service-agreement page.
     */
    private String language;
    /**
     * A null context does nothing. Otherwise the caller is stored on the singleton first, then the
     * screen starts with CLEAR_TOP and request code 1002.
     */
    public static void OpenActivity(Activity context) {
        if (context != null) {
            Intent intent = new Intent(context, HilaritySow.class);
            HilltopOverburdened.getInstance().setContext(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivityForResult(intent, 1002);
        }
    }
    @Override
    protected void immpProcessLogic() {
    }

    @Override
    protected void immpGetExtraParams() {
        // A stored local language wins over LanguageUtils.getCurrentLanguage(); the system value
        // is used only when the stored one is empty. A stored "en" is widened to "en_US"; any
        // other stored value is used unchanged.
        if(TextUtils.isEmpty(LanguageLocalUtils.getLanguageLocal(HilltopOverburdened.getInstance().getContext()))){
            language = LanguageUtils.getCurrentLanguage();
        }else{
            language = LanguageLocalUtils.getLanguageLocal(HilltopOverburdened.getInstance().getContext());
            if(language.equals("en")){
                language ="en_US";
            }
        }
    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("obscuredlattice");
    }

    @Override
    protected void findViewById() {
        // Views are looked up by id-name strings, which must match the "obscuredlattice" layout.
        // The back row is found under "iv_login_back_rl", the same id that onClick compares
        // against.
        iv_identify_code = (ImageView) findViewById("iv_identify_code");
        et_user_psd2 = (EditText) findViewById("et_user_psd2");
        iv_vpsd = (ImageView) findViewById("iv_vpsd");
        et_user_psd = (EditText) findViewById("et_user_psd");
        tv_register = (TextView) findViewById("tv_register");
        et_user_name = (EditText) findViewById("et_user_name");
        cb_protocol = (CheckBox) findViewById("cb_protocol");
        tv_service_protocol = (TextView) findViewById("tv_service_protocol");
        view_random_generate = findViewById("view_random_generate");
        iv_login_back = findViewById("iv_login_back");
        goback_rl = (RelativeLayout) findViewById("iv_login_back_rl");
        fr_select = findViewById("fr_select");
    }

    @Override
    protected void immpSetListener() {
        // All six views route to this activity's onClick; the text fields get no listeners and are
        // only read when registering.
        iv_identify_code.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        view_random_generate.setOnClickListener(this);
        tv_service_protocol.setOnClickListener(this);
        goback_rl.setOnClickListener(this);
        fr_select.setOnClickListener(this);
    }


    /**
     * Leaving therefore goes either through the back row in onClick, which opens
     * CurProblematical's activity, or through finish() after a successful registration.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    /**
     * Shows the loading dialog, then posts name, password, password_2 and channel_id on top of the
     * base parameters from UrlParamsUtils.getUrlDataParams(). Both callback paths stop the dialog.
     * An exception thrown while building or sending the request is reported through
     * ErrorSubmitUtils with the tag "register".
     */
    private void registerServer() {
        try {
            LoadingDialog.showLoading(this);
            Map<String, String> urlParams = new HashMap<String, String>();
            // The map built on the previous line is replaced by the one returned here, so the four
            // fields below are added to the base parameter map.
            urlParams = UrlParamsUtils.getUrlDataParams();
            urlParams.put("name", account);
            urlParams.put("password", psd);
            urlParams.put("password_2", psd2);
            urlParams.put("channel_id", "3");

            HttpUtils.post("sdk/register", urlParams, new HttpCallBack.CallBackStringWarp() {
                @Override
                public void onFailureData(int status, String msg) {
                    LoadingDialog.stopLoading();
                    EnteringFirst.e("请求结果", msg);
                    Toast.makeText(HilaritySow.this, msg, Toast.LENGTH_SHORT).show();
                    if (HilltopOverburdened.getInstance().getAppLoginListener() != null) {
                        HilltopOverburdened.getInstance().getAppLoginListener().onLoginFailed(status, msg);
                    }
                }

                @Override
                public void onResponseData(String response) {
                    EnteringFirst.e("请求结果", response);
                    UserInfoBean gameUserInfoBean = JsonConvertUtils.jsonConverGameUserInfoBean(response);
                    // The response counts as a success only if it parses, carries data, and has
                    // code 1. Any other response, including an unparseable one, falls to the else
                    // branch.
                    if (gameUserInfoBean != null && gameUserInfoBean.getData() != null && gameUserInfoBean.getCode() == 1) {
                        AccountStoreUtils.accountdataStore(mContext, gameUserInfoBean, psd);
                        PushTokenUtils.getFirebaseToken(mContext, gameUserInfoBean.getData().getToken());
                        NinthHailed.savePreference(HilaritySow.this, "account", account);
                        NinthHailed.savePreference(HilaritySow.this, "psd", psd);

                        NinthHailed.savePreference(HilaritySow.this, "login_type", "3");
                        // This must run before the getUpdate_app_show check below, because that
                        // check reads the user info set here.
                        HilltopOverburdened.getInstance().setLogin(true).setUserInfo(gameUserInfoBean.getData());
                        NinthHailed.savePreference(HilaritySow.this, "key_login_res", response);
                        // The token is saved only when it is non-null, while token_expire below is
                        // saved unconditionally.
                        if (gameUserInfoBean.getData().getToken() != null) {
                            NinthHailed.savePreference(HilaritySow.this, "token", gameUserInfoBean.getData().getToken());
                        }
                        NinthHailed.savePreference(HilaritySow.this, "token_expire", gameUserInfoBean.getData().getToken_expire());

                        if (HilltopOverburdened.getInstance().getAppLoginListener() != null) {
                            HilltopOverburdened.getInstance().getAppLoginListener().onLoginSuccess(gameUserInfoBean.getData().getToken(), gameUserInfoBean.getData().getId(), 0);
                        }

                        GameAnalyticsUtils.getInstance().loginDay(mContext, gameUserInfoBean.getData().getLogin_days());
                        GameAnalyticsUtils.getInstance().complete_registration(mContext, "Platform");

                        // The notice activity opens only for a non-empty sdk_notice. The update
                        // activity opens only when the new user's getUpdate_app_show() equals 1.
                        if (!TextUtils.isEmpty(HilltopOverburdened.getInstance().getUrlData().getSdk_notice())) {
                            PredictablyPainted.OpenActivity(mContext);
                        }
                        if (1 == HilltopOverburdened.getInstance().getUserInfo().getUpdate_app_show()) {
                            BalanceWas.OpenActivity(mContext);
                        }
                        // These follow-up calls all use the new token and are started before the
                        // screen closes.
                        BindMobileUtils.getBindMobilePopupConf(gameUserInfoBean.getData().getToken(), mContext);
                        CommentUtils.getComment(mContext, gameUserInfoBean.getData().getToken());

                        SdkrPCgUtils.getrPCg(mContext, gameUserInfoBean.getData().getToken(), gameUserInfoBean.getData().getId());
                        LoadingDialog.stopLoading();
                        // The screen closes only on this success path; a failed response leaves it
                        // open so the user can correct the input.
                        finish();
                    } else {
                        // The server's message is shown only if the response parsed; a null bean
                        // stops the dialog without any message.
                        LoadingDialog.stopLoading();
                        if (gameUserInfoBean != null) {
                            Toast.makeText(mContext, gameUserInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            ErrorSubmitUtils.submitError(e.getMessage(), "register");
        }
    }

    @Override
    public void onClick(View v) {

        // The ids are checked in separate if statements, so one click is compared against every
        // id. Registering also requires the agreement checkbox; if it is unchecked, a long toast
        // asks the user to agree first.
        if (v.getId() == X3DResUtil.getId(this, "tv_register")) {
            if (cb_protocol.isChecked()) {
                sdkRegister();
            } else {
                Toast.makeText(this, R.string.Please_agree_to_the_privacy_agreement, Toast.LENGTH_LONG)
                        .show();
            }
        }
        if (v.getId() == X3DResUtil.getId(this, "ll_login")) {
            CurProblematical.OpenActivity((Activity) HilltopOverburdened.getInstance().getContext());
        }

        if (v.getId() == X3DResUtil.getId(this, "view_random_generate")) {
            // 随机生成账号：无操作
        }
        // Opens the service URL with the resolved language appended; for example, language "en_US"
        // makes the URL end in "?language=en_US".
        if (v.getId() == X3DResUtil.getId(this, "tv_service_protocol")) {
            new SdkWebPage.Builder().setContext(mContext)
                    .setUrl(HilltopOverburdened.getInstance().getUrlData().getService()+"?language="+language)
                    .build();
        } else if (v.getId() == X3DResUtil.getId(mContext, "iv_login_back_rl")) {
            // Opens CurProblematical's activity, suppresses the transition animation and finishes
            // this one.
            CurProblematical.OpenActivity(this);
            overridePendingTransition(0, 0);
            finish();
        } else if (v.getId() == X3DResUtil.getId(mContext, "fr_select")) {
            // Flips the eye icon's selected state. Only et_user_psd changes visibility; the
            // confirmation field stays masked.
            iv_vpsd.setSelected(!iv_vpsd.isSelected());
            if (iv_vpsd.isSelected()) {
                // 如果ImageView被选中，切换为HideReturnsTransformationMethod以显示文本
                et_user_psd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // 如果ImageView未被选中，切换为PasswordTransformationMethod以隐藏文本
                et_user_psd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

        }

    }

    private List<AccountBean> data = new ArrayList<AccountBean>();

    /**
     * The inputs are trimmed and then checked in order, and the first failure picks the toast. For
     * example, account "abc" with password "secret1" fails on account length and shows
     * login_account_less6. The confirmation is checked only for being empty and for equality with
     * the password, not for length. If every check passes, registerServer runs and the method
     * returns before any toast.
     */
    private void sdkRegister() {
        account = et_user_name.getText().toString().trim();
        psd = et_user_psd.getText().toString().trim();
        psd2 = et_user_psd2.getText().toString().trim();

        int tips = 0;
        if (TextUtils.isEmpty(account)) {
            tips = R.string.login_account_null;
        } else if (TextUtils.isEmpty(psd)) {
            tips = R.string.login_psd_null;
        } else if (account.length() < 6) {
            tips = R.string.login_account_less6;
        } else if (psd.length() < 6) {
            tips = R.string.login_psd_less6;
        } else if (TextUtils.isEmpty(psd2)) {
            tips = R.string.login_psd_null;
        } else if (!psd.equals(psd2)) {
            tips = R.string.login_psd_not_equals;
        } else {
            registerServer();
            return;
        }
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
    }

}
