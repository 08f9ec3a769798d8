/*
 * Reads and writes a language string under the key "language" in the app's default shared
 * preferences; reading returns "" until a value is saved.
 */
package com.common.lib.evaluationaboardmputils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LanguageLocalUtils {

    public static String getLanguageLocal(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("language","");
    }

    public static void setLanguageLocal(Context context,String language){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("language",language);
        // commit writes synchronously, so a read right after this call sees the new value.
        editor.commit();
    }
}
