/*
 * Callbacks of HttpUtils's requests.
 */
package com.common.lib.fearedcakeimmpnet;

public class HttpCallBack {

    /**
     * Runs on the main thread: onResponseData with the body of an HTTP 200 answer, onFailureData
     * with the HTTP code, or -1 and the exception message when no answer came.
     */
    public static abstract class CallBackStringWarp {

        public abstract void onResponseData(String response);

        public abstract void onFailureData(int code, String errorMessage);
    }
}
