/*
 * Defines the event type names as string constants, such as register, login, pay, active and init,
 * along with names for device-id and advertising-id lookups.
 */
package com.common.lib.gapedodiouspconfig;

/**
 * 活动类别
 */

public class EventTypes {

    public static final String REGISTER = "register";
    public static final String LOGIN = "login";
    public static final String PAY = "pay";
    public static final String ACTIVE = "active";
    public static final String INIT = "init";
    public static final String GET_DEVICEUNIQURID = "getDeviceUniqueId";
    public static final String FAST_LOGIN = "fast_login";
    /**
     * The value, discountPop, differs from the constant's name.
     */
    public static final String DATASDKDISCOUNTPOP = "discountPop";
    public static final String FACEBOOK_LOGIN = "facebook_login";
    public static final String GOOGLE_LOGIN = "google_login";
    public static final String GET_GOOGLE_ADID = "getgoogleadid";
}
