/*
 * A second-confirmation dialog for paying with platform coins. Before the views are bound,
 * immpGetExtraParams reads the saved token and the balance and spend strings. findViewById writes
 * those strings into the two text views, and dialogimmpinitview loads five images from the coin
 * pop-up bean. Tapping the left icon posts a confirm-pay request built from the current order in
 * HilltopOverburdened and closes the dialog only when the server answers code 1. The right icon
 * opens a support page in a browser, and the close icon dismisses.
 */
package com.common.lib.contingentventurepdialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.evaluationaboardmputils.BrowserUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.evaluationaboardmputils.ToastUtils;
import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.floorsagriculturemmpbase.GameBaseDialog;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 估币脚本二次确认支弹框界面
*/

public class CoinConfirmPayDialog extends GameBaseDialog implements View.OnClickListener {

    private static final String TAG = "FlattaffirmDialog";
    private ImageView flattaffirm_bg,icon_img, close_icon_image,r_icon_image,l_icon_image;
    private TextView coin_balance, current_expend;
    private String token;
    private Context context;
    /**
     * Empty by default, so the text views show blank text when no coin info bean is available.
     */
    private String coinBalance = "",currentExpend = "";

    public CoinConfirmPayDialog(Context context ) {
        super(context);
        this. context = context;
    }

    /***
     * 确认支付
     */
    public void coinConfirmPay() {
        // Starts from the shared base parameter map and adds the order fields, so the request
        // carries the order id, payload and product id the SDK holds at the moment of the tap.
        Map<String, String> updataParams = UrlParamsUtils.getUrlDataParams();
        updataParams.put("ver2", HilltopOverburdened.getInstance().getDeviceInfo().getVersion());
        updataParams.put("order_id",HilltopOverburdened.getInstance().getOrderId());//订单id
        updataParams.put("order_token",HilltopOverburdened.getInstance().getDeveloperPayload());
        updataParams.put("product_id",HilltopOverburdened.getInstance().getProduct_id());
        updataParams.put("user_id", HilltopOverburdened.getInstance().getUserInfo().getId());
        // The token comes from immpGetExtraParams. If this runs before that hook, it is still
        // null.
        updataParams.put("token", token);
        HttpUtils.post("PlatformCoin/coinConfirmPay", updataParams, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String result) {
              EnteringFirst.e("请求结果",result);
                ToastUtils.showNetwork(CoinConfirmPayDialog.this.context);
            }

            @Override
            public void onResponseData(String result) {
                EnteringFirst.e("FlattaffirmDialogsdkPay coinConfirmPay--  >  ", result);


                try {
                    JSONObject jo = new JSONObject(result);
                    // optInt yields 0 when code is missing, so only an explicit 1 closes the
                    // dialog. For example, a reply with code 0 leaves it open, and a body that is
                    // not JSON lands in the catch and also leaves it open.
                    int code = jo.optInt("code");
                    if (code == 1) {
                        CoinConfirmPayDialog.this.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void dialogimmpSetListener() {
        icon_img.setOnClickListener(this);
        r_icon_image.setOnClickListener(this);
        l_icon_image.setOnClickListener(this);
        flattaffirm_bg.setOnClickListener(this);
        close_icon_image.setOnClickListener(this);
    }

    @Override
    protected void dialogimmpinitview() {
        UrlParamsUtils.setImageBitmap((Activity) context, HilltopOverburdened.getInstance().getCoinFirmPopBean().getData().getBg_img(),flattaffirm_bg);
        UrlParamsUtils.setImageBitmap((Activity) context, HilltopOverburdened.getInstance().getCoinFirmPopBean().getData().getIcon(),icon_img);
        UrlParamsUtils.setImageBitmap((Activity) context, HilltopOverburdened.getInstance().getCoinFirmPopBean().getData().getClose_icon(),close_icon_image);
        UrlParamsUtils.setImageBitmap((Activity) context, HilltopOverburdened.getInstance().getCoinFirmPopBean().getData().getR_icon(),r_icon_image);
        UrlParamsUtils.setImageBitmap((Activity) context, HilltopOverburdened.getInstance().getCoinFirmPopBean().getData().getL_icon(),l_icon_image);
    }

    @Override
    protected void findViewById() {
        flattaffirm_bg=findViewById(X3DResUtil.getId(context, "flattaffirm_bg"));
        icon_img = findViewById(X3DResUtil.getId(context, "icon_img"));
        close_icon_image = findViewById(X3DResUtil.getId(context, "close_icon_image"));
        r_icon_image = findViewById(X3DResUtil.getId(context, "r_icon_image"));
        l_icon_image = findViewById(X3DResUtil.getId(context, "l_icon_image"));
        coin_balance = findViewById(X3DResUtil.getId(context, "coin_balance"));
        current_expend = findViewById(X3DResUtil.getId(context, "current_expend"));
        // These setText calls rely on immpGetExtraParams having filled the strings before
        // findViewById runs; otherwise the empty defaults are shown.
        coin_balance.setText(coinBalance);
        current_expend.setText(currentExpend);

    }

    @Override
    protected void immpGetExtraParams() {
        token = (String) NinthHailed.getPreference(context, "token", "");
        if(HilltopOverburdened.getInstance().getCoininfoBean()!=null){
            // Appending an empty string turns the balance into text; for example, 120 becomes
            // "120".
            coinBalance = HilltopOverburdened.getInstance().getCoininfoBean().getData().getCoin_balance()+"";
            currentExpend = HilltopOverburdened.getInstance().getCoininfoBean().getData().getCurrent_expend();
        }

    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("thankedgroan");
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by the resource id looked up by name. icon_img has a listener but no
        // branch here, and a background tap matches a branch that does nothing.
        if (v.getId() == X3DResUtil.getId(context, "l_icon_image")){
            coinConfirmPay();
        }
        else if (v.getId() == X3DResUtil.getId(context, "r_icon_image")){
            BrowserUtils.openBrowser((Activity) context, HilltopOverburdened.getInstance().getCoinFirmPopBean().getData().getKefu_url());
        }
        else if(v.getId() == X3DResUtil.getId(context, "close_icon_image")){
            dismiss();
        }
        else if(v.getId() == X3DResUtil.getId(context, "flattaffirm_bg")){
        }
    }
}
