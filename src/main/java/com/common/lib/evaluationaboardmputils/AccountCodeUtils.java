/*
 * Makes random numeric codes with SecureRandom: six-digit passwords and eight-digit account
 * numbers, both returned as int.
 */
package com.common.lib.evaluationaboardmputils;

import java.security.SecureRandom;
import java.util.Random;

public class AccountCodeUtils {

    private static int psdMaxNum = 999999;
    private static int psdMinNum = 100000;

    private static int accountMaxNum = 99999999;
    private static int accountMinNum = 10000000;

    /**
     * 获取自动密码
     */
    public static int generatePasswordCode() {
        return generateCode(psdMaxNum, psdMinNum);
    }

    /**
     * 获取自动账号
     */
    public static int generateAccountCode() {
        return generateCode(accountMaxNum, accountMinNum);
    }

    /**
     * 获取自动账号或密码
     */
    public static int generateCode(int maxNum, int minNum) {
        Random random = new SecureRandom();
        // nextInt gives 0 to maxNum-1, the modulo folds that into 0 to maxNum-minNum, and minNum
        // is then added. For a password, a raw 950000 gives 50000 and the code 150000.
        return random.nextInt(maxNum) % (maxNum - minNum + 1) + minNum;
    }
}
