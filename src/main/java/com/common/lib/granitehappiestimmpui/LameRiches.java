/*
 * Shows an account-center screen for the signed-in user, using cached user info to fill in the
 * name, a login-type icon and which bind rows are visible. On create it posts the stored session
 * token to the bind-state endpoint and, from the reply, labels the platform, Google, Facebook,
 * email and phone rows and sets one flag per channel. Click handling checks those flags so a
 * channel already bound ignores taps. Google and Facebook binding run the provider's sign-in, then
 * post the provider token, session token, name and channel codes to the bind endpoint, saving any
 * new token returned. Other taps open web pages, support, the email or phone bind screens, or
 * report an account switch and close.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.R;
import com.common.lib.enhancewealmpmodel.BindStatusBean;
import com.common.lib.evaluationaboardmputils.LanguageUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.evaluationaboardmputils.JsonConvertUtils;
import com.common.lib.evaluationaboardmputils.LanguageLocalUtils;
import com.common.lib.evaluationaboardmputils.ToastUtils;
import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.meatballsportpwidget.LoadingDialog;
import com.common.lib.simplestkeyimmpweb.BackboneSealed;
import com.common.lib.simplestkeyimmpweb.SdkWebPage;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account-center activity; the base class drives layout, view lookup, logic and listener setup
 * through the immp* hooks and findViewById, and this class acts as the click listener for every
 * row.
 */
public class LameRiches extends GameBaseActivity {
    /**
     * Tag used for the log lines written by this screen.
     */
    private static final String TAG = "EightdRoughtMenuActivity";
    private LinearLayout ll_switch_account,ll_custom_service;
    private LinearLayout ll_user_center;
    private TextView tv_user_id;
    private TextView tv_privace_protocol;
    private ImageView iv_close;
    private ImageView iv_user_center;
    private TextView tv_platform_bind,tv_google_bind,tv_facebook_bind,tv_phone_bind,tv_mail_bind;
    private View ll_platform_bind,ll_google_bind,ll_facebook_bind,ll_mail_bind;
    private ImageView iv_login_type;
    /**
     * Display name taken from the cached user info; also sent as "name" in both bind requests, so
     * it is null there if no user info was cached.
     */
    private String userName;
    private int loginType;

    /**
     * Created only when a Facebook bind starts; onActivityResult forwards results to it only once
     * it is non-null.
     */
    private CallbackManager callbackManager;
    /**
     * Set to this activity in the constructor, so it serves both as a Context and, when cast, as
     * the Activity for sign-in and screen launches.
     */
    private  Context mContext;
    /**
     * Session token read from preferences in getBindStatus, defaulting to an empty string; sent as
     * "token" in every request and appended to the support URL.
     */
    private String token;
    /**
     * Login channel code from the user info, "1" to "5", which picks the icon and visible rows and
     * is forwarded in bind requests.
     */
    private String login_channel;
    private RelativeLayout iv_close_rl;

    private RelativeLayout website_rl;
    private LoginApi loginApi;
    /**
     * Resolved in getBindStatus before the bind-state request is posted, so the label builders
     * that compare it always run after it is set.
     */
    private String language;
    private String testurl="http://www.baidu.com/";


    /**
     * Bound flags all start false and are only set from the bind-state reply; until that reply
     * arrives every bind tap goes ahead.
     */
    private Boolean elmailFlag=false;
    private Boolean googleFlag=false;
    private Boolean facebookFlag=false;
    private Boolean platformFlag=false;
    private Boolean phoneFlag=false;


    //Google
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code passed when Google sign-in starts and matched in onActivityResult to route its
     * result to onGoogleLoginResult.
     */
    public static final int RC_SIGN_IN = 9001;
    public LameRiches() {
        mContext=this;
    }

