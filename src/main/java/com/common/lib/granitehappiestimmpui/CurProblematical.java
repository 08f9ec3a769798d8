/*
 * Runs the SDK's login screen, with four routes: name-and-password login, a guest ("visitor")
 * login that registers an account, Google sign-in and Facebook sign-in. Each route ends in a
 * server response parsed into a UserInfoBean. On success every route marks HilltopOverburdened as
 * logged in, hands the token and raw response to NinthHailed.savePreference and AccountStoreUtils,
 * calls the app's login listener, may open PredictablyPainted or BalanceWas, starts the comment,
 * bind-mobile and SdkrPCgUtils requests, and then finishes. The saved-account list under key
 * "selectphone" is held in the field data, which fills both the AccountPopWindow drop-down and the
 * prefilled fields. LoginApi must exist before clicks or activity results reach it, because both
 * the Facebook and the Google results come back through onActivityResult.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.common.lib.evaluationaboardmputils.AccountCodeUtils;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.evaluationaboardmputils.SdkrPCgUtils;
import com.common.lib.evaluationaboardmputils.JsonConvertUtils;
import com.common.lib.evaluationaboardmputils.LanguageLocalUtils;
import com.common.lib.evaluationaboardmputils.BindMobileUtils;
import com.common.lib.evaluationaboardmputils.ToastUtils;
import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.floorsagriculturemmpbase.GameBaseCommonApi;
import com.common.lib.gapedodiouspconfig.GameAnalyticsUtils;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.masterspricepwindow.AccountPopWindow;
import com.common.lib.meatballsportpwidget.LoadingDialog;
import com.common.lib.simplestkeyimmpweb.SdkWebPage;
import com.common.lib.spitecontributesallback.FacebookLoginCallback;
import com.common.lib.spitecontributesallback.RemoveAccountListener;
import com.common.lib.spitecontributesallback.TokenSignCallback;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK login screen
 */
public class CurProblematical extends GameBaseActivity {
    /**
     * Used only as the log tag inside the Facebook and guest callbacks.
     */
    private static final String TAG = "PurewhiteSDKLoginActivity";
    private ImageView iv_vpsd;
    private EditText et_user_psd, et_user_name;
    private TextView tv_login, tv_forgot_psd, tv_service_protocol;
    private View ll_register, iv_login_name_list, login_view;
    private CheckBox cb_remember_psd, cb_protocol;
    /**
     * Saved accounts read from key "selectphone". Loaded in immpGetExtraParams and onNewIntent,
     * and reread on Facebook success. setRememberAccount uses entry 0 to prefill the fields, and
     * itemClickListener indexes into this same list by the clicked position.
     */
    private List<AccountBean> data = null;
    private AccountPopWindow<AccountBean> mSpinerPopWindow;
    /**
     * Trimmed input captured by sdkLogin. It is read again inside loginServer's response callback,
     * so the values saved to preferences are those from the tap that started the request, unless a
     * later tap has overwritten them.
     */
    private String account, psd;
    /**
     * Guest password chosen by generateAccountPassword. The callback reads it as
     * CurProblematical.this.password because a local variable named password shadows it inside
     * that method.
     */
    private String password;
    private View fr_select;
    private String cacheaccount, cachepsw;
    /**
     * True while the account drop-down is thought to be showing. The list-icon click toggles it;
     * the dismiss listener, item clicks and account removal set it back to false. It starts as
     * false so unboxing it in onClick never meets null.
     */
    private Boolean cache = false;
    private String language;
    private LinearLayout google_login, facebook_login, visitor_login;
    private LoginApi loginApi;
    private String fbuserid;
    /**
     * Starts as a freshly generated code. On Facebook success it is replaced by the stored
     * password of the saved account whose userid equals the "fb_login" preference, so a returning
     * Facebook user sends the same password again. After a successful sign it is saved under
     * "fb_psw".
     */
    private String fbpassswrod = AccountCodeUtils.generatePasswordCode()+"";
    /**
     * Filled in onGoogleLoginResult from "google_psw", or generated when that key is empty. It is
     * saved back after a successful sign, so later Google logins send the same value.
     */
    private String googlePassword;
    private List<AccountBean> googledata = null ;
    private RelativeLayout goback_rl;
    /**
     * Channel values passed to LoginApi's token-sign calls: "1" is used on the Google path and "2"
     * on the Facebook path.
     */
    public static final String GOOGLE_CHANEL = "1";
    public static final String FACEBOOK_CHANEL = "2";
    /**
     * Called by the popup when a saved entry is deleted. The parameter data shadows the field, so
     * the removal happens on the list the popup passes in. The shortened list is written back to
     * "selectphone" and read again, and the fields then show the first remaining entry, or are
     * cleared when none remain. Example: with three entries, removing position 1 leaves two, and
     * the fields show the new entry 0.
     */
    private RemoveAccountListener removeUserinfoListner = new RemoveAccountListener() {
        @Override
        public void removeuserinfosuccess(int position, List<AccountBean> data) {
            if (data != null && data.size() > 0) {
                data.remove(position);
                NinthHailed.putSelectBean(mContext, data, "selectphone");
                // Clearing the flag means the next tap on the list icon takes the show branch.
                cache = false;
                List<AccountBean> selectdata = NinthHailed.getSelectBean(CurProblematical.this, "selectphone");
                if (selectdata != null && selectdata.size() > 0) {
                    AccountBean accountInfo = selectdata.get(0);
                    et_user_name.setText(accountInfo.getName());
                    et_user_psd.setText(accountInfo.getPassword());
                }else{
                    et_user_name.setText(null);
                    et_user_psd.setText(null);
                }
            }
        }
    };

