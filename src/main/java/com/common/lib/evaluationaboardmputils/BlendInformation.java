/*
 * Base64 through android.util.Base64, for the systems without java.util.Base64.
 */
package com.common.lib.evaluationaboardmputils;

import android.util.Base64;

public class BlendInformation {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }
}
