/*
 * Declares the operations a service implementation offers to the game layer. These cover setup,
 * Google and Facebook sign-in and sign-out, token signing, Google billing and payment, floating
 * window and gift bag display, reporting of game, role and payment data, language switching, login
 * checks, exit and teardown. Most calls take an Activity or Context plus a callback object,
 * through which the implementation hands results back. The interface itself holds no state and
 * fixes no call order.
 */
package com.common.lib.floorsagriculturemmpbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.lib.runningfollowersistener.ActiveCallback;
import com.common.lib.runningfollowersistener.ServerLoginCallback;
import com.common.lib.runningfollowersistener.PayCallback;
import com.common.lib.runningfollowersistener.LogoutCallback;
import com.common.lib.runningfollowersistener.SubmitRoleCallback;
import com.common.lib.runningfollowersistener.LoginCallback;
import com.common.lib.runningfollowersistener.AccountChangeListener;
import com.common.lib.spitecontributesallback.FacebookLoginCallback;
import com.common.lib.spitecontributesallback.TokenSignCallback;
import com.common.lib.understandactuallymmpbean.ServiceInfoBean;
import com.common.lib.understandactuallymmpbean.RoleInfoBean;
import com.common.lib.understandactuallymmpbean.ConsumerDataBean;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 *
 * Description:  与提供方约定的Service
 *
 */

public interface GameBaseApi  {

    /**
     * @param activeCallBack
     * @param activity
     */
    void immpactive(ActiveCallback activeCallBack, Activity activity);


    //初始化 Service

    void immpinitData(Context application);

    /**
     * adjust sdk 统计
     * @param tag
     *        tag 统计的标签
     *
     */
    void immpadjustSubimt(String tag);

    /**
     * 初始化谷歌登陆
     */
    void immpinitGoogleLogin(Context context);

    /**
     * 谷歌支付接入
     */

    void immpinitGooglePay(Context context);
    //支付
    void immpsdkPay(Activity activity, String productId,
                    ConsumerDataBean cosumerData, PayCallback payListener);
    //隐藏浮窗
    void immphideFloatView(Context context);

    /**
     * Takes the same three values that Activity.onActivityResult receives, so a host activity can
     * pass its activity result on to the implementation.
     */
    void onFacebookResult(int requestCode, int resultCode, Intent data);

    /**
     * Starts Facebook login from an Activity and reports back through the FacebookLoginCallback callback.
     */
    void immpfacebookLogin(Activity activity, FacebookLoginCallback callBackActive);

    void immpfacebookLogout();
    /**
     * Takes a Google account together with the relestring and facebooktoken strings. The outcome
     * is reported through the TokenSignCallback handler, as it is for tokenSign and immpfbTokenSign
     * below.
     */
    void immpfirebaseAuthWithGoogle(GoogleSignInAccount account, TokenSignCallback loginhandler, String relestring, String facebooktoken);

    void  immpgoogleLogout();
    void tokenSign(GoogleSignInAccount account, TokenSignCallback loginActivity, String relestring, String facebooktoken);
    void immpfbTokenSign(TokenSignCallback loginActivity, String relestring, String facebooktoken);
    void  googleLogin(Activity activity);

    void immplanguageSwitch(Context context, String local);

    /**
     * The logout result comes back through the LogoutCallback callback.
     */
    void immplogout(LogoutCallback callBackServer);

    /**
     * 浮窗账号切换监听
     * @param modulesHandler
     */
    void immpsetOnFloatAccountChangeListener(AccountChangeListener modulesHandler);


    //提交游戏信息

    void immpSeriveInfo(Context context, ServiceInfoBean serviceInfo, ServerLoginCallback serverLoginCallBack);

    /**
     * game提交角色信息
     */
    void immpsubmitRoleInfo(Context context, RoleInfoBean roleInfo, SubmitRoleCallback roleCallBack);

    /**
     * 支付成功
     */
    void immppaySuccess(double v, String currency, String orderId);

    /**
     * 销毁SDK
     */
    void destroySDK();

    /**
     * Shows the gift bag for an Activity; immphideGigtBag is the matching hide call.
     */
    void immpshowGigtBag(Activity mcontext);

    void immphideGigtBag(Activity mcontext);

    void immpactivtiycheckIsLogin(Context context, LoginCallback loginListener);

    void immpcheckIsLogin(Context context, LoginCallback loginListener);

    /**
     * Counterpart of immphideFloatView, taking a plain Context.
     */
    void showFloatView(Context mcontext);

    void immpexit(Activity activity);
}
