/*
 * Stores `PurchasesBean` data as Gson JSON strings in one private `SharedPreferences` file. There
 * are readers and writers for a full list and for a single object, each under a caller-chosen key.
 * Both writers clear the whole file before writing, so at most one key survives: saving a list
 * removes a stored single object and the reverse. The list methods catch every `Throwable` and log
 * it; the single-object methods let exceptions reach the caller.
 */
package com.common.lib.immpordersyn;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ImmpOrderListManage {

    private static String fileName = "nqsdkorderjson.xml";

    /**
     * 方法功能:获取xml key值 for 列表
     */
    public static List<PurchasesBean> getStringKeyForList(Context context, String key) {
        // Returns this empty list when the key is absent or blank, or when reading or parsing
        // throws.
        List<PurchasesBean> list = new ArrayList<PurchasesBean>();
        try {
            SharedPreferences sp = context.getSharedPreferences(fileName, 0);
            String string = sp.getString(key, "");
            if (!TextUtils.isEmpty(string)) {
                Gson gson = new Gson();
                // The anonymous `TypeToken` subclass keeps the generic element type, so Gson
                // builds `PurchasesBean` objects instead of maps.
                Type type = new TypeToken<List<PurchasesBean>>() {
                }.getType();
                list = gson.fromJson(string, type);
            }
        } catch (Throwable e) {
            EnteringFirst.e("getStringKeyForList e=" + e.toString());
        }
        return list;
    }

    /**
     * 方法功能:获取xml key值 for 单个对象
     */
    public static PurchasesBean getStringKeyForObject(Context context, String key) {
        // There is no try block here. A null context or malformed JSON throws to the caller, and
        // an absent key returns null.
        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        String string = sp.getString(key, "");
        PurchasesBean bean = null;
        if (!TextUtils.isEmpty(string)) {
            Gson gson = new Gson();
            Type type = new TypeToken<PurchasesBean>() {
            }.getType();
            bean = gson.fromJson(string, type);
        }
        return bean;
    }

    /**
     * 方法功能:设置一个参数，for 列表 (清空文件后写入)
     */
    public static void setSharePreferencesList(Context context, String key, List<PurchasesBean> list) {
        try {
            if (context == null) return;

            Gson gson = new Gson();
            String listjson = gson.toJson(list);

            SharedPreferences sp = context.getSharedPreferences(fileName, 0);
            SharedPreferences.Editor edit = sp.edit();
            // Clearing first removes every other key in the file. `commit` writes synchronously,
            // and its success result is ignored.
            edit.clear();
            edit.putString(key, listjson);
            edit.commit();
        } catch (Throwable e) {
            EnteringFirst.e("setSharePreferencesList e=" + e.toString());
        }
    }

    /**
     * 方法功能:设置一个参数，for 单个对象 (清空文件后写入)
     */
    public static void setSharePreferencesObject(Context context, String key, PurchasesBean bean) {

        // Unlike the list writer, this method has no catch, so serialization or storage errors
        // propagate to the caller.
        if (context == null) return;
        Gson gson = new Gson();
        String listjson = gson.toJson(bean);

        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.putString(key, listjson);
        edit.commit();
    }

}
