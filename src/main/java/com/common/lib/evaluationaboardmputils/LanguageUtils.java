/*
 * The SDK's language: the code the server takes (zh_CN, zh_TW or en_US), from the language saved
 * by the language switch, else from the system locale.
 */
package com.common.lib.evaluationaboardmputils;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.util.Locale;

public class LanguageUtils {

    public static String getCurrentLanguage() {
        Context context = HilltopOverburdened.getInstance().getContext();
        String saved = context == null ? "" : LanguageLocalUtils.getLanguageLocal(context);
        if (!TextUtils.isEmpty(saved)) {
            return "en".equals(saved) ? "en_US" : saved;
        }
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            String country = locale.getCountry();
            if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country) || "Hant".equals(locale.getScript())) {
                return "zh_TW";
            }
            return "zh_CN";
        }
        return "en_US";
    }

    /**
     * Applies the saved language to a screen as it starts, through the screen's own
     * changeAppLanguage.
     */
    public static void initLanguage(GameBaseActivity activity) {
        activity.changeAppLanguage();
    }
}
