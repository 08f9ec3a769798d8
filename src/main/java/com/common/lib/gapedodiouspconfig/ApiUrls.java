/*
 * Holds the request endpoint strings and the browser user agent as static constants.
 */
package com.common.lib.gapedodiouspconfig;

import com.common.lib.evaluationaboardmputils.SdkStringUtils;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

public class ApiUrls {

    public static final String DEBUG_REQUST_URL="http://test2-proxy.sdk.example/";
    public static final String RELEASE_REQUST_URL="https://release.sdk.example/";
    /**
     * Built once, when the class is initialised, by joining HilltopOverburdened's request URL with
     * the SdkStringUtils.getRandomaddress result. Later changes to either source are not
     * reflected.
     */
    public static final String REQUEST_URL = HilltopOverburdened.getInstance().getRequsturl() + SdkStringUtils.getRandomaddress();
    public final static String DEFAULT_BASE_URL = "https://api.sdk.example/";
    // 测试服:
    public final static String DEFAULT_DEBUG_BASE_URL = "http://test-api.sdk.example/";
    public static final String USERAGENT = "Mozilla/5.0 (Linux; Android 5.0; SM-G900P Build/LRX21T) AppleWebKit/537.36 (KHTML, like Gecko)" +
            "Chrome/70.0.3538.77 Mobile Safari/537.36";

}
