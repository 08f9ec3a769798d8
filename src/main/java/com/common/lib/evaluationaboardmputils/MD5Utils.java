/*
 * MD5 digests as lowercase hex. The String overload encodes the text in the given charset and
 * passes the bytes to the byte overload, which hashes them and formats the result.
 */
package com.common.lib.evaluationaboardmputils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Utils {


    public static String calcMD5(String plainText, String charset) {
        try {
            byte[] source = plainText.getBytes(charset);
            return calcMD5(source);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is rethrown as an unchecked exception, so callers need no
            // try block.
            throw new RuntimeException(e);
        }
    }

    /**
     * MD5 digest as 32 lowercase hex characters; empty if MD5 is unavailable.
     */
    public static String calcMD5(byte[] source) {
        String s = "";
        char hexDigits[] = { '0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f' };
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source);
            byte tmp[] = md.digest();
            char str[] = new char[32];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                // The byte is sign-extended to an int, and the mask after the shift keeps only the
                // high nibble. For example, 0xAB gives 'a' here and 'b' on the next line.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            s = new String(str);
        } catch (NoSuchAlgorithmException e) {
            // ignore
        }
        return s;
    }


}
