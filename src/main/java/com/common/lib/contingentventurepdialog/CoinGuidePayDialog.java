/*
 * A guide dialog showing two images whose URLs come from the guide bean held by
 * HilltopOverburdened. Tapping the confirm image opens that bean's outside link in a browser. The
 * Context passed in must be an Activity, because every image load and the browser call cast it.
 */
package com.common.lib.contingentventurepdialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.common.lib.evaluationaboardmputils.BrowserUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.floorsagriculturemmpbase.GameBaseDialog;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

public class CoinGuidePayDialog extends GameBaseDialog implements View.OnClickListener {
private Context context;
    private ImageView guide_url_image, make_sure_image;

    public CoinGuidePayDialog(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void dialogimmpSetListener() {

        // Only the confirm image gets a listener, so taps on the guide image do nothing.
        make_sure_image.setOnClickListener(this);
    }

    @Override
    protected void dialogimmpinitview() {
        // Reads the guide bean at display time, so it must already be loaded with its data or this
        // chain throws NullPointerException.
        UrlParamsUtils.setImageBitmap((Activity) context, HilltopOverburdened.getInstance().getGuideBean().getData().getMake_sure_image(),make_sure_image);

        UrlParamsUtils.setImageBitmap((Activity) context, HilltopOverburdened.getInstance().getGuideBean().getData().getGuide_url(),guide_url_image);
    }

    @Override
    protected void findViewById() {
        guide_url_image=findViewById(X3DResUtil.getId(context, "guide_url_image"));
        make_sure_image=findViewById(X3DResUtil.getId(context, "make_sure_image"));
    }

    @Override
    protected void immpGetExtraParams() {

    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("steakallowance");
    }

    @Override
    public void onClick(View v) {
        // The link is read again on each tap rather than cached, so it reflects the bean's current
        // contents.
        if(v.getId() == X3DResUtil.getId(context, "make_sure_image")){
            BrowserUtils.openBrowser((Activity) context,HilltopOverburdened.getInstance().getGuideBean().getData().getJump_outside_url());
        }
    }
}
