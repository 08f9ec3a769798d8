/*
 * Sends messages to android.util.Log only while the public isDebug switch is on. Each i, d, v and
 * e overload drops null messages and uses either the fixed tag TAG_L or a tag the caller gives.
 * The switch takes HilltopOverburdened's getShowLog() value when the class is first loaded, and
 * setProLog can change it afterwards.
 */
package com.common.lib.gapedodiouspconfig;

import android.util.Log;

import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

public class EnteringFirst {

    /**
     * This is read once, during static initialisation. Later changes to the show-log setting have
     * no effect here unless setProLog is called.
     */
    public static boolean isDebug = HilltopOverburdened.getInstance().getShowLog();
    private static final String TAG = "TAG_L";

    /**
     * Throwing here means that even a reflective construction fails, so the class is used only
     * through its static methods.
     */
    private EnteringFirst() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    public static void i(String msg1) {
        // The message is checked for null separately, so a null message is skipped without a call
        // to Log.
        if (isDebug) //...........日志show开关
            if (null != msg1) {
                Log.i(TAG, msg1);
            }
    }

    public static void i(String tag, String msg1) {
        if (isDebug) //...........日志show开关
            if (null != msg1) {
                Log.i(tag, msg1);
            }
    }

    public static void d(String msg2) {
        if (isDebug) //...........日志show开关
            if (null != msg2) {
                Log.d(TAG, msg2);
            }
    }

    public static void d(String tag, String msg2) {
        if (isDebug) //...........日志show开关
            if (null != msg2) {
                Log.d(tag, msg2);
            }
    }

    public static void v(String msg3) {
        if (isDebug) //...........日志show开关
            if (null != msg3) {
                Log.v(TAG, msg3);
            }
    }

    public static void v(String tag, String msg3) {
        if (isDebug) //...........日志show开关
            if (null != msg3) {
                Log.v(tag, msg3);
            }
    }

    public static void e(String msg4) {
        if (isDebug) {//...........日志show开关
            if (null != msg4) {

                Log.e(TAG, msg4);
            }
        }
    }

    public static void e(String tag, String msg4) {
        if (isDebug) {//...........日志show开关
            if (null != msg4) {

                Log.e(tag, msg4);
            }
        }
    }

    /**
     * This overrides the start-up value for every later call from any caller, because the switch
     * is a single static field.
     */
    public static void setProLog(boolean show) {
        isDebug = show;
    }

}
