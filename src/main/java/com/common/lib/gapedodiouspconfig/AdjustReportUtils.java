/*
 * Sends Adjust events for payments and installs, each built from a token the caller passes and
 * tracked as soon as it is built.
 */
package com.common.lib.gapedodiouspconfig;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * adjust 事件上报工具类
 */

public class AdjustReportUtils {


    public static void payReport(String money, String currencyType, String adjoken, String orderId) {
        EnteringFirst.e("money  --->  " + money);
        // Double.valueOf runs here, before the event exists, so a null or non-numeric money value
        // throws at this line and nothing is tracked.
        EnteringFirst.e("Double  money  --->  " + Double.valueOf(money));
        EnteringFirst.e("adjustoken  --->  " + adjoken);
        EnteringFirst.e("orderId  --->  " + orderId);
        AdjustEvent adjustEvent = new AdjustEvent(adjoken);
        // The order id is sent twice: as the event's own order id and as the order_sn callback
        // parameter.
        adjustEvent.setOrderId(orderId);
        //金额,币种
        adjustEvent.setRevenue(Double.valueOf(money), currencyType);
        //上报orderId
        adjustEvent.addCallbackParameter("order_sn", orderId);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * The three referrer values are sent only as callback parameters, and this event carries no
     * revenue.
     */
    public static void installReport(String adjoken, String referrerUrl, String referrerClickTime, String appInstallTime) {
        AdjustEvent adjustEvent = new AdjustEvent(adjoken);
        adjustEvent.addCallbackParameter("referrerUrl", referrerUrl);
        adjustEvent.addCallbackParameter("referrerClickTime", referrerClickTime);
        adjustEvent.addCallbackParameter("appInstallTime", appInstallTime);
        Adjust.trackEvent(adjustEvent);
    }


}
