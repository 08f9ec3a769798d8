/*
 * Shows long toasts with either a given message or the library's network_anomaly string. As with
 * any Toast, call these from a thread with a Looper, normally the main thread.
 */
package com.common.lib.evaluationaboardmputils;

import android.content.Context;
import android.widget.Toast;

import com.common.lib.R;

public class ToastUtils {

    private static final String TAG = "GameToastUtil";

    public static void showInfo(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }

    public static void showNetwork(Context context) {
        Toast.makeText(
                context,
               context.getString(R.string.network_anomaly),
                Toast.LENGTH_LONG)
                .show();
    }
}
