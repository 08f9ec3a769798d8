/*
 * Web screen showing the page named by the "url" extra. A URL without a scheme, such as
 * sdk/jump2wap?..., is loaded on HilltopOverburdened's base URL. Links open in the same view; the
 * close image finishes the screen.
 */
package com.common.lib.simplestkeyimmpweb;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.obvifen.t14game.X3DResUtil;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.gapedodiouspconfig.ApiUrls;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

public class BackboneSealed extends GameBaseActivity {

    private static final String TAG = "BackboneSealed";
    private WebView webView;
    private ImageView closeImage;
    private String url;

    @Override
    protected void immpGetExtraParams() {
        url = getIntent().getStringExtra("url");
        // A url starting with http, which includes https, is loaded as given; any other value is
        // appended to the base URL, so sdk/jump2wap?a=1 becomes the base URL followed by that
        // text.
        if (!url.startsWith("http")) {
            url = HilltopOverburdened.getInstance().getBaseUrl() + url;
        }
        EnteringFirst.e(TAG, "immpGetExtraParams: url ---> " + url);
    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("sdk_web");
    }

    /**
     * Views are looked up by resource name through the base activity, so the names here must match
     * those in the sdk_web layout.
     */
    @Override
    protected void findViewById() {
        webView = (WebView) findViewById("sdk_webview");
        closeImage = (ImageView) findViewById("sdk_web_close");
    }

    @Override
    protected void immpSetListener() {
        // The activity itself is the listener, and onClick picks the action by view id.
        closeImage.setOnClickListener(this);
    }

    @Override
    protected void immpProcessLogic() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Every page request carries ApiUrls.USERAGENT instead of the WebView's default agent
        // string.
        webSettings.setUserAgentString(ApiUrls.USERAGENT);
        webView.setWebViewClient(new WebViewClient());
        // This loads the url that immpGetExtraParams stored, so that step must have run before
        // this one.
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // The id is resolved from the same name that findViewById used for closeImage, so a tap on
        // any other view is ignored.
        if (v.getId() == X3DResUtil.getId(mContext, "sdk_web_close")) {
            finish();
        }
    }
}
