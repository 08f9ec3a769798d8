/*
 * Holds the Adjust event tokens for in-app purchases and installs.
 */
package com.common.lib.gapedodiouspconfig;

public class AdjustEventTokens {
    public final static String IN_APP_PURCHASE = "54jwjp";//内购
    public final static String GOOGLE_PLAY_INSTALL = "qkyouo";//gp安装
}
