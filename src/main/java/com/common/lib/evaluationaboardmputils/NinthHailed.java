/*
 * Typed values and the remembered account list in the SDK's SharedPreferences file. A value is
 * stored by its own type (String, int or long) and read back by the type of the default; a null
 * value removes the key. The account list is kept as Gson JSON, newest account first.
 */
package com.common.lib.evaluationaboardmputils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.lib.enhancewealmpmodel.AccountBean;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NinthHailed {
    private static final String TAG = "SPUtils";
    private static final String FILE_NAME = "nqsdkconfig";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void savePreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object getPreference(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * Never null: an absent or unreadable list comes back as an empty list, and callers may
     * change the list they get.
     */
    public static List<AccountBean> getSelectBean(Context context, String key) {
        List<AccountBean> list = null;
        String json = getSp(context).getString(key, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<AccountBean>>() {
                }.getType());
            } catch (RuntimeException e) {
                EnteringFirst.e(TAG, "getSelectBean e=" + e);
            }
        }
        return list != null ? list : new ArrayList<>();
    }

    public static void putSelectBean(Context context, List<AccountBean> list, String key) {
        getSp(context).edit().putString(key, new Gson().toJson(list)).apply();
    }
}
