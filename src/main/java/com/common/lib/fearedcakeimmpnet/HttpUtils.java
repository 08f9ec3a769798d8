/*
 * The SDK's HTTP client: posts the params form-encoded (UTF-8) to ApiUrls.REQUEST_URL
 * plus the path on a background thread, and hands the answer to the callback on the main thread.
 */
package com.common.lib.fearedcakeimmpnet;

import android.os.Handler;
import android.os.Looper;

import com.common.lib.gapedodiouspconfig.ApiUrls;
import com.common.lib.gapedodiouspconfig.EnteringFirst;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each post call runs its request on a pooled worker thread and ends in one callback posted to the
 * main thread: onResponseData for status 200, onFailureData for anything else.
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    /**
     * Milliseconds, applied separately to connecting and to each read, so a slow server can take
     * longer than 15 s in total before the -1 failure arrives.
     */
    private static final int TIMEOUT = 15000;

    /**
     * Idle threads are reused and new ones are created as needed, so concurrent posts do not queue
     * behind each other; daemon threads do not keep the process alive.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });

    public static void post(String path, HttpCallBack.CallBackStringWarp callBack) {
        // An empty map encodes to an empty body, which is sent with a Content-Length of 0.
        post(path, new HashMap<>(), callBack);
    }

    /**
     * Sends the same form as post; its callers hand JSON strings as values.
     */
    public static void postParams(String path, Map<String, String> params, HttpCallBack.CallBackStringWarp callBack) {
        post(path, params, callBack);
    }

    public static void post(String path, Map<String, String> params, HttpCallBack.CallBackStringWarp callBack) {
        final String url = ApiUrls.REQUEST_URL + path;
        executor.execute(() -> {
            HttpURLConnection conn = null;
            try {
                String body = formEncode(params);
                EnteringFirst.e(TAG, "请求 " + url + " params: " + body);
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(TIMEOUT);
                conn.setReadTimeout(TIMEOUT);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setRequestProperty("User-Agent", ApiUrls.USERAGENT);
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The body is percent-encoded ASCII, so its byte count equals its length. The
                // fixed length must match the bytes written below exactly, or the write fails into
                // the catch.
                conn.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
                int status = conn.getResponseCode();
                // Only 200 counts as success. Any other status, including other 2xx codes, reaches
                // onFailureData with that status; for example, 404 comes with the message "404 Not
                // Found".
                if (status == HttpURLConnection.HTTP_OK) {
                    String answer;
                    try (InputStream in = conn.getInputStream()) {
                        answer = read(in);
                    }
                    EnteringFirst.e(TAG, "返回 " + path + " : " + answer);
                    deliver(() -> callBack.onResponseData(answer));
                } else {
                    String message = status + " " + conn.getResponseMessage();
                    EnteringFirst.e(TAG, "返回 " + path + " : " + message);
                    deliver(() -> callBack.onFailureData(status, message));
                }
            } catch (Exception e) {
                // Covers timeouts, connection errors and encoding errors such as a null key, all
                // reported with code -1. An exception without a message falls back to toString,
                // which names the exception class.
                String message = e.getMessage() != null ? e.getMessage() : e.toString();
                EnteringFirst.e(TAG, "请求失败 " + path + " : " + message);
                deliver(() -> callBack.onFailureData(-1, message));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    private static void deliver(Runnable runnable) {
        // The main looper makes the callback run on the UI thread, whichever worker finished the
        // request.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Joins the entries as key=value with '&', in the map's iteration order. Null values become
     * empty, and URLEncoder turns spaces into '+'. For example, {"a":"x y","b":null} yields
     * "a=x+y&b=", in either order for a HashMap. A null map gives an empty string.
     */
    private static String formEncode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The whole body is buffered in memory and decoded as UTF-8, whatever charset the response
        // declares.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