    /**
     * Runs however the popup closes, including a touch outside it, so cache stays in step with
     * what is on screen.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            cache = false;
        }
    };

    /**
     * Static entry point; a null ctx does nothing. The caller is stored in HilltopOverburdened
     * because the register button later opens HilaritySow from that stored context, not from this
     * activity. The screen is started for a result with request code 1002 and
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static void OpenActivity(Activity ctx) {
        if (ctx != null) {
            Intent intent = new Intent(ctx, CurProblematical.class);
            HilltopOverburdened.getInstance().setContext(ctx);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ctx.startActivityForResult(intent, 1002);
        }
    }

    @Override
    protected void immpLoadViewLayout() {
        // The layout is resolved by name through the base class's setContentView(String).
        setContentView("scheduledlesson");
    }

    /**
     * Method to bind all view
     */
    @Override
    protected void findViewById() {
        // Views are looked up by string name through the base class. cb_login_protocol must be
        // checked before any of the four login routes starts, and fr_select toggles password
        // visibility.
        iv_vpsd = (ImageView) findViewById("iv_vpsd");
        et_user_psd = (EditText) findViewById("et_user_psd");
        tv_login = (TextView) findViewById("tv_login");
        et_user_name = (EditText) findViewById("et_user_name");
        cb_remember_psd = (CheckBox) findViewById("cb_remember_psd");
        ll_register = findViewById("ll_register");
        tv_forgot_psd = (TextView) findViewById("tv_forgot_psd");
        iv_login_name_list = findViewById("iv_login_name_list");
        login_view = findViewById("login_view");
        goback_rl = (RelativeLayout) findViewById("iv_login_back_rl");
        visitor_login = (LinearLayout) findViewById("visitor_login");
        google_login = (LinearLayout) findViewById("google_login");
        facebook_login = (LinearLayout) findViewById("facebook_login");
        tv_service_protocol = (TextView) findViewById("tv_service_protocol");
        fr_select = findViewById("fr_select");
        cb_protocol = (CheckBox) findViewById("cb_login_protocol");
    }

    /**
     * Method to setOnClick Listener on view
     */
    @Override
    protected void immpSetListener() {
        tv_login.setOnClickListener(this);
        ll_register.setOnClickListener(this);
        tv_forgot_psd.setOnClickListener(this);
        visitor_login.setOnClickListener(this);
        facebook_login.setOnClickListener(this);
        google_login.setOnClickListener(this);
        iv_login_name_list.setOnClickListener(this);
        tv_service_protocol.setOnClickListener(this);
        fr_select.setOnClickListener(this);
    }

    @Override
    protected void immpProcessLogic() {
        // Prefills the fields from data when it is non-empty. Creating loginApi here is required:
        // the Google and Facebook clicks and onActivityResult all call into it.
        setRememberAccount();
        loginApi = new LoginApi(this);
    }

