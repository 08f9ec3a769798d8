/*
 * Opens a web address in the device's browser.
 */
package com.common.lib.evaluationaboardmputils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.common.lib.gapedodiouspconfig.EnteringFirst;

public class BrowserUtils {
    private static final String TAG = "BrowserUtils";

    /**
     * Starts an ACTION_VIEW intent for the parsed url. If no app can handle it,
     * ActivityNotFoundException is caught and only logged, so the caller never learns that nothing
     * opened.
     */
    public static void openBrowser(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            EnteringFirst.e(TAG, "openBrowser: no browser for " + url);
        }
    }
}