    @Override
    protected void immpLoadViewLayout() {
        // The layout is loaded by its resource name through the base class rather than by an R id.
        setContentView("shiftyper");
    }
    @Override
    protected void findViewById() {
        // Views are looked up by id name strings; every view given a listener in immpSetListener
        // must be assigned here first, or that call fails.
        this.ll_custom_service = (LinearLayout) this.findViewById("ll_custom_service");
        this.ll_switch_account = (LinearLayout) this.findViewById("ll_switch_account");
        this.tv_user_id = (TextView) this.findViewById("tv_user_id");
        this.tv_privace_protocol=(TextView) this.findViewById("tv_privace_protocol");
        this.iv_close=(ImageView) this.findViewById("iv_close");

        this.tv_platform_bind=(TextView) this.findViewById("tv_platform_bind");
        this.tv_google_bind=(TextView) this.findViewById("tv_google_bind");
        this.tv_facebook_bind=(TextView) this.findViewById("tv_facebook_bind");
        this.tv_mail_bind=(TextView) this.findViewById("tv_mail_bind");
        this.tv_phone_bind=(TextView) this.findViewById("tv_phone_bind");
        this.iv_login_type=(ImageView) this.findViewById("iv_login_type");
        this.ll_platform_bind=this.findViewById("ll_platform_bind");
        this.ll_facebook_bind=this.findViewById("ll_facebook_bind");
        this.ll_google_bind=this.findViewById("ll_google_bind");
        this.ll_mail_bind=this.findViewById("ll_mail_bind");
        this.iv_close_rl=(RelativeLayout) this.findViewById("iv_close_rl");
        this.website_rl=(RelativeLayout) this.findViewById("website_rl");

    }
    @Override
    protected void immpProcessLogic() {
        // Builds the LoginApi helper bound to this activity.
        loginApi=new LoginApi(this);

    }

    @Override
    protected void immpSetListener() {

        // All listeners point to this activity; onClick tells the views apart by comparing ids
        // resolved from names.
        ll_custom_service.setOnClickListener(this);
        ll_switch_account.setOnClickListener(this);
        tv_privace_protocol.setOnClickListener(this);
        tv_mail_bind.setOnClickListener(this);
        tv_platform_bind.setOnClickListener(this);
        tv_facebook_bind.setOnClickListener(this);
        tv_google_bind.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_close_rl.setOnClickListener(this);
        tv_phone_bind.setOnClickListener(this);

        // Without cached user info the method stops after wiring listeners, so the name, icon and
        // row visibility keep their layout defaults and userName and login_channel stay null.
        if(HilltopOverburdened.getInstance().getUserInfo()==null){
            return;
        }
        // The name is shown only when non-empty; otherwise the layout text stays.
        userName=HilltopOverburdened.getInstance().getUserInfo().getName();
        if(!TextUtils.isEmpty(userName)){
            tv_user_id.setText(userName);
        }

        loginType=HilltopOverburdened.getInstance().getUserInfo().getChannel_id();
        login_channel=HilltopOverburdened.getInstance().getUserInfo().getLogin_channel();

        // Codes "1", "2" and "5" show the platform row and hide the Google, Facebook and email
        // rows. For example, a user who signed in with code "1" sees the Google icon and only the
        // platform bind row.
        if("1".equals(login_channel)){
            iv_login_type.setImageResource(X3DResUtil.getDrawableId(mContext, "login_type_google"));
            ll_google_bind.setVisibility(View.GONE);
            ll_facebook_bind.setVisibility(View.GONE);
            ll_platform_bind.setVisibility(View.VISIBLE);
            ll_mail_bind.setVisibility(View.GONE);
        }else if("2".equals(login_channel)){
            iv_login_type.setImageResource(X3DResUtil.getDrawableId(mContext, "login_type_facebook"));
            ll_google_bind.setVisibility(View.GONE);
            ll_facebook_bind.setVisibility(View.GONE);
            ll_platform_bind.setVisibility(View.VISIBLE);
            ll_mail_bind.setVisibility(View.GONE);
        }else if("3".equals(login_channel)){
            iv_login_type.setImageResource(X3DResUtil.getDrawableId(mContext, "user_name"));
            ll_google_bind.setVisibility(View.VISIBLE);
            ll_facebook_bind.setVisibility(View.VISIBLE);
            ll_platform_bind.setVisibility(View.GONE);
        }else if("4".equals(login_channel)){
            iv_login_type.setImageResource(X3DResUtil.getDrawableId(mContext, "login_type_visitor"));
            ll_google_bind.setVisibility(View.VISIBLE);
            ll_facebook_bind.setVisibility(View.VISIBLE);
            ll_platform_bind.setVisibility(View.GONE);
        }else if("5".equals(login_channel)){
            iv_login_type.setImageResource(X3DResUtil.getDrawableId(mContext, "login_type_huawei"));
            ll_google_bind.setVisibility(View.GONE);
            ll_facebook_bind.setVisibility(View.GONE);
            ll_platform_bind.setVisibility(View.VISIBLE);
            ll_mail_bind.setVisibility(View.GONE);
        }
    }
    /**
     * Builds a sign-in client that asks for an ID token for the client id held by
     * HilltopOverburdened, plus the email. It must run before googleBind, which uses the stored
     * client; onClick rebuilds it on every Google bind tap.
     */
    public  void  initGoogleLogin(Context mContext){
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(HilltopOverburdened.getInstance().getGoogleClientId())
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
    }
    @Override
    protected void immpGetExtraParams() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, which is where the base class is expected to set the layout
        // and find views, so the labels updated later by the bind-state reply exist.
        super.onCreate(savedInstanceState);

