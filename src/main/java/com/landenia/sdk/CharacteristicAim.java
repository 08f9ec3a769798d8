/*
 * A lazily created single instance that passes every SDK call (init, pay, login service, role
 * submission, float view, gift bag, language, exit) straight through to the GameBaseCommonApi base
 * with unchanged arguments. The only extra state is the Context saved by immpinitData. Callers get
 * one shared object from getInstance, and should call immpinitData on it first if later calls need
 * that context.
 */
package com.landenia.sdk;

import android.app.Activity;
import android.content.Context;

import com.common.lib.floorsagriculturemmpbase.GameBaseApi;
import com.common.lib.floorsagriculturemmpbase.GameBaseCommonApi;
import com.common.lib.runningfollowersistener.ActiveCallback;
import com.common.lib.runningfollowersistener.ServerLoginCallback;
import com.common.lib.runningfollowersistener.PayCallback;
import com.common.lib.runningfollowersistener.LogoutCallback;
import com.common.lib.runningfollowersistener.SubmitRoleCallback;
import com.common.lib.understandactuallymmpbean.ServiceInfoBean;
import com.common.lib.understandactuallymmpbean.RoleInfoBean;
import com.common.lib.understandactuallymmpbean.ConsumerDataBean;

public class CharacteristicAim extends GameBaseCommonApi implements GameBaseApi {

    /**
     * Holds the one shared instance. It stays null until the first getInstance call, and this
     * class never resets it.
     */
    private static CharacteristicAim instacne;
    private Context context;

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private CharacteristicAim () { }

    public static CharacteristicAim getInstance() {
        // The outer check skips the lock once the instance exists. The inner check under the class
        // lock stops two threads that both saw null from each creating an object.
        if (instacne == null) {
            synchronized (CharacteristicAim.class) {
                if (instacne == null) {
                    instacne = new CharacteristicAim();
                }
            }
        }
        return instacne;
    }

    @Override
    public void immpinitData(Context context) {
        // The base initialisation runs before the context is stored, so if the base call throws,
        // the field keeps its previous value.
        super.immpinitData(context);
        this.context=context;
    }

    @Override
    public void destroySDK() {
        super.destroySDK();
    }

    @Override
    public void immpinitGooglePay(Context context) {
        super.immpinitGooglePay(context);
    }

    @Override
    public void immpactive(ActiveCallback absorbedAscended, Activity activity) {
        super.immpactive(absorbedAscended,activity);
    }

    @Override
    public void immplogout(LogoutCallback differentDuties) {
        super.immplogout(differentDuties);
    }

    @Override
    public void showFloatView(Context context) {
        super.showFloatView(context);
    }

    @Override
    public void immphideFloatView(Context context) {
        super.immphideFloatView(context);
    }

    @Override
    public void immpsdkPay(Activity activity, String productId, ConsumerDataBean thinnerObtain, PayCallback submitProductCallBack) {
        super.immpsdkPay(activity,productId,thinnerObtain,submitProductCallBack);
    }

    @Override
    public void immpexit(Activity activity) {
        super.immpexit(activity);
    }

    /**
     * Unlike the overrides, this is an entry point of its own. It forwards the context and both
     * server-login values to the base immpSeriveInfo: the server info, then its callback.
     */
    public void whirredoffservicelogin(Context context, ServiceInfoBean serviceInfo, ServerLoginCallback serverLoginCallBack) {

        super.immpSeriveInfo(context,serviceInfo,serverLoginCallBack);
    }

    @Override
    public void immpsubmitRoleInfo(Context context, RoleInfoBean lookUniverse, SubmitRoleCallback changeRoleCallBack) {
        super.immpsubmitRoleInfo(context,lookUniverse,changeRoleCallBack);
    }

    @Override
    public void immplanguageSwitch(Context context, String languageType) {
        super.immplanguageSwitch(context,languageType);
    }

    @Override
    public void immpshowGigtBag(Activity activity) {
        super.immpshowGigtBag(activity);
    }

    @Override
    public void immphideGigtBag(Activity activity) {
        super.immphideGigtBag(activity);
    }

    @Override
    public void immppaySuccess(double totalAmount, String currency, String productId) {
        super.immppaySuccess(totalAmount,currency,productId);
    }

    @Override
    public void immpadjustSubimt(String eventToken) {
        super.immpadjustSubimt(eventToken);
    }
}
