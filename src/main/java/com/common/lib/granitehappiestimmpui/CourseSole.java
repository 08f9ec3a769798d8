package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.lib.floorsagriculturemmpbase.PaternallyFails;
import com.common.lib.spitecontributesallback.FloatySigh;
import com.common.lib.spitecontributesallback.SermonDiscontent;

public class CourseSole extends PaternallyFails {

    public CourseSole(Context context) {
        super();
        initGoogleAuth(context);
    }


    @Override
    public void googleLogin(Activity activity) {
        super.googleLogin(activity);
    }

    @Override
    public void immpfacebookLogin(Activity activity, FloatySigh listener) {
        super.immpfacebookLogin(activity, listener);
    }

    @Override
    public void immpfbTokenSign(SermonDiscontent listener, String channelId, String password) {
        super.immpfbTokenSign(listener, channelId, password);
    }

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