        //设置google和开放平台绑定状态
        getBindStatus();
    }
    /**
     * Picks the label language, then asks the server which channels are already bound for the
     * current token.
     */
    private void getBindStatus() {

        // A locally stored language wins; otherwise the device language is used. A stored "en" is
        // widened to "en_US" so it matches the label branches.
        if(TextUtils.isEmpty(LanguageLocalUtils.getLanguageLocal(HilltopOverburdened.getInstance().getContext()))){
            language=LanguageUtils.getCurrentLanguage();
        }else {
            language=LanguageLocalUtils.getLanguageLocal(HilltopOverburdened.getInstance().getContext());
            if(language.equals("en")){
                language="en_US";
            }
            Log.e(TAG, "post:language "+language);
        }

        // The map built here is replaced by UrlParamsUtils's common URL parameters, and the
        // session token is added to it.
        Map<String, String> paramsMap=new HashMap<String, String>();
        paramsMap= UrlParamsUtils.getUrlDataParams();
        token=(String) NinthHailed.getPreference(this,"token","");
        paramsMap.put("token",token);
        HttpUtils.post("sdk/getBindState", paramsMap, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int i, String s) {
                EnteringFirst.e("请求结果",s);
                ToastUtils.showNetwork(mContext);
            }
            @Override
            public void onResponseData(String result) {
                EnteringFirst.e("请求返回",result);
                // A reply that fails to parse, or has no data, leaves every label and flag as it
                // was.
                BindStatusBean bindBean = JsonConvertUtils.jsonConverGameBindStatusBean(result);
                if(bindBean == null){
                    return;
                }
                if(bindBean.getData()==null){
                    return;
                }

                // Each field counts as bound only when it equals 1; any other value counts as
                // unbound. For example, gg_bind 1 gives a "【already_bind】" Google label and
                // googleFlag true, so later Google taps return at once.
                if(bindBean.getData().getPt_bind()==1){
                    setBindingText(tv_platform_bind);
                    platformFlag=true;
                }else {
                    // An unbound platform row gets the change-account-link label rather than the
                    // go-to-bind label used by the other channels.
                    tvplatformbind(tv_platform_bind);
                    platformFlag=false;
                }

                if(bindBean.getData().getGg_bind()==1){
                    setBindingText(tv_google_bind);
                    googleFlag=true;
                }else {
                    setNotBindText(tv_google_bind);
                    googleFlag=false;
                }

                if(bindBean.getData().getFb_bind()==1){
                    setBindingText(tv_facebook_bind);
                    facebookFlag=true;
                }else {
                    setNotBindText(tv_facebook_bind);
                    facebookFlag=false;
                }

                if(bindBean.getData().getEmail_bind()==1){
                    setBindingText(tv_mail_bind);
                    elmailFlag=true;
                }else {
                    setNotBindText(tv_mail_bind);
                    elmailFlag=false;
                }
                if(bindBean.getData().getMobile_bind()==1){
                    setBindingText(tv_phone_bind);
                    phoneFlag=true;
                }else {
                    setNotBindText(tv_phone_bind);
                    phoneFlag=false;
                }



            }
        });
    }
