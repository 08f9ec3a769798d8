/*
 * Called after each login to report the device's push token with the user's token. This build
 * has no push messaging service, so there is no push token to report.
 */
package com.common.lib.evaluationaboardmputils;

import android.content.Context;

import com.common.lib.gapedodiouspconfig.EnteringFirst;

public class PushTokenUtils {
    private static final String TAG = "PushTokenUtils";

    public static void getFirebaseToken(Context context, String token) {
        EnteringFirst.e(TAG, "getFirebaseToken: no push token service in this build");
    }
}
