/*
 * Three string constants naming the platforms an account can be authorized to log in through.
 */
package com.common.lib.gapedodiouspconfig;

/**
 * 授权登录平台
 */

public class LoginPlatforms {
    public static final String PLATFORM = "Platform";

    public static final String FACEBOOK = "FaceBook";

    public static final String GOOGLE = "Google";
}
