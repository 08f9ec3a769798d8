/*
 * Builds request data for the SDK's web pages and server calls from shared state: the saved
 * "token" preference, the HilltopOverburdened singleton's user, game and device info, and the
 * current language. The two jump methods return a relative sdk/jump2wap path. It carries the
 * token, the user name, a time-and-random signature, and the target page URL-encoded as
 * redirect_uri. getUrlDataParams gives the common parameter map, and setImageBitmap loads a remote
 * image off the main thread.
 */
package com.common.lib.evaluationaboardmputils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;
import com.common.lib.understandactuallymmpbean.ConsumerDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class UrlParamsUtils {

    public static String addPayParams(String url,
                                      Context context,
                                      ConsumerDataBean thinnerObtain) {
        // The token comes from the SDK preference file, so it is "" until a login saves one. The
        // name stays "" when no user or no name is set.
        String token = (String) NinthHailed.getPreference(context, "token", "");
        String name = "";
        if (HilltopOverburdened.getInstance().getUserInfo() != null) {
            if (HilltopOverburdened.getInstance().getUserInfo().getName() != null)
                name = HilltopOverburdened.getInstance().getUserInfo().getName();
        }

        String vtimestamp = System.currentTimeMillis() + "";
        // This gives six random digits: the factor lies in [1, 10), so a random value of 0.5 gives
        // 5.5 * 100000 = 550000. The signature is the MD5 of the timestamp text followed by these
        // digits, so "1000" and "550000" hash "1000550000".
        String vrand = ((int) ((Math.random() * 9 + 1) * 100000)) + "";
        String vsign = MD5Utils.calcMD5("" + vtimestamp + vrand, "UTF-8");

        String game_id = "";
        String sid = "";
        String cpsid = "";
        String role_id = "";
        String role_name = "";

        // Without role data, the game and role fields go out empty. A null getter value would be
        // appended as the text "null".
        if (thinnerObtain != null) {
            game_id = thinnerObtain.getGame_id();
            sid = thinnerObtain.getServer_id();
            cpsid = thinnerObtain.getCpsid();
            role_id = thinnerObtain.getRole_id();
            role_name = thinnerObtain.getRole_name();
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("sdk/jump2wap");
        urlBuilder.append("?token=" + token);
        urlBuilder.append("&name=" + name);
        // Only the target URL is encoded, so its own '&' and '=' stay inside redirect_uri. The
        // other values are appended as they are.
        urlBuilder.append("&redirect_uri=" + Uri.encode(url));
        urlBuilder.append("&platform=" + "sdk");
        urlBuilder.append("&origin=" + "sdk");
        urlBuilder.append("&vtimestamp=" + vtimestamp);
        urlBuilder.append("&vrand=" + vrand);
        urlBuilder.append("&vsign=" + vsign);


        urlBuilder.append("&gid=" + game_id);
        urlBuilder.append("&sid=" + sid);
        urlBuilder.append("&cpsid=" + cpsid);
        urlBuilder.append("&role_id=" + role_id);
        urlBuilder.append("&role_name=" + role_name);


        String jumpUrl = urlBuilder.toString();
        EnteringFirst.e("URL--->", jumpUrl);

        return jumpUrl;
    }

    public static String addWapParams(String url, Context context) {
        String token = (String) NinthHailed.getPreference(context, "token", "");
        String name = "";

        if (HilltopOverburdened.getInstance().getUserInfo() != null) {
            if (HilltopOverburdened.getInstance().getUserInfo().getName() != null)
                name = HilltopOverburdened.getInstance().getUserInfo().getName();
        }

        String vtimestamp = System.currentTimeMillis() + "";
        String vrand = ((int) ((Math.random() * 9 + 1) * 100000)) + "";
        String vsign = MD5Utils.calcMD5("" + vtimestamp + vrand, "UTF-8");
        String language = LanguageUtils.getCurrentLanguage();
        // The language is added with '&', so the target URL is expected to already hold a query
        // string. It ends up inside redirect_uri, not in the jump path, and this method adds no
        // role fields.
        url = url + "&language=" + language;

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("sdk/jump2wap");
        urlBuilder.append("?token=" + token);
        urlBuilder.append("&name=" + name);
        urlBuilder.append("&redirect_uri=" + Uri.encode(url));
        urlBuilder.append("&platform=" + "sdk");
        urlBuilder.append("&origin=" + "sdk");
        urlBuilder.append("&vtimestamp=" + vtimestamp);
        urlBuilder.append("&vrand=" + vrand);
        urlBuilder.append("&vsign=" + vsign);

        String jumpUrl = urlBuilder.toString();
        EnteringFirst.e("URL--->", jumpUrl);


        return jumpUrl;
    }

    public static HashMap<String, String> getUrlDataParams() {
        HilltopOverburdened mMyApplication = HilltopOverburdened.getInstance();
        HashMap<String, String> urlParams = new HashMap<>();
        // The map stays empty until both game params and device info are set. Once they are, it
        // holds the game and device fields, and it holds user_id and token only while a user is
        // logged in.
        if (mMyApplication.getGameParams() != null && mMyApplication.getDeviceInfo() != null) {

            urlParams.put("pid", mMyApplication.getGameParams().getPid());
            urlParams.put("gid", mMyApplication.getGameParams().getGid());
            urlParams.put("company_id", mMyApplication.getGameParams().getCompany_id());

            urlParams.put("version", mMyApplication.getDeviceInfo().getVersion());
            urlParams.put("refer", "google");

            urlParams.put("device", mMyApplication.getDeviceInfo().getDevice());
            urlParams.put("device_brand", mMyApplication.getDeviceInfo().getDevice_brand());
            urlParams.put("device_manufacturer", mMyApplication.getDeviceInfo().getDevice_manufacturer());

            urlParams.put("device_model", mMyApplication.getDeviceInfo().getDevice_model());
            urlParams.put("device_id", mMyApplication.getDeviceInfo().getDevice_id());
            urlParams.put("device_os", mMyApplication.getDeviceInfo().getSystem_version());

            urlParams.put("platform_id", mMyApplication.getPlatformId());
            urlParams.put("adid", mMyApplication.getDeviceInfo().getAdid());

            // gid and game_id carry the same value, and refer is fixed to "google".
            urlParams.put("game_id", mMyApplication.getGameParams().getGid());
            urlParams.put("google_adid", mMyApplication.getDeviceInfo().getGoogle_id());


            if (mMyApplication.getUserInfo() != null
                    && mMyApplication.isLogin()) {
                urlParams.put("user_id", mMyApplication.getUserInfo().getId());
                urlParams.put("token", mMyApplication.getUserInfo().getToken());
            }
        }
        return urlParams;
    }







    public static void setImageBitmap(Activity activity, String url, final ImageView imageView) {

        // The download runs on a new thread because network calls are not allowed on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL myfileurl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) myfileurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(is);

                    // Views may only be changed on the UI thread, so the bitmap is posted there.
                    // If decoding fails, the bitmap is null and the view is cleared.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            imageView.setImageBitmap(bitmap);
                        }
                    });

                    // The stream can close after the post because the bitmap is already decoded in
                    // memory. On any IO failure, the trace is printed and the view keeps its old
                    // image.
                    is.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();


    }
}
