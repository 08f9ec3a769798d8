/*
 * Shows a notice page in a WebView and closes when the close image or its surrounding layout is
 * tapped. findViewById builds the page address from the notice base URL in the shared data holder.
 * It appends the stored login token, a language tag, the package name as app id and the current
 * time in milliseconds, then calls webviewToload. webviewToload configures the WebView, registers
 * a JavaScript bridge object, keeps every navigation inside the view and starts the load.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.lib.evaluationaboardmputils.LanguageUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.evaluationaboardmputils.LanguageLocalUtils;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

public class PredictablyPainted extends GameBaseActivity {

    private static final String TAG = "EightdRoughtAnnouncementActivity";
    private Context mContext = this;
    private ImageView cloneimage;
    private RelativeLayout clone;
    private WebView mwebview;
    /**
     * Overwritten in findViewById before anything is loaded.
     */
    private String url = "http://notice.example/notice?token=YOUR_TOKEN&language=en_US";
    private String serverUrl = "https://support.example/h5/qy_kefu.php"; //客服url
    private String token;
    private String appid;
    private String language;
    private long time;

    /**
     * Starts the notice screen for a result with request code 1005.
     */
    public static void OpenActivity(Activity activity) {
        Intent intent = new Intent(activity, PredictablyPainted.class);
        activity.startActivityForResult(intent, 1005);
    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("rationsdemigods");
    }

    @Override
    protected void findViewById() {
        cloneimage = (ImageView) findViewById("announcemt_clone");
        mwebview = (WebView) findViewById("announcemt_webview");
        clone = (RelativeLayout) findViewById("announcemt_clone_rl");
        //拼接 --- 登录信息
        token = (String) NinthHailed.getPreference(mContext, "token", "");
        time = System.currentTimeMillis();
        appid = HilltopOverburdened.getInstance().getContext().getPackageName();
        // A stored language takes precedence over the device language. The bare code "en" becomes
        // "en_US", and other stored values pass through unchanged; for example, stored "en" gives
        // language=en_US, and an empty stored value falls back to LanguageUtils.
        if (TextUtils.isEmpty(LanguageLocalUtils.getLanguageLocal(HilltopOverburdened.getInstance().getContext()))) {
            language = LanguageUtils.getCurrentLanguage();
        } else {
            language = LanguageLocalUtils.getLanguageLocal(HilltopOverburdened.getInstance().getContext());
            if (language.equals("en")) {
                language = "en_US";
            }
            EnteringFirst.e(TAG, "post:language " + language);
        }

        // Example shape: <sdk_notice>?token=<token>&language=en_US&app_id=<package
        // name>&time=<millis>; the parts are joined by plain string concatenation.
        url = HilltopOverburdened.getInstance().getUrlData().getSdk_notice() + "?token=" + token + "&language=" + language + "&app_id=" + appid + "&time=" + time;
        EnteringFirst.e(TAG, "findViewById: 公告 URL ----  >    " + HilltopOverburdened.getInstance().getUrlData().getSdk_notice());

        webviewToload(mwebview, url);
    }

    @Override
    protected void immpGetExtraParams() {

    }

    @Override
    protected void immpProcessLogic() {

    }

    @Override
    protected void immpSetListener() {
        cloneimage.setOnClickListener(this);
        clone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == X3DResUtil.getId(mContext, "announcemt_clone") || v.getId() == X3DResUtil.getId(mContext, "announcemt_clone_rl")) {
            finish();
        }
    }

    private void webviewToload(WebView webView, String reurl) {

        // Enables JavaScript and DOM storage, lets scripts open windows, and fits wide pages to
        // the screen with overview mode; the zoom controls stay hidden.
        WebSettings webSettings = webView.getSettings();

        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(true);
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(false);//设置内置的缩放控件，若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);//开启DOM storage API功能

        // 5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content compatibility mode exists only from API 21, which is why it is
            // guarded; it lets an HTTPS page load some HTTP resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Exposes InJavaScriptLocalObj to page scripts as window.local_obj; only its
        // @JavascriptInterface methods can be called from JavaScript.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        /**防止网页内部重定向*/
        webView.setWebViewClient(new WebViewClient() {

            // After each page finishes, injects a script that passes the html element's inner
            // markup, wrapped in head tags, to local_obj.showSource.
            @Override
            public void onPageFinished(WebView view, String url) {
                //加载完成的操作
                view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Loads every requested URL in this same WebView and returns true, so links never
            // leave the view for an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });

        // The first load happens only after the settings, bridge and client are in place, so the
        // first page also gets the injected script.
        webView.loadUrl(reurl);
    }


    /**
     * Bridge registered as local_obj; showSource receives the page markup sent by the script from
     * onPageFinished.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
        }

    }

    /**
     * h5 call sdk 的方法，关闭页面
     */
    @JavascriptInterface
    public void sdkBack(String json) {
        EnteringFirst.e("sdkBack--->", "sdkBack");
        finish();
    }


}