    /**
     * Handle the click listener
     */
    @Override
    public void onClick(View v) {

        // Each branch compares the view id with an id resolved by name through X3DResUtil. The
        // blocks up to the visitor check are separate ifs; the last three branches form one
        // else-if chain.
        if (v.getId() == X3DResUtil.getId(this, "tv_login")) {
            // Password login is refused while a session exists, and otherwise needs the protocol
            // box checked.
            if (HilltopOverburdened.getInstance().isLogin()) {
                Toast.makeText(this, R.string.account_has_logined, Toast.LENGTH_SHORT).show();
                return;
            }
            if (cb_protocol.isChecked()) {
                sdkLogin();
            } else {
                Toast.makeText(mContext, R.string.Please_agree_to_the_privacy_agreement, Toast.LENGTH_LONG).show();
            }
        }
        if (v.getId() == X3DResUtil.getId(this, "ll_register")) {

            // Opens the register screen from the context stored by OpenActivity, then closes this
            // screen with no transition animation.
            HilaritySow.OpenActivity((Activity) HilltopOverburdened.getInstance().getContext());
            overridePendingTransition(0, 0);
            finish();
        }
        if (v.getId() == X3DResUtil.getId(this, "iv_login_name_list")) {
            // Shows the drop-down under login_view or dismisses it, depending on cache. If the
            // popup was never created, only the flag flips.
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
        // The loading dialog shown here stays up until onGoogleLoginResult stops it on success, on
        // failure or on ApiException. initialization is done before googleLogin on every tap.
        if (v.getId() == X3DResUtil.getId(this, "google_login")) {
            if (HilltopOverburdened.getInstance().isLogin()) {
                Toast.makeText(this, R.string.account_has_logined, Toast.LENGTH_SHORT).show();
                return;
            }

            if (cb_protocol.isChecked()) {
                LoadingDialog.showLoading(this);
                loginApi.immpinitGoogleLogin(this);
                loginApi.googleLogin(this);
            } else {
                Toast.makeText(mContext, R.string.Please_agree_to_the_privacy_agreement, Toast.LENGTH_LONG).show();
            }
        }
        // There is no logged-in check here because facebookLogin runs checkIsLogin itself.
        if (v.getId() == X3DResUtil.getId(this, "facebook_login")) {

            if (cb_protocol.isChecked()) {
                facebookLogin();
            } else {
                Toast.makeText(mContext, R.string.Please_agree_to_the_privacy_agreement, Toast.LENGTH_LONG).show();
            }

        }
        // Needs URL data. Opens ClimbingProuder with type "1" and request code 1009, then finishes
        // this screen.
        if (v.getId() == X3DResUtil.getId(this, "tv_forgot_psd")) {
            if (HilltopOverburdened.getInstance().getUrlData() == null) {
                Toast.makeText(this, R.string.device_not_active, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, ClimbingProuder.class);
            intent.putExtra("type", "1");
            startActivityForResult(intent, 1009);
            finish();
        }

        // Guest login first asks the server for a name tied to the device; see silentlogin.
        if (v.getId() == X3DResUtil.getId(mContext, "visitor_login")) {
            if (cb_protocol.isChecked()) {
                silentlogin(mContext);

            } else {
                Toast.makeText(mContext, R.string.Please_agree_to_the_privacy_agreement, Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == X3DResUtil.getId(this, "tv_service_protocol")) {
            if (HilltopOverburdened.getInstance().getUrlData() == null) {
                Toast.makeText(this, R.string.device_not_active, Toast.LENGTH_SHORT).show();
                return;
            }
            // Page URL is getService() plus "?language=" and the language chosen in
            // immpGetExtraParams. Example: a service value ending "/service" with language "en_US"
            // gives ".../service?language=en_US".
            new SdkWebPage.Builder()
                    .setContext(mContext)
                    .setUrl(HilltopOverburdened.getInstance().getUrlData().getService() + "?language=" + language)
                    .build();
        } else if (v.getId() == X3DResUtil.getId(mContext, "fr_select")) {
            // Each tap flips the eye icon's selected state. The selected state shows the password
            // as plain text; unselected masks it again.
            iv_vpsd.setSelected(!iv_vpsd.isSelected());
            if (iv_vpsd.isSelected())
                et_user_psd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            else
                et_user_psd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }


    }


    /**
     * Builds the request from the shared URL params and adds name, password, channel (set to
     * regCountry) and channel_id "3", then posts to "sdk/login". Its only caller passes "krw".
     */
    private void loginServer(String regCountry) {
        try {
            LoadingDialog.showLoading(this);
            HashMap<String, String> params = UrlParamsUtils.getUrlDataParams();
            params.put("name", account);
            params.put("password", psd);
            params.put("channel", regCountry);
            params.put("channel_id", "3");
            HttpUtils.post("sdk/login",params, new HttpCallBack.CallBackStringWarp() {
                @Override
                public void onResponseData(final String responseData) {
                    try {
                        EnteringFirst.e("请求结果", responseData);
                        final UserInfoBean reponseGamrUserIn = JsonConvertUtils.jsonConverGameUserInfoBean(responseData);
                        // Only code 1 counts as success; any other code or a null parse goes to
                        // the toast branch.
                        if (reponseGamrUserIn != null && reponseGamrUserIn.getCode() == 1) {

                            // The typed password psd is passed along with the response when the
                            // account is stored.
                            AccountStoreUtils.accountdataStore(mContext,reponseGamrUserIn,psd);

                            NinthHailed.savePreference(CurProblematical.this, "account", account);
                            NinthHailed.savePreference(CurProblematical.this, "psd", psd);
                            // "3" is the same value as the channel_id sent with this request.
                            NinthHailed.savePreference(CurProblematical.this, "login_type", "3");
                            GameAnalyticsUtils.getInstance().loginDay(mContext,reponseGamrUserIn.getData().getLogin_days());
                            PushTokenUtils.getFirebaseToken(mContext,reponseGamrUserIn.getData().getToken());
                            if (reponseGamrUserIn != null && reponseGamrUserIn.getData() != null) {
                                HilltopOverburdened.getInstance().setLogin(true).setUserInfo(reponseGamrUserIn.getData());
                                NinthHailed.savePreference(CurProblematical.this, "key_login_res", responseData);
                                if (reponseGamrUserIn.getData() != null && reponseGamrUserIn.getData().getToken() != null) {
                                    NinthHailed.savePreference(CurProblematical.this, "token", reponseGamrUserIn.getData().getToken());
                                }
                                NinthHailed.savePreference(CurProblematical.this, "token_expire", reponseGamrUserIn.getData().getToken_expire());
                            }

                            // The third argument is 0 on this path. The Google and Facebook paths
                            // pass 0 only when getIs_new() is 1 and 1 otherwise, and the guest
                            // path always passes 1.
                            if (HilltopOverburdened.getInstance().getAppLoginListener() != null) {
                                /**
                                 * Login Call Back
                                 */
                                HilltopOverburdened.getInstance().getAppLoginListener().onLoginSuccess(reponseGamrUserIn.getData().getToken(), reponseGamrUserIn.getData().getId(),0);
                            }
                            // A non-empty sdk_notice opens PredictablyPainted, and update_app_show
                            // equal to 1 opens BalanceWas. Both start from mContext before this
                            // screen finishes.
                            if(!TextUtils.isEmpty(HilltopOverburdened.getInstance().getUrlData().getSdk_notice())){
                                PredictablyPainted.OpenActivity(mContext);
                            }
                            if(1==HilltopOverburdened.getInstance().getUserInfo().getUpdate_app_show()){
                                BalanceWas.OpenActivity(mContext);
                            }
                            CommentUtils.getComment(mContext,reponseGamrUserIn.getData().getToken());
                            BindMobileUtils.getBindMobilePopupConf(reponseGamrUserIn.getData().getToken(),mContext);

                            SdkrPCgUtils.getrPCg(mContext,reponseGamrUserIn.getData().getToken(),reponseGamrUserIn.getData().getId());
                            finish();
                            LoadingDialog.stopLoading();
                        } else {
                            // A null parse shows the network_anomaly string; otherwise the toast
                            // shows the server's message.
                            LoadingDialog.stopLoading();
                            Toast.makeText(mContext, reponseGamrUserIn == null ? getString(R.string.network_anomaly) : reponseGamrUserIn.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        // The loading dialog is stopped here too, so a parse or callback exception
                        // never leaves it on screen.
                        e.printStackTrace();
                        LoadingDialog.stopLoading();
                    }

                }

                @Override
                public void onFailureData(int errorCode, String exception) {
                    // A network failure shows no toast; it only stops loading and forwards the
                    // code and message to the listener.
                    LoadingDialog.stopLoading();
                    EnteringFirst.e("请求结果", exception);
                    if (HilltopOverburdened.getInstance().getAppLoginListener() != null) {
                        HilltopOverburdened.getInstance().getAppLoginListener().onLoginFailed(errorCode, exception);
                    }
                }
            });
        } catch (Exception e) {
            // Errors raised while building or sending the request are reported with tag "login".
            ErrorSubmitUtils.submitError(e.getMessage(), "login");
        }
    }


    /**
     * Checks run in this order: empty account, empty password, account shorter than 6, password
     * shorter than 6. Input is trimmed first, so " abcde " fails as length 5 and shows
     * login_account_less6. Only when all four checks pass is a request sent.
     */
    private void sdkLogin() {
        account = et_user_name.getText().toString().trim();
        psd = et_user_psd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, R.string.login_account_null, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(psd)) {
            Toast.makeText(this, R.string.login_psd_null, Toast.LENGTH_SHORT).show();
            return;
        }
        if (account.length() < 6) {
            Toast.makeText(this, R.string.login_account_less6, Toast.LENGTH_SHORT).show();
            return;
        }
        if (psd.length() < 6) {
            Toast.makeText(this, R.string.login_psd_less6, Toast.LENGTH_SHORT).show();
            return;
        }

        loginServer("krw");

    }

    /**
     * Returns true and shows a toast when a session already exists; callers stop on true.
     */
    private boolean checkIsLogin() {
        if (HilltopOverburdened.getInstance().isLogin()) {
            Toast.makeText(this, R.string.account_has_logined, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Facebook login runs in two stages. The Facebook SDK result arrives through onActivityResult,
     * and the onSuccess callback then signs a token with the server.
     */
    private void facebookLogin() {
        try {
            if (checkIsLogin()) return;
            loginApi.immpfacebookLogin(this, new FacebookLoginCallback() {
                @Override
                public void onCancel() {
                    Toast.makeText(CurProblematical.this, R.string.account_login_cancel, Toast.LENGTH_SHORT).show();
                    EnteringFirst.d("facebook登陆失败", "取消登陆");
                }

                @Override
                public void onFailed(String error) {
                    Toast.makeText(CurProblematical.this, R.string.account_login_failure, Toast.LENGTH_SHORT).show();
                    EnteringFirst.d("facebook登陆失败", error);
                }

                @Override
                public void onSuccess(LoginResult result) {
                    EnteringFirst.e("登陆成功--->", "onSuccess");
                    LoadingDialog.showLoading(CurProblematical.this);
                    // Rereads the saved accounts and the last Facebook user id, default "", to
                    // look for a matching stored password.
                    data = NinthHailed.getSelectBean(mContext, "selectphone");
                     fbuserid = (String) NinthHailed.getPreference(mContext,"fb_login","");
                    EnteringFirst.e(TAG, "onSuccess: fbuserid "+ fbuserid);
                     if (data != null && data.size() > 0){
                         for (int i = 0; i < data.size(); i++) {
                             AccountBean saveInfo = data.get(i);
                             // The first entry whose userid matches supplies fbpassswrod; with no
                             // match the generated value is kept.
                             if (fbuserid.equals(saveInfo.getUserid())){
                                 EnteringFirst.e(TAG, "onSuccess: 找到对应用户 " +saveInfo.getUserid());
                                 fbpassswrod = saveInfo.getPassword();
                                 break;
                             }
                         }
                     }
                    // fbpassswrod is read at this call, so the match found above is what the
                    // server receives with FACEBOOK_CHANEL.
                    loginApi.immpfbTokenSign(new TokenSignCallback() {
                        @Override
                        public void tokenSignSuccess(String res) {
                            final UserInfoBean reponseGamrUserIn = JsonConvertUtils.jsonConverGameUserInfoBean(res);
                            if (reponseGamrUserIn != null && reponseGamrUserIn.getData() != null&&reponseGamrUserIn.getCode()==1) {
                                PushTokenUtils.getFirebaseToken(mContext,reponseGamrUserIn.getData().getToken());
                                AccountStoreUtils.accountdataStore(mContext,reponseGamrUserIn,fbpassswrod);
                                GameAnalyticsUtils.getInstance().loginDay(mContext,reponseGamrUserIn.getData().getLogin_days());
                                if (reponseGamrUserIn != null && reponseGamrUserIn.getData() != null) {
                                    HilltopOverburdened.getInstance().setLogin(true).setUserInfo(reponseGamrUserIn.getData());
                                    NinthHailed.savePreference(CurProblematical.this, "key_login_res", res);
                                    if (reponseGamrUserIn.getData() != null && reponseGamrUserIn.getData().getToken() != null) {
                                        NinthHailed.savePreference(CurProblematical.this, "token", reponseGamrUserIn.getData().getToken());
                                    }
                                    NinthHailed.savePreference(CurProblematical.this, "token_expire", reponseGamrUserIn.getData().getToken_expire());
                                }
                                // Saving the returned id under "fb_login" lets the next Facebook
                                // success find this account in the saved list.
                                NinthHailed.savePreference(CurProblematical.this, "fb_login", reponseGamrUserIn.getData().getId());
                                NinthHailed.savePreference(CurProblematical.this,"fb_psw",fbpassswrod);
                                LoadingDialog.stopLoading();
                                // A new account also triggers complete_registration with
                                // "FaceBook"; the listener flag is 0 for new accounts and 1
                                // otherwise.
                                if (reponseGamrUserIn != null && reponseGamrUserIn.getData() != null && reponseGamrUserIn.getData().getIs_new() == 1) {
                                    GameAnalyticsUtils.getInstance().complete_registration(mContext,"FaceBook");
                                    HilltopOverburdened.getInstance().getAppLoginListener().onLoginSuccess(reponseGamrUserIn.getData().getToken(), reponseGamrUserIn.getData().getId(), 0);
                                } else {
                                    HilltopOverburdened.getInstance().getAppLoginListener().onLoginSuccess(reponseGamrUserIn.getData().getToken(), reponseGamrUserIn.getData().getId(), 1);
                                }
                                if(!TextUtils.isEmpty(HilltopOverburdened.getInstance().getUrlData().getSdk_notice())){
                                    PredictablyPainted.OpenActivity(mContext);
                                }
                                if(1==HilltopOverburdened.getInstance().getUserInfo().getUpdate_app_show()){
                                    BalanceWas.OpenActivity(mContext);
                                }
                                CommentUtils.getComment(mContext,reponseGamrUserIn.getData().getToken());
                                BindMobileUtils.getBindMobilePopupConf(reponseGamrUserIn.getData().getToken(),mContext);
                                SdkrPCgUtils.getrPCg(mContext,reponseGamrUserIn.getData().getToken(),reponseGamrUserIn.getData().getId());
                                finish();
                            } else {
                                Toast.makeText(mContext, reponseGamrUserIn == null ? getString(R.string.network_anomaly) : reponseGamrUserIn.getMsg(), Toast.LENGTH_SHORT).show();
                                LoadingDialog.stopLoading();
                            }
                        }

                        @Override
                        public void tokenSignFailed(int code, String des) {
                            // Shows the server's description, notifies the listener when one is
                            // set, and stops the loading dialog shown in onSuccess.
                            Toast.makeText(CurProblematical.this, des, Toast.LENGTH_SHORT).show();

                            if (HilltopOverburdened.getInstance()!=null &&HilltopOverburdened.getInstance().getAppLoginListener() != null) {
                                /**
                                 * Login Call Back
                                 */
                                HilltopOverburdened.getInstance().getAppLoginListener().onLoginFailed(code,des);
                            }

                            LoadingDialog.stopLoading();
                        }
                    }, FACEBOOK_CHANEL,fbpassswrod);
                }
            });
        } catch (Exception e) {
            // Exceptions raised while starting the Facebook flow are reported with tag
            // "facebook_login".
            ErrorSubmitUtils.submitError(e.getMessage(), "facebook_login");
        }
    }


    @Override
    protected void onResume() {

        super.onResume();
        // Every resume refills the fields from entry 0 of data, which replaces anything typed
        // before leaving the screen, as long as data is non-empty.
        setRememberAccount();
    }

    /**
     * A null or empty data leaves the fields untouched. If the first entry has an empty name, both
     * fields are cleared instead of filled.
     */
    private void setRememberAccount() {
        if (data != null && data.size() > 0) {
            AccountBean first = data.get(0);
            cacheaccount = first.getName();
            cachepsw = first.getPassword();
            if (!TextUtils.isEmpty(cacheaccount)) {
                et_user_name.setText(cacheaccount);
                et_user_psd.setText(cachepsw);
            } else {
                et_user_name.setText(null);
                et_user_psd.setText(null);
            }
        }
    }

    @Override
    protected void onStart() {
        // This and the following lifecycle overrides only delegate to the superclass.
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void immpGetExtraParams() {
        // Creates the popup with the list loaded here, plus the item and remove listeners, and
        // attaches dismissListener so cache is reset on close.
        data = NinthHailed.getSelectBean(mContext, "selectphone");
        mSpinerPopWindow = new AccountPopWindow<>(this, data, itemClickListener,removeUserinfoListner);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
        // With no stored local language, the current system language is used. With one stored,
        // "en" becomes "en_US" and any other value is used as stored.
        if (TextUtils.isEmpty(LanguageLocalUtils.getLanguageLocal(mContext))) {
            language = LanguageUtils.getCurrentLanguage();
        } else {
            language = LanguageLocalUtils.getLanguageLocal(HilltopOverburdened.getInstance().getContext());
            if (language.equals("en")) {
                language = "en_US";
            } else {
                return;
            }
        }
    }

    /**
     * Closes the popup, clears cache and copies the chosen entry's name and password from data at
     * the clicked position into the fields.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow.dismiss();
            cache = false;
            AccountBean saveInfo = data.get(position);
            String name = saveInfo.getName();
            String password = saveInfo.getPassword();
            et_user_name.setText(name);
            et_user_psd.setText(password);
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        // When a new intent reaches the running instance, it reloads the saved accounts and
        // prefills from the fresh first entry.
        super.onNewIntent(intent);
        data = NinthHailed.getSelectBean(mContext, "selectphone");
        setRememberAccount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to LoginApi's Facebook handler first. Only request code
        // RC_SIGN_IN is also sent to the Google handler.
        super.onActivityResult(requestCode, resultCode, data);
        loginApi.onFacebookResult(requestCode, resultCode, data);
        if (requestCode == GameBaseCommonApi.RC_SIGN_IN){
            onGoogleLoginResult(data);
        }
    }



    /**
     * Posts the shared params to "sdk/getNameByDevice". Code 1 with a non-empty "data" string
     * reuses that name. Any other code, an empty name, bad JSON or a network failure passes "",
     * which makes generateAccountPassword create a new name.
     */
    public void silentlogin(Context ctx) {
        HttpUtils.post("sdk/getNameByDevice", UrlParamsUtils.getUrlDataParams(),new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onResponseData(String str) {
                EnteringFirst.e("请求", "请求silentlogin: response: response   --> " + str);
                try {
                    JSONObject jsonObjectdata = new JSONObject(str);
                    int errorCode = jsonObjectdata.optInt("code");
                    String name = jsonObjectdata.optString("data");
                    if (1 == errorCode && !TextUtils.isEmpty(name)) {
                        generateAccountPassword(ctx, name);
                    } else {
                        generateAccountPassword(ctx, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    generateAccountPassword(ctx, "");
                }
            }

            @Override
            public void onFailureData(int errorCode, String exception) {
                generateAccountPassword(ctx, "");
            }
        });
    }


    /**
     * Uses accout as the name, or "NG" plus a generated code when accout is empty. The password is
     * the stored "psw_fast" value, or a new code when that is empty. It is sent as both password
     * and password_2, with channel_id "4", to "sdk/register". Example: an unknown device and an
     * empty psw_fast give a new "NG..." name and a new password, and that password is saved to
     * psw_fast on success for reuse.
     */
    public void generateAccountPassword(final Context ctx, String accout) {
        String password = (String) NinthHailed.getPreference(mContext, "psw_fast", "");
        String account = accout;
        if(TextUtils.isEmpty(accout)){
            account= "NG" + AccountCodeUtils.generateAccountCode();
        }
        this.password = password;
        if (TextUtils.isEmpty(password))
            this.password = "" + AccountCodeUtils.generatePasswordCode();
        try {
            LoadingDialog.showLoading(mContext);
            HashMap<String, String> params = new HashMap<>();
            params = UrlParamsUtils.getUrlDataParams();
            params.put("name", account);
            params.put("password", this.password);
            params.put("password_2", this.password);
            params.put("channel_id", "4");
            HttpUtils.post("sdk/register",params, new HttpCallBack.CallBackStringWarp() {
                @Override
                public void onResponseData(final String responseData) {
                    EnteringFirst.e("请求结果直接玩", responseData);

                    final UserInfoBean reponseGamrUserIn = JsonConvertUtils.jsonConverGameUserInfoBean(responseData);
                    // Success needs a parsed bean, non-null data and code 1; anything else shows
                    // the toast.
                    if (reponseGamrUserIn != null && reponseGamrUserIn.getData() != null&&reponseGamrUserIn.getCode()==1) {
                        HilltopOverburdened.getInstance().setLogin(true).setUserInfo(reponseGamrUserIn.getData());
                        AccountStoreUtils.accountdataStore(mContext,reponseGamrUserIn,CurProblematical.this.password);
                        NinthHailed.savePreference(ctx, "key_login_res", responseData);

                        NinthHailed.savePreference(ctx, "token_expire", reponseGamrUserIn.getData().getToken_expire());
                        // Storing the password under "psw_fast" makes the next guest registration
                        // send the same password.
                        NinthHailed.savePreference(ctx, "psw_fast",CurProblematical.this.password);
                        NinthHailed.savePreference(ctx, "key_login_res", responseData);
                        NinthHailed.savePreference(ctx, "account", reponseGamrUserIn.getData().getName());
                        if (reponseGamrUserIn.getData() != null && reponseGamrUserIn.getData().getToken() != null) {
                            EnteringFirst.e(TAG, "onResponseData: ---->  token 返回正常  ");
                            NinthHailed.savePreference(ctx, "token", reponseGamrUserIn.getData().getToken());
                        }
                        NinthHailed.savePreference(ctx, "token_expire", reponseGamrUserIn.getData().getToken_expire());
                        // The guest path always reports flag 1 to the app listener.
                        HilltopOverburdened.getInstance().getAppLoginListener().onLoginSuccess(reponseGamrUserIn.getData().getToken(), reponseGamrUserIn.getData().getId(),1);
                        if(!TextUtils.isEmpty(HilltopOverburdened.getInstance().getUrlData().getSdk_notice())){
                            PredictablyPainted.OpenActivity(mContext);
                        }
                        if(1==HilltopOverburdened.getInstance().getUserInfo().getUpdate_app_show()){
                            BalanceWas.OpenActivity(mContext);
                        }
                        CommentUtils.getComment(mContext,reponseGamrUserIn.getData().getToken());
                        BindMobileUtils.getBindMobilePopupConf(reponseGamrUserIn.getData().getToken(),mContext);
                        SdkrPCgUtils.getrPCg(mContext,reponseGamrUserIn.getData().getToken(),reponseGamrUserIn.getData().getId());
                        LoadingDialog.stopLoading();
                        finish();
                    } else {
                        LoadingDialog.stopLoading();
                        Toast.makeText(mContext, reponseGamrUserIn == null ? getString(R.string.network_anomaly) : reponseGamrUserIn.getMsg(), Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void onFailureData(int code, String exception) {
                    // A network failure shows the shared network toast and forwards the code and
                    // message to the listener when one is set.
                    EnteringFirst.e("请求结果", exception);
                    LoadingDialog.stopLoading();
                    ToastUtils.showNetwork(mContext);
                    if (HilltopOverburdened.getInstance().getAppLoginListener() != null) {
                        HilltopOverburdened.getInstance().getAppLoginListener().onLoginFailed(code, exception);
                    }
                }

            });
        } catch (Exception e) {
            ErrorSubmitUtils.submitError(e.getMessage(), "register");
        }
    }

    /**
     * Receives the Google sign-in intent from onActivityResult. getResult throws ApiException when
     * sign-in did not produce an account; that case shows google_service_null, stops the loading
     * dialog started by the click and reports with tag "google_login".
     */
    private void onGoogleLoginResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
       // The stored Google password is reused; a new one is generated only when the preference is
       // empty.
       googlePassword = (String) NinthHailed.getPreference(mContext, "google_psw", "");
       if (TextUtils.isEmpty(googlePassword)){
           googlePassword = AccountCodeUtils.generatePasswordCode()+"";
       }
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // Signs a server token from the Google account, sending GOOGLE_CHANEL and
            // googlePassword.
            loginApi.immpfirebaseAuthWithGoogle(account, new TokenSignCallback() {
                @Override
                public void tokenSignSuccess(String res) {

                    final UserInfoBean reponseGamrUserIn = JsonConvertUtils.jsonConverGameUserInfoBean(res);
                    if (reponseGamrUserIn != null && reponseGamrUserIn.getData() != null
                            &&reponseGamrUserIn.getCode()==1) {
                        PushTokenUtils.getFirebaseToken(mContext, reponseGamrUserIn.getData().getToken());
                        if (reponseGamrUserIn != null && reponseGamrUserIn.getData() != null) {
                            HilltopOverburdened.getInstance().setLogin(true).setUserInfo(reponseGamrUserIn.getData());
                            NinthHailed.savePreference(CurProblematical.this, "key_login_res", res);
                            if (reponseGamrUserIn.getData() != null && reponseGamrUserIn.getData().getToken() != null) {
                                NinthHailed.savePreference(CurProblematical.this, "token", reponseGamrUserIn.getData().getToken());
                            }
                            NinthHailed.savePreference(CurProblematical.this, "token_expire", reponseGamrUserIn.getData().getToken_expire());
                        }
                        AccountStoreUtils.accountdataStore(mContext,reponseGamrUserIn,googlePassword);
                        GameAnalyticsUtils.getInstance().loginDay(mContext,reponseGamrUserIn.getData().getLogin_days());
                        // googlePassword is saved only after a successful sign, so a failed
                        // attempt does not persist a new code.
                        NinthHailed.savePreference(CurProblematical.this,"google_psw",googlePassword);
                        LoadingDialog.stopLoading();
                        // A new account also records complete_registration with "Google"; the
                        // listener flag is 0 for new accounts and 1 otherwise.
                        if (reponseGamrUserIn != null && reponseGamrUserIn.getData() != null && reponseGamrUserIn.getData().getIs_new() == 1) {
                            GameAnalyticsUtils.getInstance().complete_registration(mContext,"Google");
                            HilltopOverburdened.getInstance().getAppLoginListener().onLoginSuccess(reponseGamrUserIn.getData().getToken(), reponseGamrUserIn.getData().getId(), 0);
                        } else {
                            HilltopOverburdened.getInstance().getAppLoginListener().onLoginSuccess(reponseGamrUserIn.getData().getToken(), reponseGamrUserIn.getData().getId(), 1);
                        }
                        if (!TextUtils.isEmpty(HilltopOverburdened.getInstance().getUrlData().getSdk_notice())) {
                            PredictablyPainted.OpenActivity(mContext);
                        }
                        if (1 == HilltopOverburdened.getInstance().getUserInfo().getUpdate_app_show()) {
                            BalanceWas.OpenActivity(mContext);
                        }
                        CommentUtils.getComment(mContext,reponseGamrUserIn.getData().getToken());
                        BindMobileUtils.getBindMobilePopupConf(reponseGamrUserIn.getData().getToken(),mContext);
                        SdkrPCgUtils.getrPCg(mContext,reponseGamrUserIn.getData().getToken(),reponseGamrUserIn.getData().getId());
                        finish();
                    } else {
                        LoadingDialog.stopLoading();
                        Toast.makeText(mContext, reponseGamrUserIn == null ? getString(R.string.network_anomaly) : reponseGamrUserIn.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void tokenSignFailed(int code, String des) {
                   // Stops loading, shows the server's description and notifies the listener when
                   // one is set.
                   LoadingDialog.stopLoading();
                    Toast.makeText(CurProblematical.this, des, Toast.LENGTH_SHORT).show();

                    if (HilltopOverburdened.getInstance()!=null &&HilltopOverburdened.getInstance().getAppLoginListener() != null) {
                        /**
                         * Login Call Back
                         */
                        HilltopOverburdened.getInstance().getAppLoginListener().onLoginFailed(code,des);
                    }
                }
            }, GOOGLE_CHANEL, googlePassword);
        } catch (ApiException e) {
            Toast.makeText(this, R.string.google_service_null, Toast.LENGTH_SHORT).show();
            LoadingDialog.stopLoading();
            ErrorSubmitUtils.submitError(e.getMessage(), "google_login");
        }
    }
    /**
     * The empty body skips the superclass call, so the back key does nothing. The screen closes
     * only through the finish calls in the login, register and forgot-password paths.
     */
    @Override
    public void onBackPressed() {

    }
}
