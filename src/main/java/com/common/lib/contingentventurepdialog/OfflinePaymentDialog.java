/*
 * An offline top-up dialog whose three images and target link are supplied by the caller. If the
 * caller gave a link, tapping the button opens it in a browser. If not, it starts the
 * BackboneSealed Activity on the support URL with the saved token appended. The close image only
 * dismisses.
 */
package com.common.lib.contingentventurepdialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.common.lib.evaluationaboardmputils.BrowserUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.floorsagriculturemmpbase.GameBaseDialog;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.simplestkeyimmpweb.BackboneSealed;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

/**
* 线下充值
*/

public class OfflinePaymentDialog extends GameBaseDialog implements View.OnClickListener {

    private static final String TAG = "FantasyOfflinepaymentDialog";
    private ImageView offinepay_background,offinepay_btn,offinepay_closeimage;
    private Context context;
    private String token;
    private String bg_img,l_icon,close_icon,go_away_url;
    /**
     * The Context must be an Activity, since image loading and the browser call cast it.
     * go_away_url decides which path the button takes.
     */
    public OfflinePaymentDialog(Context context, String bg_img, String l_icon, String close_icon,String go_away_url) {
        super(context);
        this.context = context;
        this.bg_img  = bg_img;
        this.l_icon = l_icon;
        this.close_icon = close_icon;
        this.go_away_url = go_away_url;
    }

    @Override
    protected void dialogimmpSetListener() {
        offinepay_btn.setOnClickListener(this);
        offinepay_closeimage.setOnClickListener(this);
    }

    @Override
    protected void dialogimmpinitview() {
        UrlParamsUtils.setImageBitmap((Activity) context, close_icon, offinepay_closeimage);
        UrlParamsUtils.setImageBitmap((Activity) context, bg_img, offinepay_background);
        UrlParamsUtils.setImageBitmap((Activity) context, l_icon, offinepay_btn);
    }

    @Override
    protected void findViewById() {
        offinepay_closeimage = findViewById(X3DResUtil.getId(context, "offinepay_closeimage"));
        offinepay_background = findViewById(X3DResUtil.getId(context, "offinepay_background"));
        offinepay_btn = findViewById(X3DResUtil.getId(context, "offinepay_btn"));
    }


    @Override
    protected void immpGetExtraParams() {
        // Read from preferences with an empty default, so a missing token still yields a URL
        // ending in &token=.
        token = (String) NinthHailed.getPreference(context, "token", "");
    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("freedomrival");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == X3DResUtil.getId(context, "offinepay_closeimage")) {
            dismiss();
        }
        else if(v.getId() == X3DResUtil.getId(context, "offinepay_btn")){
            // TextUtils.isEmpty treats null and empty the same, so both fall through to the
            // support page.
            if(!TextUtils.isEmpty(go_away_url)){
                // Dismisses before leaving for the browser, whereas the support branch dismisses
                // after starting the Activity.
                dismiss();
                BrowserUtils.openBrowser((Activity) context,go_away_url );
            }else{
                String supportUrl = HilltopOverburdened.getInstance().getUrlData().getSupport();
                // The token is joined with &, which assumes the support URL already has a query
                // string. For example, a support value ending in ?a=1 with token abc gives
                // ?a=1&token=abc.
                String workorderUrl = supportUrl + "&token=" + token;
                // Logs the support URL without the token.
                EnteringFirst.e(TAG, "onClick:workorderUrl   " + supportUrl);
                Intent intent = new Intent(context, BackboneSealed.class);
                intent.putExtra("url", workorderUrl);
                context.startActivity(intent);
                dismiss();
            }

        }
    }
}