//-----------------------------------------绑定-----------------------------------
    private void googleBind() {
        // Needs mGoogleSignInClient from initGoogleLogin; the sign-in result comes back through
        // onActivityResult under RC_SIGN_IN.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        this.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void onGoogleLoginResult(Intent data) {
        // getResult throws ApiException when sign-in failed or was cancelled; the catch below
        // shows the Google-service notice and stops any loading indicator.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            String id_token="";
            GoogleSignInAccount account  = task.getResult(ApiException.class);
            id_token=account.getIdToken();
            //---获取到idtoken  ，连接自己服务器，进行验证 ---
            Map<String, String> paramsMap= UrlParamsUtils.getUrlDataParams();
            paramsMap.put("token",token);
            paramsMap.put("id_token",id_token);
            paramsMap.put("name",userName);
            paramsMap.put("channel_id","1");//谷歌是1
            paramsMap.put("login_channel",login_channel);
            HttpUtils.post("sdk/bindThirdUser", paramsMap, new HttpCallBack.CallBackStringWarp() {
                @Override
                public void onFailureData(int code, String error) {
                    EnteringFirst.e("请求结果",error);
                    ToastUtils.showNetwork(mContext);
                }

                @Override
                public void onResponseData(String result) {

                    EnteringFirst.e("请求 返回"+"  onGoogleLoginResult   -- >"+result);
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        // The server's msg is always shown. Code 1 replaces the stored token with
                        // the returned one and closes the screen, code 6 only closes it, and any
                        // other code leaves it open.
                        int code = jsonObj.optInt("code");     //错误码
                        String msg = jsonObj.optString("msg");// 错误信息
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        switch (code) {
                            case 1:
                                JSONObject args = jsonObj.optJSONObject("data");
                                String token = args.optString("token");//用户单点登录的token
                                NinthHailed.savePreference(mContext, "token", token);
                                finish();
                                break;
                            case 6:
                                finish();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (ApiException e) {
            Toast.makeText(mContext,com.common.lib.R.string.google_service_null, Toast.LENGTH_SHORT).show();
            LoadingDialog.stopLoading();
        }
    }
//facebook 绑定接口

    private  void facebookBind(){
        // A fresh CallbackManager is made on each tap; the callback is registered right after the
        // login request and receives the result once onActivityResult forwards it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions((Activity) mContext, Arrays.asList("public_profile"));

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        //--------获取到id_token  连接自己服务器，与服务器进行相关认证------
                        Map<String, String> paramsMap= UrlParamsUtils.getUrlDataParams();
                        paramsMap.put("token",token);
                        // The Facebook access token is sent in the id_token field with channel_id
                        // "2"; the other fields match the Google request.
                        paramsMap.put("id_token",loginResult.getAccessToken().getToken());
                        paramsMap.put("name",userName);
                        paramsMap.put("channel_id","2");//facebook的是2
                        paramsMap.put("login_channel",login_channel);
                        HttpUtils.post("sdk/bindThirdUser", paramsMap, new HttpCallBack.CallBackStringWarp() {
                            @Override
                            public void onFailureData(int i, String s) {
                                EnteringFirst.e("请求结果",s);
                                ToastUtils.showNetwork(mContext);
                            }

                            @Override
                            public void onResponseData(String result) {
                                EnteringFirst.e("请求结果  facebookBind  -- >",result);
                                try {
                                    JSONObject jsonObj = new JSONObject(result);
                                    int code = jsonObj.optInt("code");     //错误码
                                    String msg = jsonObj.optString("msg");// 错误信息
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    // Unlike the Google path, finish runs for every reply that
                                    // parses as JSON, and only code 1 saves a new token.
                                    switch (code) {
                                        case 1:
                                            JSONObject args = jsonObj.optJSONObject("data");
                                            String token = args.optString("token");//用户单点登录的token
                                            NinthHailed.savePreference(mContext, "token", token);
                                            break;
                                        case 6:
                                            break;
                                    }finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                    }
                }
        );
    }
    //-------------------arouse回调接口-------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks run on every result: Facebook's manager gets it when one exists, and a
        // result with RC_SIGN_IN also goes to the Google handler.
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == RC_SIGN_IN) {
            onGoogleLoginResult(data);
        }
    }


    @Override
    public void onClick(View view) {

        // Every click needs the URL data from activation; without it the user is told to activate
        // first and nothing else happens.
        if(HilltopOverburdened.getInstance().getUrlData()==null){
            Toast.makeText(mContext,R.string.please_active_first, Toast.LENGTH_SHORT).show();
            Toast.makeText(mContext,X3DResUtil.getStringId(mContext,"please_active_first"), Toast.LENGTH_SHORT).show();
            return;
        }
        SdkWebPage.Builder builder;
        // This branch and the next open a web page through SdkWebPage's builder, using the
        // user-center or payment URL after UrlParamsUtils adds its wap parameters.
        if (view.getId() == X3DResUtil.getId(mContext, "ll_vip_center")) {
            EnteringFirst.e("WebviewURL",HilltopOverburdened.getInstance().getUrlData().getUser());
            builder = new SdkWebPage.Builder()
                    .setContext(mContext);

            String url = UrlParamsUtils.addWapParams(HilltopOverburdened.getInstance().getUrlData().getUser(),mContext);
            builder.setUrl(url) .build();

        } else if(view.getId() == X3DResUtil.getId(mContext, "ll_recharge")) {
            builder = new SdkWebPage.Builder()
                    .setContext(mContext);

            String url = UrlParamsUtils.addWapParams(HilltopOverburdened.getInstance().getUrlData().getPay(),mContext);
            builder.setUrl(url).build();
        } else if (view.getId() == X3DResUtil.getId(mContext, "ll_custom_service")) {
            // The token is appended with "&", so the support URL is expected to already hold a
            // query string. The page opens in BackboneSealed under request code 1009, which
            // onActivityResult does not single out.
            String workorderUrl= HilltopOverburdened.getInstance().getUrlData().getSupport()+"&token="+token;
            EnteringFirst.e(TAG,"onClick:workorderUrl   "+HilltopOverburdened.getInstance().getUrlData().getSupport());
            Intent intent=new Intent(LameRiches.this, BackboneSealed.class);
            intent.putExtra("url",workorderUrl);
            LameRiches. this.startActivityForResult(intent,1009);
        } else if(view.getId() == X3DResUtil.getId(mContext, "ll_switch_account")) {
            //切换帐号回调
            if(HilltopOverburdened.getInstance().getmFloatAccountChangeListner()!=null){
                // When a listener is registered, it is told the switch succeeded; with or without
                // one, the screen then closes.
                HilltopOverburdened.getInstance().getmFloatAccountChangeListner().onsuccess();
            }
            finish();
        }else if(view.getId() == X3DResUtil.getId(mContext, "tv_privace_protocol")) {

            builder = new SdkWebPage.Builder()
                    .setContext(mContext);
            // The privacy URL gets the resolved language as a "language" query parameter.
            String url=HilltopOverburdened.getInstance().getUrlData().getPrivacy()+"?language="+language;
            builder.setUrl(url)
                    .build();
        }else if(view.getId() == X3DResUtil.getId(mContext, "iv_close") || view.getId() == X3DResUtil.getId(mContext, "iv_close_rl")){
            finish();
        }else if(view.getId() == X3DResUtil.getId(mContext, "tv_phone_bind")){
            // Phone bind is skipped once bound; otherwise the HumorWestward screen opens and this
            // screen closes, so returning from it does not come back here.
            if(phoneFlag){
                return;
            }

            HumorWestward.OpenActivity((Activity) mContext);
            finish();
        }  else if(view.getId() == X3DResUtil.getId(mContext, "tv_mail_bind")){
            // The email bind screen receives the login channel and the current user name; this
            // screen closes behind it.
            if(elmailFlag){//已经绑定则直接返回
                return;
            }

            Intent intent=new Intent(mContext, DesiringVegetables.class);
            intent.putExtra("login_channel",login_channel);
            intent.putExtra("name",userName);
            startActivity(intent);
            finish();
        }else if(view.getId() == X3DResUtil.getId(mContext, "tv_google_bind")){
            if(googleFlag){
                return;
            }
            // init google bind;
            //-----------google----------
            initGoogleLogin(mContext);

            googleBind();
        }else if(view.getId() == X3DResUtil.getId(mContext, "tv_facebook_bind")){
            if(facebookFlag){
                return;
            }
            //----facebook—===　bind------
            facebookBind();
        }  else if(view.getId() == X3DResUtil.getId(mContext, "tv_platform_bind")){
            // A bound platform row ignores taps; otherwise the RobedBowlful screen is launched.
            if(platformFlag){
                return;
            }
          RobedBowlful.OpenActivity((Activity) mContext);
        }

    }

    /**
     * Builds the bound label: the already_bind string in 【】 brackets, drawn in a colour separate
     * from the unbound labels.
     */
    private  void  setBindingText(TextView tv_bound){

        StringBuilder sb=new StringBuilder();
        if(language.equals("zh_CN")){
            sb.append("");
        }else if(language.equals("zh_TW")){
            sb.append("");
        }else if(language.equals("en_US") || language.equals("en")){
            sb.append("");
        }else {
            sb.append("");
        }

        sb.append("【")
                .append(mContext.getString(R.string.already_bind))
                .append("】");
        tv_bound.setText(sb.toString());
        tv_bound.setTextColor(Color.parseColor("#6B6B6B"));
    }

    /**
     * Builds the unbound label for the Google, Facebook, email and phone rows: the Gotobind string
     * in 【】 brackets, in the highlight colour.
     */
    private  void  setNotBindText(TextView tv_notbound){
        StringBuilder sb=new StringBuilder();
        if(language.equals("zh_CN")){
            sb.append("");
        }else if(language.equals("zh_TW")){
            sb.append("");
        }else if(language.equals("en_US") || language.equals("en") ){
            sb.append("");
        }else {
            sb.append("");
        }

        sb.append("【")
                .append(mContext.getString(R.string.Gotobind))
                .append("】");
        tv_notbound.setText(sb.toString());
        tv_notbound.setTextColor(Color.parseColor("#FF0E38"));
    }
    /**
     * Builds the unbound platform label: the Change_account_link string in 【】 brackets, in the
     * same colour as the other unbound labels.
     */
    private  void  tvplatformbind(TextView tv_bound){
        StringBuilder sb=new StringBuilder();
        if(language.equals("zh_CN")){
            sb.append("");
        }else if(language.equals("zh_TW")){
            sb.append("");
        }else if(language.equals("en_US") || language.equals("en")){
            sb.append("");
        }else {
            sb.append("");
        }

        sb.append("【")
                .append(mContext.getString(R.string.Change_account_link))
                .append("】");
        tv_bound.setText(sb.toString());
        tv_bound.setTextColor(Color.parseColor("#FF0E38"));
    }


}
