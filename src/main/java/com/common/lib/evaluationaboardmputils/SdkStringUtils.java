/*
 * Random strings, a digit id with a check digit, and conversion between a query string and a map
 * of its pairs; each helper stands alone and keeps no state.
 */
package com.common.lib.evaluationaboardmputils;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SdkStringUtils {
    private static final String TAG = "StringUtils";

    public static String getRandomaddress() {
        // The result is five 4-character runs and one 5-character run, separated by the letters s,
        // d, k, c, g and i, plus a trailing '-', so it is always 32 characters.
        String s = getStringRandom(4) + "s" + getStringRandom(4) + "d" + getStringRandom(4) + "k" + getStringRandom(4)+ "c"  + getStringRandom(4)+ "g"  + getStringRandom(5)+ "i"+"-";
        Log.e("StringUtils", "getRandomaddress: "+s.length());
        Log.e("StringUtils", "getRandomaddress: "+s);
        return s;
    }

    /**
     * 生成预定长度的随机字符串串
     * @param length 随机字符串串的长度
     * @return 一个随机字符串串
     */
    public static String getStringRandom(int length) {
        Random random = new Random();
        String val = "";
        // Each position is a letter or a digit with even odds, and a letter starts from 65 ('A')
        // or 97 ('a') with even odds. A length of 0 or less returns "".
        for (int i = 0; i < length; i++) {
            //输出字母还是数字
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            //字符串
            if ("char".equalsIgnoreCase(charOrNum)) {
                //输出是大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val += (char) (random.nextInt(26) + temp);
            }
            else if ("num".equalsIgnoreCase(charOrNum)) //数字

                val += String.valueOf(random.nextInt(10));
        }
        return val;
    }

    /**
     * 将地址转化为参数
     *
     * @param url      //例如 key1=value1&key2=value2&...
     */
    public static Map<String, Object> getUrlParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return new HashMap<>(0);
        }
        Map<String, Object> map = new HashMap<>();
        String[] arrTemp = url.split("&");
        for (int i = 0; i < arrTemp.length; i++) {
            String str = arrTemp[i];
            // The limit of 2 splits at the first '=' only, so "a=b=c" maps a to "b=c". Pieces
            // without '=' are dropped, a repeated key keeps its last value, and nothing is
            // URL-decoded.
            String[] qs = str.split("=", 2);
            if (qs.length == 2) {
                map.put(qs[0], qs[1]);
            }
        }
        return map;
    }

    /**
     * 根据Map获得url参数
     */
    public static String getUrlParamsByMap(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Pairs come out in the map's iteration order and are not encoded. The trailing '&' is
            // cut below, and an empty map gives "".
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 依规则生成imei
     */
    public static String makeimei() {
        String a = "" + (new Random().nextInt(9000000) + 1000000);
        String b = "" + (new Random().nextInt(9000000) + 1000000);
        String c = a + b;
        char[] temp = c.toCharArray();
        int doubledSum = 0;
        int plainSum = 0;
        // Each part is 1000000 plus 0..8999999, so it always has 7 digits and c has 14. This is a
        // Luhn sum: digits at odd positions are doubled and their digits added, so 7 gives 14 and
        // adds 1+4=5.
        for (int i = 0; i < temp.length; i++) {
            int data = Integer.parseInt(temp[i] + "");
            if (i % 2 == 0) {
                plainSum += data;
            } else {
                doubledSum += data * 2 / 10 + data * 2 % 10;
            }
        }
        // The check digit brings the total to a multiple of ten: a sum of 43 gives 7, and a sum of
        // 40 gives 0.
        int e = (plainSum + doubledSum) % 10;
        if (e != 0) {
            e = 10 - e;
        }
        return "Sy" + c + e;
    }

}
