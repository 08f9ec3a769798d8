/*
 * MD5 of a string's UTF-8 bytes as lowercase hex, through VulturelikeDisobey.
 */
package com.common.lib.evaluationaboardmputils;

public class LightningRegretting {

    public static String stringToMD5(String s) {
        return VulturelikeDisobey.calcMD5(s, "UTF-8");
    }
}
