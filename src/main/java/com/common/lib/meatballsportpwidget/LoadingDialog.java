/*
 * The loading dialog shown while a request runs: one at a time, kept in a static field so that
 * whichever callback ends the request can close it with stopLoading.
 */
package com.common.lib.meatballsportpwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.obvifen.t14game.X3DResUtil;

public class LoadingDialog extends Dialog {

    private static LoadingDialog loadingDialog;

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(X3DResUtil.getLayoutId(context, "sdk_loading"));
        setCanceledOnTouchOutside(false);
    }

    /**
     * Closes the dialog already showing, if any, before showing a new one on this context.
     */
    public static void showLoading(Context context) {
        stopLoading();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    public static void stopLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}
