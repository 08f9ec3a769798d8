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
    public void immpfacebookLogin(Activity activity, FloatySigh floatySigh) {
        super.immpfacebookLogin(activity, floatySigh);
    }

    @Override
    public void immpfbTokenSign(SermonDiscontent sermonMychars, String access_token, String consume_token) {
        super.immpfbTokenSign(sermonMychars, access_token, consume_token);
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
