/*
 * Login entry point that sets up Google sign-in when built and otherwise hands every call, with
 * the same arguments, to GameBaseCommonApi. None of the overrides adds logic of its own, so all
 * login behaviour lives in the base class.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.lib.floorsagriculturemmpbase.GameBaseCommonApi;
import com.common.lib.spitecontributesallback.FacebookLoginCallback;
import com.common.lib.spitecontributesallback.TokenSignCallback;

public class LoginApi extends GameBaseCommonApi {

    public LoginApi(Context context) {
        super();
        // Runs right after the base constructor, so Google sign-in is set up before any login
        // method on this object can be called.
        initGoogleAuth(context);
    }


    @Override
    public void googleLogin(Activity activity) {
        super.googleLogin(activity);
    }

    @Override
    public void immpfacebookLogin(Activity activity, FacebookLoginCallback listener) {
        super.immpfacebookLogin(activity, listener);
    }

    @Override
    public void immpfbTokenSign(TokenSignCallback listener, String channelId, String password) {
        super.immpfbTokenSign(listener, channelId, password);
    }

    /**
     * Distinct from the initGoogleAuth call the constructor makes; both calls go to the base
     * class.
     */
    @Override
    public void immpinitGoogleLogin(Context context) {
        super.immpinitGoogleLogin(context);
    }

    @Override
    public void onFacebookResult(int requestCode, int resultCode, Intent data) {
        super.onFacebookResult(requestCode, resultCode, data);
    }

    @Override
    public void showFloatView(Context context) {
        super.showFloatView(context);
    }


}
