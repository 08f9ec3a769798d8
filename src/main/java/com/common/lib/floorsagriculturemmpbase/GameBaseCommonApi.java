/*
 * Implements GameBaseApi by keeping shared session state in the HilltopOverburdened singleton,
 * persisting tokens and counters through NinthHailed preferences, and talking to the server
 * through HttpUtils, whose callbacks arrive on the main thread. immpinitData loads the manifest
 * settings; immpactive then fetches the server config and, once the ad ids are known, posts
 * activation. The login checks reuse a cached token that expires more than a day ahead, or else
 * fall back to silent registration or the login screen. Payment runs a discount check, a server
 * order, a coin switch, a product query and Google billing, then verifies each purchase with the
 * server and consumes it.
 */
package com.common.lib.floorsagriculturemmpbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.common.lib.R;
import com.common.lib.contingentventurepdialog.ExitDialog;
import com.common.lib.contingentventurepdialog.CoinGuidePayDialog;
import com.common.lib.contingentventurepdialog.CoinConfirmPayDialog;
import com.common.lib.contingentventurepdialog.OfflinePaymentDialog;
import com.common.lib.enhancewealmpmodel.CoinGuideBean;
import com.common.lib.enhancewealmpmodel.GiftInfoBean;
import com.common.lib.enhancewealmpmodel.CoinFirmPopBean;
import com.common.lib.enhancewealmpmodel.ProductDataBean;
import com.common.lib.enhancewealmpmodel.UserInfoBean;
import com.common.lib.enhancewealmpmodel.UrlDataBean;
import com.common.lib.enhancewealmpmodel.GameParamsBean;
import com.common.lib.enhancewealmpmodel.AccountBean;
import com.common.lib.enhancewealmpmodel.CoinInfoBean;
import com.common.lib.enhancewealmpmodel.DeviceInfoBean;
import com.common.lib.evaluationaboardmputils.ErrorSubmitUtils;
import com.common.lib.evaluationaboardmputils.AppVersionUtils;
import com.common.lib.evaluationaboardmputils.CheckPayOrderUtils;
import com.common.lib.evaluationaboardmputils.AccountStoreUtils;
import com.common.lib.evaluationaboardmputils.CommentUtils;
import com.common.lib.evaluationaboardmputils.PushTokenUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.LoginUtils;
import com.common.lib.evaluationaboardmputils.AccountCodeUtils;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.evaluationaboardmputils.SdkrPCgUtils;
import com.common.lib.evaluationaboardmputils.AppManager;
import com.common.lib.evaluationaboardmputils.JsonConvertUtils;
import com.common.lib.evaluationaboardmputils.LanguageLocalUtils;
import com.common.lib.evaluationaboardmputils.BindMobileUtils;
import com.common.lib.evaluationaboardmputils.TerrorizingGreen;
import com.common.lib.evaluationaboardmputils.ToastUtils;
import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.common.lib.evaluationaboardmputils.MD5Utils;
import com.common.lib.evaluationaboardmputils.DeviceUtils;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.gapedodiouspconfig.GameAnalyticsUtils;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.gapedodiouspconfig.AdjustEventTokens;
import com.common.lib.gapedodiouspconfig.AdjustReportUtils;
import com.common.lib.granitehappiestimmpui.BalanceWas;
import com.common.lib.granitehappiestimmpui.CurProblematical;
import com.common.lib.granitehappiestimmpui.LameRiches;
import com.common.lib.granitehappiestimmpui.PredictablyPainted;
import com.common.lib.immpordersyn.ImmpGooglePreRegisterOrderManage;
import com.common.lib.immpordersyn.ImmpSupplement;
import com.common.lib.immpordersyn.PurchasesBean;
import com.common.lib.meatballsportpwidget.FloatMenuManager;
import com.common.lib.meatballsportpwidget.LoadingDialog;
import com.common.lib.meatballsportpwidget.GiftRoundViewManager;
import com.common.lib.runningfollowersistener.ActiveCallback;
import com.common.lib.runningfollowersistener.ServerLoginCallback;
import com.common.lib.runningfollowersistener.PayCallback;
import com.common.lib.runningfollowersistener.LogoutCallback;
import com.common.lib.runningfollowersistener.SubmitRoleCallback;
import com.common.lib.runningfollowersistener.LoginCallback;
import com.common.lib.runningfollowersistener.AccountChangeListener;
import com.common.lib.spitecontributesallback.FacebookLoginCallback;
import com.common.lib.spitecontributesallback.TokenSignCallback;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;
import com.common.lib.understandactuallymmpbean.ServiceInfoBean;
import com.common.lib.understandactuallymmpbean.RoleInfoBean;
import com.common.lib.understandactuallymmpbean.ConsumerDataBean;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameBaseCommonApi implements GameBaseApi {
    private static final String TAG = "GameBaseCommonApi";
    /**
     * Set by immpinitData and initGoogleAuth. immpgoogleLogout, silentlogin and refreshLoginToken
     * cast it to Activity, so those paths need an Activity to have been passed in.
     */
    public Context mContext;
    /**
     * Replaced on each immpfacebookLogin. onFacebookResult forwards activity results only once one
     * exists.
     */
    private CallbackManager callbackManager;
    private ConsumerDataBean cosumerData;
    /**
     * firstPay, product_price and developerPayload hold the last order returned by
     * purchase/orderCheckPay in getOrderId. The same values are mirrored into HilltopOverburdened.
     */
    public int firstPay;
    private String password = "";
    public String product_price;
    /**
     * Static, so every instance and the static consumePre share one billing connection.
     * immpinitGooglePay ends the old connection before building its replacement.
     */
    private static BillingClient billingClient;
    private PayCallback payListener;

    /**
     * The last product detail from querySkuDetails, which is the product the billing flow was
     * launched for.
     */
    ProductDetails productDetails = null;
    public String developerPayload = "";
    /**
     * Counts googlePayVerify network failures across all orders, not per order, and only
     * immpinitGooglePay resets it. From the third failure on, checkNewGoogleOrder no longer
     * retries.
     */
    public int retryTimes = 0;
    /**
     * Shared by the failure retries of immpactive and postActive and never reset here, so the two
     * together get at most two delayed retries.
     */
    public int activeRetryTimes = 0;
    /**
     * Counts getSwitch attempts over the object's whole lifetime. Because nothing resets it, once
     * it passes 3 every later getSwitch call posts activation on its first attempt.
     */
    public int adidWaitTimes = 0;
    /**
     * Running purchase total. paysubime reloads it from the "amount" preference before adding, so
     * the stored string is what persists between runs.
     */
    private Double amount = 0.0;
    /**
     * Written by the background thread that getGdid starts and read by later getGdid calls.
     */
    private String googleAdid = "";

    /**
     * Adds the device fields from the holder's DeviceInfoBean to a sign-in form, with device_os
     * taken from the system version and refer fixed to "android". Nothing is added when the holder
     * instance is null.
     */
    private void addDeviceMessage(Map<String, String> params) {
        if (HilltopOverburdened.getInstance() != null) {
            params.put("version", HilltopOverburdened.getInstance().getDeviceInfo().getVersion());
            params.put("device", HilltopOverburdened.getInstance().getDeviceInfo().getDevice());
            params.put("device_brand", HilltopOverburdened.getInstance().getDeviceInfo().getDevice_brand());
            params.put("device_model", HilltopOverburdened.getInstance().getDeviceInfo().getDevice_model());
            params.put("device_id", HilltopOverburdened.getInstance().getDeviceInfo().getDevice_id());
            params.put("device_os", HilltopOverburdened.getInstance().getDeviceInfo().getSystem_version());
            params.put("refer", "android");
        }

    }

    /**
     * Clears the three preferences the login checks read. With the token emptied, both check
     * methods skip the cached-token path.
     */
    private void cleanLoginCache(Context context) {
        HilltopOverburdened.getInstance().setLogin(false);
        NinthHailed.savePreference(context, "token_expire", 0L);
        NinthHailed.savePreference(context, "token", "");
        NinthHailed.savePreference(context, "key_login_res", "");
    }

    /**
     * Consumes a purchase token and only logs the result. It does nothing when no billing client
     * has been built yet.
     */
    public static void consumePre(String purchaseToken) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                Log.e(TAG, "consumePre " + billingResult.getResponseCode() + " purchaseToken=" + purchaseToken);
            }
        };

        if (billingClient != null) {
            billingClient.consumeAsync(consumeParams, listener);
        }


    }

    private void getNameByDevice(Context context, LoginCallback thirdShade) {
        // Stored first because generateAccountPassword reports its outcome to the listener held in
        // HilltopOverburdened, not to a parameter.
        HilltopOverburdened.getInstance().setAppLoginListener(thirdShade);
        String url = "sdk/getNameByDevice";
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        HttpUtils.post(url, params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                generateAccountPassword(context, "");
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("请求", "请求silentlogin: response: response   --> " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String name = jsonObject.optString("data");
                    // Only code 1 with a non-empty name registers under that name. A network
                    // failure, any other code, an empty data string or unparsable JSON all
                    // register with an empty name, which generateAccountPassword turns into a
                    // generated "NG" account.
                    if (1 == code && !TextUtils.isEmpty(name)) {
                        generateAccountPassword(context, name);
                    } else {
                        generateAccountPassword(context, "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    generateAccountPassword(context, "");
                }
            }
        });
    }

    /**
     * Creates a server order before any Google billing. It needs a logged-in user and the consumer
     * data stored by immpsdkPay; without either it only shows a toast. On success, the order id,
     * pay token, first-pay flag and price go into the fields and the holder, a PurchasesBean is
     * recorded, and the flow moves on to the coin switch.
     */
    private void getOrderId(Context context, String productId) {
        if (HilltopOverburdened.getInstance().getUserInfo() == null) {
            Toast.makeText(context, R.string.please_login_first, Toast.LENGTH_SHORT).show();
            return;
        }

        String url = "purchase/orderCheckPay";
        UserInfoBean.DataBean userInfo = HilltopOverburdened.getInstance().getUserInfo();
        if (HilltopOverburdened.getInstance().getCosumerData() == null) {
            Toast.makeText(context, R.string.role_info_not_find, Toast.LENGTH_SHORT).show();
            return;
        }
        ConsumerDataBean thinnerObtain = HilltopOverburdened.getInstance().getCosumerData();

        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("user_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("gid", thinnerObtain.getGame_id());
        params.put("cp_sid", thinnerObtain.getCpsid());
        params.put("role_id", thinnerObtain.getRole_id());
        params.put("role_name", thinnerObtain.getRole_name());
        params.put("product_id", productId);
        params.put("product_name", productId);
        params.put("extension", thinnerObtain.getExtension());
        // postActive put this adid into the device info during activation.
        params.put("adid", HilltopOverburdened.getInstance().getDeviceInfo().getAdid());
        params.put("pay_channel_id", "1");
        EnteringFirst.e("谷歌支付请求  --- >  " + params.toString());
        if (HilltopOverburdened.getInstance() != null && HilltopOverburdened.getInstance().getDeviceInfo() != null) {
            params.put("device_id", HilltopOverburdened.getInstance().getDeviceInfo().getDevice_id());
        }

        HttpUtils.post(url, params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                EnteringFirst.e("code=" + code + "errorMessage" + errorMessage);
                ToastUtils.showNetwork(mContext);
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("请求返回", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // Code 1 is the only success. A missing data object makes the lines below
                    // throw NullPointerException, which the last catch prints and drops.
                    if (code == 1 && context != null) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        developerPayload = dataObject.optString("pay_token");
                        firstPay = dataObject.optInt("first_pay");
                        product_price = dataObject.optString("product_price");
                        String orderId = dataObject.optString("order_id");
                        String serverProductId = dataObject.optString("productid");
                        HilltopOverburdened.getInstance().setOrderId(orderId);
                        HilltopOverburdened.getInstance().setDeveloperPayload(developerPayload);
                        HilltopOverburdened.getInstance().setFirstPay(firstPay);
                        HilltopOverburdened.getInstance().setProduct_price(product_price);

                        PurchasesBean purchasesBean = new PurchasesBean();

                        purchasesBean.setImmpCosumerDataBean(HilltopOverburdened.getInstance().getCosumerData());
                        purchasesBean.setOrderid(orderId);
                        purchasesBean.setDeveloper_payload(developerPayload);
                        purchasesBean.setProductId(productId);
                        purchasesBean.setFirstPay(firstPay);
                        purchasesBean.setProduct_price(product_price);
                        ImmpSupplement.getInstance().createAndAddOrder(purchasesBean);
                        GameAnalyticsUtils.getInstance().initiate_payment(mContext, 1);

                        // Prefer the product id returned by the server
                        if (!TextUtils.isEmpty(serverProductId)) {
                            // purchasesBean keeps the caller's productId even when the server's id
                            // is used for the product query.
                            getPlatformCoinSwitch(context, serverProductId, purchasesBean);
                        } else {
                            getPlatformCoinSwitch(context, productId, purchasesBean);
                        }
                    } else {
                        // Any code other than 1 shows this toast; the server's msg is not shown.
                        Toast.makeText(context, R.string.pendingintent_is_null, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorSubmitUtils.submitError(e.getMessage(), "pay");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Matches a Google purchase to its local order record and sends it for server verification. It
     * returns without sending when the holder lacks consumer or product data; queryPurchases has
     * no such check and is the other route that sends a purchase.
     */
    private void googlePayVerify(Purchase purchase) {
        if (HilltopOverburdened.getInstance().getCosumerData() == null || HilltopOverburdened.getInstance().getProductData() == null) {
            return;
        }

        String purchaseData = purchase.getOriginalJson();
        String dataSignature = purchase.getSignature();
        String purchaseToken = purchase.getPurchaseToken();
        String orderId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
        PurchasesBean orderBaseInfo = ImmpSupplement.getInstance().byPlatFormOrderGetOrder(orderId);
        if (orderBaseInfo != null) {
            Log.v(TAG, "onPurchasesUpdated orderBaseInfo != null");
            orderBaseInfo.setPurchaseData(purchaseData);
            orderBaseInfo.setDataSignature(dataSignature);
            orderBaseInfo.setPurchaseToken(purchaseToken);
            ImmpSupplement.getInstance().upDateOrder(orderBaseInfo);
        } else {
            Log.v(TAG, "onPurchasesUpdated orderBaseInfo == null");
            // A record built here has no consumer or product data, so checkNewGoogleOrder sends
            // both as empty strings.
            orderBaseInfo = new PurchasesBean();
            orderBaseInfo.setOrderid(orderId);
            orderBaseInfo.setPurchaseData(purchaseData);
            orderBaseInfo.setDataSignature(dataSignature);
            orderBaseInfo.setPurchaseToken(purchaseToken);
            ImmpSupplement.getInstance().createAndAddOrder(orderBaseInfo);
        }

        checkNewGoogleOrder(orderBaseInfo);
    }

    /**
     * Consumes the purchase so the product can be bought again. When removeInternal is true, the
     * local record found by signature is removed first; when false, it is kept. The consume result
     * is only logged.
     */
    private void handlePurchase(PurchasesBean bean, boolean removeInternal) {
        if (removeInternal) {
            PurchasesBean localOrder = ImmpSupplement.getInstance().bySignatureGetOrder(bean.getDataSignature());
            ImmpSupplement.getInstance().removeListOrder(localOrder);
        }
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(bean.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "onConsumeResponse: 消耗成功");
                }
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Reports a verified payment: it sends the payment to Adjust in USD, adds the price to the
     * stored total, and passes the total and the price to GameAnalyticsUtils.
     */
    private void paysubime(Context context, String price, String orderId) {

        AdjustReportUtils.payReport(price, "USD", HilltopOverburdened.getInstance().getUrlData().getPurchase(), orderId);

        String amount1 = (String) NinthHailed.getPreference(context, "amount", "");
        if (!TextUtils.isEmpty(amount1)) {
            // Example: a stored "5.0" and a price of "10" give an amount of 15.0, saved back as
            // "15.0". With nothing stored, the field's current value is the starting point.
            amount = Double.valueOf(amount1);
        }
        amount += Double.valueOf(price);
        Log.e(TAG, "onPurchasesUpdated: amount2 -- > " + amount);
        NinthHailed.savePreference(context, "amount", String.valueOf(amount));

        GameAnalyticsUtils.getInstance().total_purchase(context, amount);
        GameAnalyticsUtils.getInstance().complete_purchase(context, price, "USD",
                1);
        GameAnalyticsUtils.getInstance().payfirebase(context, price);
    }

    /**
     * Exchanges a cached token for a fresh one. A failure goes to onLoginFailed on the holder's
     * login listener. An unparsable answer or any code other than 1 clears the cache through
     * toLoginView and starts a new login. On success it saves the new token, marks the session
     * logged in, reports onLoginSuccess with type 1, then opens the notice or update screens and
     * starts the follow-up requests.
     */
    private void refreshLoginToken(Context context, String token, String id) {
        // Read before the request, so the fallback uses the model that immpactive loaded;
        // getUrlData must already be set.
        int slmodel = HilltopOverburdened.getInstance().getUrlData().getSlmodel();
        HashMap<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("token", token);
        params.put("user_id", id);
        HttpUtils.post("sdk/refreshToken", params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                EnteringFirst.e("请求结果", errorMessage);
                HilltopOverburdened.getInstance().getAppLoginListener().onLoginFailed(code, errorMessage);
            }

            @Override
            public void onResponseData(String response) {
                try {
                    EnteringFirst.e("请求刷新token", response);
                    UserInfoBean gameUserInfoBean = JsonConvertUtils.jsonConverGameUserInfoBean(response);
                    if (gameUserInfoBean == null || gameUserInfoBean.getCode() != 1) {
                        toLoginView(mContext, slmodel, HilltopOverburdened.getInstance().getAppLoginListener());
                    } else {
                        if (gameUserInfoBean != null && gameUserInfoBean.getData() != null) {
                            NinthHailed.savePreference(context, "key_login_res", response);
                            NinthHailed.savePreference(context, "token_expire", gameUserInfoBean.getData().getToken_expire());
                            NinthHailed.savePreference(context, "token", gameUserInfoBean.getData().getToken());
                            // The session and the success callback need a token. A data object
                            // without one still saves the preferences above but reports nothing.
                            if (gameUserInfoBean.getData().getToken() != null) {
                                if (gameUserInfoBean != null && gameUserInfoBean.getData() != null) {
                                    HilltopOverburdened.getInstance().setLogin(true)
                                            .setUserInfo(gameUserInfoBean.getData());
                                }
                                HilltopOverburdened.getInstance().getAppLoginListener().onLoginSuccess(gameUserInfoBean.getData().getToken(), gameUserInfoBean.getData().getId(), 1);
                                PushTokenUtils.getFirebaseToken(context, gameUserInfoBean.getData().getToken());

                                // The notice screen needs both a non-empty notice text and
                                // is_show_notice equal to 1.
                                if (!TextUtils.isEmpty(HilltopOverburdened.getInstance().getUrlData().getSdk_notice())) {
                                    if (1 == HilltopOverburdened.getInstance().getUrlData().getIs_show_notice()) {
                                        // context is cast here, while the update screen below uses
                                        // mContext, so both must be Activities.
                                        PredictablyPainted.OpenActivity((Activity) context);
                                    }
                                }
                                if (1 == HilltopOverburdened.getInstance().getUserInfo().getUpdate_app_show()) {
                                    BalanceWas.OpenActivity((Activity) mContext);
                                }
                                BindMobileUtils.getBindMobilePopupConf(gameUserInfoBean.getData().getToken(), mContext);
                                CommentUtils.getComment(mContext, gameUserInfoBean.getData().getToken());
                                SdkrPCgUtils.getrPCg(mContext, gameUserInfoBean.getData().getToken(), gameUserInfoBean.getData().getId());

                                GameAnalyticsUtils.getInstance().loginDay(mContext, gameUserInfoBean.getData().getLogin_days());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called after tokenSignSuccess, so the listener runs before the holder is marked logged in.
     * Only code 1 changes state; any exception is printed and ignored.
     */
    private void saveLoginResult(String response) {
        try {
            UserInfoBean gameUserInfoBean = JsonConvertUtils.jsonConverGameUserInfoBean(response);
            if (gameUserInfoBean != null && gameUserInfoBean.getCode() == 1) {
                if (gameUserInfoBean != null && gameUserInfoBean.getData() != null) {
                    HilltopOverburdened.getInstance().setLogin(true)
                            .setUserInfo(gameUserInfoBean.getData());
                }
                NinthHailed.savePreference(mContext, "key_login_res", response);
                NinthHailed.savePreference(mContext, "token", gameUserInfoBean.getData().getToken());
                NinthHailed.savePreference(mContext, "token_expire", gameUserInfoBean.getData().getToken_expire());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveProductInfo(ProductDetails productDetails, PurchasesBean orderBaseInfo) {

        // Without product details the order keeps no product data, and googlePayVerify later
        // returns early if the holder has none either.
        if (productDetails == null) {
            Toast.makeText(payContext, X3DResUtil.getStringId(mContext, "produce_id_not_config"), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            String productID = productDetails.getProductId();
            //商品详情
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
            // A product without one-time offer details throws here, and the empty catch leaves the
            // holder's and the order's product data unchanged.
            String price = oneTimePurchaseOfferDetails.getFormattedPrice();
            String name = productDetails.getTitle();
            // Price in micros as a string; for example, 4.99 becomes "4990000".
            String price_amount = "" + oneTimePurchaseOfferDetails.getPriceAmountMicros();
            String price_currency_code = "" + oneTimePurchaseOfferDetails.getPriceCurrencyCode();

            ProductDataBean lappingSeated = new ProductDataBean();
            lappingSeated.setId(productID);
            lappingSeated.setPrice(price);
            lappingSeated.setTitle(name);
            lappingSeated.setPrice_amount(price_amount);
            lappingSeated.setPrice_currency_code(price_currency_code);

            HilltopOverburdened.getInstance().setProductData(lappingSeated);

            orderBaseInfo.setImmpProductDataBean(lappingSeated);
            ImmpSupplement.getInstance().upDateOrder(orderBaseInfo);
        } catch (Exception e) {
        }
    }

    /**
     * Sends a purchase to purchase/googlePayVerify and settles it by the answer. Code 1 consumes
     * it, removes the local record, reports analytics once per order id and starts timer "1". Any
     * other answer starts timer "2" and, from the second report on, consumes without removing.
     * Network failures retry at once while the shared retryTimes stays under 3.
     */
    public void checkNewGoogleOrder(PurchasesBean purchasesBean) {
        Map<String, String> params = new HashMap<>();
        params.put("inapp_purchase_data", purchasesBean.getPurchaseData());
        params.put("inapp_data_signature", purchasesBean.getDataSignature());
        params.put("developer_payload", purchasesBean.getDeveloper_payload());

        if (purchasesBean.getImmpCosumerDataBean() != null) {
            // Beans are sent as JSON strings inside the form, and a missing bean is sent as an
            // empty string.
            params.put("consumer_data", TerrorizingGreen.toJson(purchasesBean.getImmpCosumerDataBean()));
        } else {
            params.put("consumer_data", "");
        }
        if (purchasesBean.getImmpProductDataBean() != null) {
            params.put("product_data", TerrorizingGreen.toJson(purchasesBean.getImmpProductDataBean()));
        } else {
            params.put("product_data", "");
        }

        // Counted and saved before sending. Example: a record at 0 moves to 1 on the first send
        // and to 2 on the second, so the second non-success or unparsable answer is the first to
        // pass the >= 2 test below.
        int reportTime = purchasesBean.getReportTime();
        reportTime++;
        purchasesBean.setReportTime(reportTime);
        ImmpSupplement.getInstance().upDateOrder(purchasesBean);

        String url = "purchase/googlePayVerify";
        HttpUtils.postParams(url, params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {

                EnteringFirst.e("请求返回", code + errorMessage);
                ++retryTimes;
                if (retryTimes < 3) {
                    checkNewGoogleOrder(purchasesBean);
                }
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("请求返回", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {

                        // Consumption happens before the duplicate check, so a purchase that was
                        // already reported is still consumed but skips the analytics that follow.
                        handlePurchase(purchasesBean, true);

                        // The dedupe key is the purchase's own order id, or the holder's current
                        // order id when the purchase has none. When both are empty, no check is
                        // made and reporting goes on.
                        if (TextUtils.isEmpty(purchasesBean.getOrderid()) && !TextUtils.isEmpty(HilltopOverburdened.getInstance().getOrderId())) {
                            if (CheckPayOrderUtils.getInstance().checkPayOrderHaveReport(HilltopOverburdened.getInstance().getOrderId()) == true) {
                                return;
                            } else {
                                CheckPayOrderUtils.getInstance().addPayOrderReportList(HilltopOverburdened.getInstance().getOrderId());
                            }
                        } else {
                            if (!TextUtils.isEmpty(purchasesBean.getOrderid())) {
                                if (CheckPayOrderUtils.getInstance().checkPayOrderHaveReport(purchasesBean.getOrderid()) == true) {
                                    return;
                                } else {
                                    CheckPayOrderUtils.getInstance().addPayOrderReportList(purchasesBean.getOrderid());
                                }
                            }
                        }

                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        int user_purchase_3 = dataObject.optInt("user_purchase_3");
                        if (1 == user_purchase_3) {
                            GameAnalyticsUtils.getInstance().purcahse_3rd(mContext);
                        }

                        // The price and order id come from the holder only when the purchase has
                        // no price. With neither, no payment is reported.
                        if (TextUtils.isEmpty(purchasesBean.getProduct_price()) && !TextUtils.isEmpty(HilltopOverburdened.getInstance().getProduct_price())) {
                            paysubime(mContext, HilltopOverburdened.getInstance().getProduct_price(), HilltopOverburdened.getInstance().getOrderId());
                        } else if (!TextUtils.isEmpty(purchasesBean.getProduct_price())) {
                            paysubime(mContext, purchasesBean.getProduct_price(), purchasesBean.getOrderid());
                        }


                        // First-pay analytics fire once if either the holder's flag or the
                        // purchase's flag is 1.
                        if (1 == HilltopOverburdened.getInstance().getFirstPay()) {
                            GameAnalyticsUtils.getInstance().paying_Users(mContext, 1);
                        } else if (1 == purchasesBean.getFirstPay()) {
                            GameAnalyticsUtils.getInstance().paying_Users(mContext, 1);
                        }

                        ImmpSupplement.getInstance().removeAllProductIdNoHaveGoogleBil(purchasesBean.getProductId());
                        ImmpSupplement.getInstance().startTimerTask("1");
                    } else {
                        // Before the second report the purchase stays unconsumed, so Google still
                        // lists it and queryPurchases can send it again.
                        if (purchasesBean.getReportTime() >= 2) {
                            handlePurchase(purchasesBean, false);
                        }
                        ImmpSupplement.getInstance().startTimerTask("2");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (purchasesBean.getReportTime() >= 2) {
                        handlePurchase(purchasesBean, false);
                    }
                    ImmpSupplement.getInstance().startTimerTask("2");
                }
            }
        });

    }

    @Override
    public void destroySDK() {
        FloatMenuManager.getInstance().destroyFloatView();
        HilltopOverburdened.getInstance().clearData();
    }

    public static final int RC_SIGN_IN = 9001;

    private GoogleSignInClient mGoogleSignInClient;

    @Override
    public void googleLogin(Activity activity) {
        // mGoogleSignInClient exists only after immpinitGoogleLogin found a client id. The sign-in
        // result returns to the activity's onActivityResult with request code RC_SIGN_IN.
        if (mGoogleSignInClient == null) {
            Toast.makeText(activity, R.string.google_not_init, Toast.LENGTH_SHORT).show();
            return;
        }
        if (HilltopOverburdened.getInstance().isLogin() == true) {
            Toast.makeText(activity, R.string.account_has_logined, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void immpSeriveInfo(Context context, ServiceInfoBean serviceInfo, ServerLoginCallback listener) {
        HilltopOverburdened.getInstance().setServiceInfo(serviceInfo);
        HilltopOverburdened.getInstance().setServerLoginReport(false);
        // Example: sid "1", role_id "7" and role_name "hero" give "sid=1&role_id=7&role_name=hero"
        // followed by a constant suffix, and the MD5 of those bytes is the sign. getBytes uses the
        // platform charset, which is UTF-8 on Android.
        String signSource = "sid=" + serviceInfo.getSid() + "&role_id=" + serviceInfo.getRole_id()
                + "&role_name=" + serviceInfo.getRole_name() + "||YOUR_SIGN_SALT";
        String sign = MD5Utils.calcMD5(signSource.getBytes());
        String token = (String) NinthHailed.getPreference(context, "token", "");

        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("token", token);
        params.put("sid", serviceInfo.getSid());
        params.put("role_name", serviceInfo.getRole_name());
        params.put("role_level", serviceInfo.getRole_level());
        params.put("role_id", serviceInfo.getRole_id());
        params.put("sign", sign);

        HttpUtils.post("sdk/serverLogin", params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                EnteringFirst.e("请求结果", errorMessage);
                listener.serviceloginerror();
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("请求结果SeriveInfo--- >  ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    if (jsonObject.optInt("code") == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Order sync starts only when the server answers with code 1.
                        ImmpSupplement.getInstance().startSynOrder(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The success callback fires for any 200 answer, whatever its code and even if it
                // is not JSON. Only a network failure gives serviceloginerror.
                listener.serviceloginsucces();
            }

        });
        // Runs right after the request is queued, without waiting for the answer, and only while a
        // session is logged in.
        if (HilltopOverburdened.getInstance().isLogin()) {
            Log.e(TAG, "SeriveInfo queryPurchases");
            queryPurchases();
        }
    }

    /**
     * Fetches the server config into the holder and then starts getSwitch. The listener is stored
     * so that postActive can report initSuccess or initError later.
     */
    @Override
    public void immpactive(ActiveCallback listener,Activity context) {
        HilltopOverburdened.getInstance().setListener(listener);
        String url = "sdk/getSs";
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("isPortait","1");
        HttpUtils.post(url, params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                EnteringFirst.e("请求返回", errorMessage);
                // initError is called on every failure, including failures that are then retried.
                listener.initError();
                ++activeRetryTimes;
                if (activeRetryTimes < 3) {
                    // HttpUtils delivers on the main thread, so this Handler is bound to the main
                    // looper. Retries come 1 s apart, at most two in all, shared with postActive
                    // through activeRetryTimes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            immpactive(listener,context);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onResponseData(String response) {
                if (response != null) {
                    EnteringFirst.e("GameBaseCommonApi", "请求返回激活   --- > " + response);
                    // Later login and float-view calls read getUrlData(), so they depend on this
                    // having run.
                    UrlDataBean activeUrlInfo = JsonConvertUtils.jsonConverActiveUrlInfo(response);
                    HilltopOverburdened.getInstance().setUrlData(activeUrlInfo.getData());
                    getSwitch(context);
                } else {
                    EnteringFirst.e("请求返回", "返回空");
                }
            }
        });
    }

    @Override
    public void immpgoogleLogout() {
        try {
            if (mGoogleSignInClient != null) {
                // mContext is cast to Activity; a ClassCastException or any other error is caught
                // and logged.
                mGoogleSignInClient.signOut()
                        .addOnCompleteListener(((Activity) mContext), new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                            }
                        });
            }
        } catch (Throwable th) {
            Log.e(TAG, "immpgoogleLogout: " + th.getMessage());
        }
    }

    @Override
    public void immphideFloatView(Context context) {
        FloatMenuManager.getInstance().hideFloatMenu();
    }

    @Override
    public void immphideGigtBag(Activity context) {
        GiftRoundViewManager.getInstance().closeRoundView(context);
    }

    @Override
    public void immpinitData(Context context) {
        try {
            mContext = context;
            // mContext is updated on every call, but the rest runs only once: the game params that
            // saveConfigParams stores make later calls return here.
            if (HilltopOverburdened.getInstance().getGameParams() != null) {
                return;
            }

            HilltopOverburdened.getInstance().setContext(context);
            // Order matters: saveConfigParams stores the Google client id that initGoogleAuth
            // reads.
            saveConfigParams(context);
            initGoogleAuth(context);
            playInstall(context);
        } catch (Exception e) {
            ErrorSubmitUtils.submitError(e.getMessage(), "init");
        }

    }

    @Override
    public void immpinitGoogleLogin(Context context) {
        try {
            // With no client id, mGoogleSignInClient stays null, so googleLogin shows
            // google_not_init and immpgoogleLogout does nothing. Errors while building the client
            // are swallowed.
            if (!TextUtils.isEmpty(HilltopOverburdened.getInstance().getGoogleClientId())) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(HilltopOverburdened.getInstance().getGoogleClientId())
                        .requestEmail()
                        .build();
                mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
            }
        } catch (Throwable th) {

        }
    }

    PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

            // The success callbacks use the holder's price and first-pay flag from getOrderId, and
            // they fire before the server has verified the purchase.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                EnteringFirst.e(TAG, "onPurchasesUpdated: 支付成功");
                if (!TextUtils.isEmpty(HilltopOverburdened.getInstance().getProduct_price())) {
                    payListener.paysuccess(Double.valueOf(HilltopOverburdened.getInstance().getProduct_price()));
                }
                if (1 == HilltopOverburdened.getInstance().getFirstPay()) {
                    payListener.firstPaySuccess();
                }
                for (Purchase purchase : purchases) {
                    // Each purchase goes to googlePayVerify, which skips it when the holder lacks
                    // consumer or product data.
                    googlePayVerify(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED
                    || billingResult.getResponseCode() != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // Reached for every non-OK code except ITEM_ALREADY_OWNED, and for OK with a null
                // list. ITEM_ALREADY_OWNED goes to queryPurchases, so the owned item can be
                // verified and consumed.
                payListener.payerror();
                Toast.makeText(payContext, R.string.purchase_cancel, Toast.LENGTH_SHORT).show();
            } else {
                queryPurchases();
            }
        }

    };

    /**
     * The Context from immpinitGooglePay, used for payment toasts.
     */
    private Context payContext;

    @Override
    public void immpinitGooglePay(Context context) {
        payContext = context;
        //retrycount初始化
        retryTimes = 0;
        if (billingClient != null) {
            // Ending the old connection first leaves a single live client; the purchase listener
            // is attached to each new client.
            billingClient.endConnection();
        }
        billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        // Setup results are only logged. Callers learn whether the client is ready through
        // isReady, as queryPurchases does.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                EnteringFirst.e("google pay 初始化成功 ");
            }
        });
    }

    @Override
    public void immplanguageSwitch(Context context, String language) {
        // Only zh_CN, zh_TW and en_US are accepted here, while GameBaseActivity also knows "en";
        // anything else, including empty, changes nothing. The broadcast matches the action and
        // msg that GameBaseActivity listens for, so each open activity reapplies the locale and
        // recreates itself.
        if (!TextUtils.isEmpty(language) && (language.equals("zh_CN") || language.equals("zh_TW") || language.equals("en_US"))) {
            LanguageLocalUtils.setLanguageLocal(context, language);
            Intent intent = new Intent("com.example.action");
            intent.putExtra("msg", "EVENT_REFRESH_LANGUAGE");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void immplogout(LogoutCallback listener) {
        // Without a session it closes all activities and returns without calling the listener.
        if (!HilltopOverburdened.getInstance().isLogin()) {
            AppManager.getAppManager().finishAllActivity();
            return;
        }
        // The Google and Facebook sign-outs run before the local state is cleared.
        immpgoogleLogout();
        immpfacebookLogout();
        AppManager.getAppManager().finishActivity(LameRiches.class);

        // Read before the preferences are cleared, because the server logout needs the old token.
        String token = (String) NinthHailed.getPreference(mContext, "token", "");
        HilltopOverburdened.getInstance().setLogin(false);
        NinthHailed.savePreference(mContext, "token_expire", 0L);
        NinthHailed.savePreference(mContext, "token", "");
        NinthHailed.savePreference(mContext, "key_login_res", "");
        // 关闭悬浮球
        FloatMenuManager.getInstance().destroyFloatView();

        // Success is reported before the server request, and a later network failure also calls
        // onLogoutFailed, so a listener can receive both.
        listener.onLogoutSuccess();
        String url = "sdk/logout";

        // A plain map, so only the token is sent, without the common fields from UrlParamsUtils.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpUtils.post(url, params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                listener.onLogoutFailed(errorMessage);
                EnteringFirst.e("请求返回", errorMessage);
                ToastUtils.showNetwork(mContext);
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("请求返回", response);
            }

        });
    }

    @Override
    public void immppaySuccess(double amount, String currency, String orderId) {

    }

    @Override
    public void immpsdkPay(Activity context, String productId, ConsumerDataBean cosumerData, PayCallback payListener) {
        // An empty or null product id stops here.
        if (TextUtils.isEmpty(productId)) {
            Toast.makeText(context, R.string.commodity_id_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        String apiUrl = "sdk/discountPop";

        HashMap<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("token", (String) NinthHailed.getPreference(mContext, "token", ""));
        params.put("ver2", HilltopOverburdened.getInstance().getDeviceInfo().getVersion());

        HttpUtils.post(apiUrl, params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                EnteringFirst.e("请求结果", errorMessage);
                ToastUtils.showNetwork(mContext);

            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("GameBaseCommonApisdkPay response--  >  ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                        if (jsonObject2 != null) {
                            int is_show = jsonObject2.optInt("is_show");
                            Log.e(TAG, "onResponseData: is_show  --- >" + is_show);
                            // is_show 1 shows the offline payment dialog and ends the purchase
                            // there. is_show 0 stores the listener, consumer data and product id
                            // in the holder and starts getPay. Any other value, a non-1 code or a
                            // missing data object does nothing and calls no listener.
                            if (is_show == 1) {
                                String go_away_url = jsonObject2.optString("go_away_url");
                                String bg_img = jsonObject2.optString("bg_img");
                                String l_icon = jsonObject2.optString("l_icon");
                                // Unlike optString, getString throws when close_icon is missing;
                                // the catch below reports that as a discountPop error.
                                String close_icon = jsonObject2.getString("close_icon");
                                OfflinePaymentDialog forAccountPayDialog = new OfflinePaymentDialog(context, bg_img, l_icon, close_icon, go_away_url);
                                forAccountPayDialog.show();
                            } else if (is_show == 0) {
                                Log.e(TAG, "onResponseData: 跳转google支付");
                                HilltopOverburdened.getInstance().setPayListener(payListener);
                                HilltopOverburdened.getInstance().setCosumerData(cosumerData);
                                HilltopOverburdened.getInstance().setProduct_id(productId);
                                getPay(context, productId, cosumerData, payListener);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorSubmitUtils.submitError(e.getMessage(), "discountPop");
                }

            }

        });
    }

    @Override
    public void immpsetOnFloatAccountChangeListener(AccountChangeListener listener) {
        HilltopOverburdened.getInstance().setFloatAccountChangeListener(listener);
    }

    @Override
    public void immpshowGigtBag(Activity context) {
        getCommentGift(context);
    }

    @Override
    public void immpsubmitRoleInfo(Context context, RoleInfoBean forAccountSiteInfoBean, SubmitRoleCallback listener) {
        Log.e(TAG, "mkcsubmitRoleInfo: 等级变化上报");

        String token = (String) NinthHailed.getPreference(context, "token", "");

        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("token", token);
        params.put("sid", forAccountSiteInfoBean.getSid());
        params.put("role_name", forAccountSiteInfoBean.getRole_name());
        params.put("role_level", forAccountSiteInfoBean.getRole_level());
        params.put("role_id", forAccountSiteInfoBean.getRole_id());

        HttpUtils.post("sdk/updateGameUserInfo", params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                EnteringFirst.e("请求结果", errorMessage);
                listener.submitRoleinfoerror();
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("请求结果mkcsubmitRoleInfo--- >  ", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    int code = jsonObject.optInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called for any 200 answer, whatever its code. Only a network failure gives
                // submitRoleinfoerror.
                listener.submitRoleinfoSuccess();
            }

        });


    }

    public void initGoogleAuth(Context context) {
        mContext = context;
        immpinitGoogleLogin(context);
    }

    @Override
    public void immpfbTokenSign(TokenSignCallback listener, String channelId, String password) {
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();

        // The name comes from the current Facebook profile and is empty when there is none. A
        // current access token is required: with none, getToken below throws before any request is
        // made.
        Profile profile = Profile.getCurrentProfile();
        String name = "";
        if (profile != null && profile.getName() != null) {
            name = profile.getName();
        }
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        params.put("id_token", accessToken.getToken());

        org.json.JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", accessToken.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // user_info is a JSON object holding only the Facebook user id, e.g. {"id":"123"}.
        params.put("user_info", jsonObject.toString());
        params.put("name", name);
        params.put("email", "");
        params.put("nickname", name);
        params.put("channel_id", "2");//2 facebook
        params.put("password", password);
        addDeviceMessage(params);
        String url = "sdk/tokensignin";
        HttpUtils.post(url, params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                EnteringFirst.e("请求返回:", errorMessage);
                // A failed sign-in also signs out of Facebook before the failure is reported.
                immpfacebookLogout();
                listener.tokenSignFailed(code, errorMessage);
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("请求返回:", response);
                // The raw answer goes to the listener, whatever its code, before saveLoginResult
                // updates the session.
                listener.tokenSignSuccess(response);
                saveLoginResult(response);
            }

        });
    }

    @Override
    public void immpfacebookLogin(Activity activity, FacebookLoginCallback listener) {
        // Refuses while a session is logged in.
        if (HilltopOverburdened.getInstance().isLogin() == true) {
            Toast.makeText(activity, R.string.google_not_init, Toast.LENGTH_SHORT).show();
            return;
        }
        // A new CallbackManager is made for each login. The host must pass its onActivityResult to
        // onFacebookResult, or none of the callbacks below run.
        callbackManager = CallbackManager.Factory.create();
        List<String> permissions = Arrays.asList("public_profile");
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        listener.onSuccess(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        listener.onFailed(exception.getMessage());
                    }
                });
    }

    @Override
    public void immpfacebookLogout() {
        // Logs out only when a current, unexpired access token exists.
        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
            LoginManager.getInstance().logOut();
        }

    }

    @Override
    public void immpfirebaseAuthWithGoogle(GoogleSignInAccount acct, TokenSignCallback listener, String channelId, String password) {
        // acct must be non-null; its id is logged before tokenSign sends the form.
        EnteringFirst.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());

        tokenSign(acct, listener, channelId, password);
    }

    @Override
    public void onFacebookResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the cached advertising id at once. When none is stored, it starts a background
     * lookup and returns right away, usually with "" on the first call. The lookup saves the id
     * under google_adid, so a later call returns it, which is what getSwitch's polling relies on.
     */
    public String getGdid(Context context) {

        if (context == null) {
            return "";
        }
        googleAdid = (String) NinthHailed.getPreference(context, "google_adid", "");
        if (!TextUtils.isEmpty(googleAdid)) {
            return googleAdid;
        }

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    AdvertisingIdClient.Info idInfo = null;
                    try {
                        // getAdvertisingIdInfo blocks, which is why it runs off the calling
                        // thread.
                        idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        googleAdid = idInfo.getId();
                        NinthHailed.savePreference(context, "google_adid", googleAdid);
                        Log.e(TAG, "run:  getPreference  ---  > " + NinthHailed.getPreference(context, "google_adid", ""));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        } catch (Exception e) {
            ErrorSubmitUtils.submitError(e.getMessage(), "getgoogleadid");

        }

        if (TextUtils.isEmpty(googleAdid)) {
            googleAdid = "";
        }

        return googleAdid;
    }

    public void getPay(Activity context, String productId, ConsumerDataBean cosumerData, PayCallback payListener) {
        // Stored for purchasesUpdatedListener and queryPurchases, which report through
        // payListener.
        this.cosumerData = cosumerData;
        this.payListener = payListener;
        getOrderId(context, productId);
    }

    /**
     * Asks the server how to pay for the order. Type 1 goes to Google billing through
     * querySkuDetails, type 2 goes to the platform coin flow through getCoinInfo, and any other
     * type does nothing. context must be an Activity for type 1.
     */
    public void getPlatformCoinSwitch(Context context, String productId, PurchasesBean purchasesBean) {
        String apiUrl = "PlatformCoin/getSwitch";
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("ver2", HilltopOverburdened.getInstance().getDeviceInfo().getVersion());
        // Uses the order id that getOrderId has just stored in the holder.
        params.put("order_id", HilltopOverburdened.getInstance().getOrderId());
        HttpUtils.post(apiUrl, params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                EnteringFirst.e("请求结果", errorMessage);
                ToastUtils.showNetwork(mContext);
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("GameBaseCommonApisdkPay getPlatformCoinSwitch response--  >  ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                        int type = jsonObject2.optInt("type");
                        if (1 == type) {
                            querySkuDetails((Activity) context, productId, purchasesBean);
                        } else if (2 == type) {
                            getCoinInfo();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Waits for the Adjust adid and the Google advertising id before activation. Each attempt runs
     * on a new thread and increments adidWaitTimes. While either id is still missing and the
     * attempt count is at most 3, it sleeps 1 s and calls getSwitch again. Example: if neither id
     * arrives, attempts 1 to 3 sleep and attempt 4 posts with the Android id about 3 s later. If
     * the adid is known and the Google id is saved during the first sleep, attempt 2 posts with
     * the adid.
     */
    public void getSwitch(Activity context) {
        // Read once per attempt. Adjust may still return null here, which TextUtils.isEmpty treats
        // as empty.
        final String adid = Adjust.getAdid();

        String googleAdId = getGdid(context);

        EnteringFirst.e("adid --- > " + adid);
        // Waits for both ids, at most a few attempts, before reporting activation
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ++adidWaitTimes;
                    if (adidWaitTimes > 3) {
                        if (!TextUtils.isEmpty(adid)) {
                            // postActive is called on this background thread, but its HttpUtils
                            // callbacks still arrive on the main thread.
                            postActive(context, adid);
                        } else {
                            postActive(context, DeviceUtils.getAndroidId(context));
                        }
                    } else {
                        if (TextUtils.isEmpty(adid) || TextUtils.isEmpty(googleAdId)) {
                            Thread.sleep(1000);
                            getSwitch(context);
                        } else {
                            postActive(context, adid);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reached when getCoinInfo reports confirm_pop 1. It stores the popup data in the holder and
     * shows CoinConfirmPayDialog with mContext; a non-1 code or bad JSON shows nothing.
     */
    public void getcoinConfirmPopupwindow() {
        String apiUrl = "PlatformCoin/coinConfirmPop";
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("ver2", HilltopOverburdened.getInstance().getDeviceInfo().getVersion());
        params.put("order_id", HilltopOverburdened.getInstance().getOrderId());
        HttpUtils.post(apiUrl, params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                EnteringFirst.e("请求结果", errorMessage);
                ToastUtils.showNetwork(mContext);
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("GameBaseCommonApisdkPay getcoinConfirmPopupwindow--  >  ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        CoinFirmPopBean coinFirmPopBean = JsonConvertUtils.jsonConverGameCoinFirmPopBean(response);
                        HilltopOverburdened.getInstance().setCoinFirmPopBean(coinFirmPopBean);
                        CoinConfirmPayDialog forcoinConfirmPayDialog = new CoinConfirmPayDialog(mContext);
                        forcoinConfirmPayDialog.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Same pattern as getcoinConfirmPopupwindow, for the guide popup reached when confirm_pop is
     * 2.
     */
    public void getcoinGuidePop() {
        String apiUrl = "PlatformCoin/coinGuidePop";
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("ver2", HilltopOverburdened.getInstance().getDeviceInfo().getVersion());
        params.put("order_id", HilltopOverburdened.getInstance().getOrderId());
        HttpUtils.post(apiUrl, params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                EnteringFirst.e("请求结果", errorMessage);
                ToastUtils.showNetwork(mContext);
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("GameBaseCommonApisdkPay getcoinGuidePop--  >  ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        CoinGuideBean guideBean = JsonConvertUtils.jsonConverGameGuideBean(response);
                        HilltopOverburdened.getInstance().setGuideBean(guideBean);
                        CoinGuidePayDialog forcoinGuidePayDialog = new CoinGuidePayDialog(mContext);
                        forcoinGuidePayDialog.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Needs a logged-in user, since getUserInfo().getId() is read while the form is built. The
     * answer's comfirm_pop chooses the next popup: 1 for confirm, 2 for guide, anything else for
     * none.
     */
    public void getCoinInfo() {
        Log.e(TAG, "getCoinInfo: 用户账户平台币信息");
        String apiUrl2 = "PlatformCoin/getCoinInfo";
        String token = (String) NinthHailed.getPreference(mContext, "token", "");
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("ver2", HilltopOverburdened.getInstance().getDeviceInfo().getVersion());
        params.put("order_id", HilltopOverburdened.getInstance().getOrderId());
        params.put("user_id", HilltopOverburdened.getInstance().getUserInfo().getId());
        params.put("token", token);
        HttpUtils.post(apiUrl2, params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                EnteringFirst.e("请求结果", errorMessage);
                ToastUtils.showNetwork(mContext);
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("GameBaseCommonApigetCoinInfo response--  >  ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        CoinInfoBean risingCompass = JsonConvertUtils.jsonConverGameCoininfoBean(response);
                        HilltopOverburdened.getInstance().setCoininfoBean(risingCompass);
                        int pop = risingCompass.getData().getComfirm_pop();
                        switch (pop) {
                            case 1:
                                getcoinConfirmPopupwindow();
                                break;
                            case 2:
                                getcoinGuidePop();
                                break;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void immpexit(Activity context){
        ExitDialog exitDialog = new ExitDialog(context);
        exitDialog.show();
    }

    public void postActive(Activity context, String adid) {
        //请求参数
        try {
            //设置adid
            EnteringFirst.e("adid --- > " + adid);
            // Stores the adid and the current Google id, which may still be "" if the lookup has
            // not finished, in the device info before the request.
            HilltopOverburdened.getInstance().getDeviceInfo().setAdid(adid);
            String google_id = getGdid(context);
            HilltopOverburdened.getInstance().getDeviceInfo().setGoogle_id(google_id);
            Map<String, String> params = UrlParamsUtils.getUrlDataParams();
            params.put("isPortait","1");
            String url = "sdk/active";
            HttpUtils.post(url, params, new HttpCallBack.CallBackStringWarp() {
                @Override
                public void onFailureData(int code, String errorMessage) {
                    EnteringFirst.e("请求返回", errorMessage);
                    // A failure reruns the whole getSwitch after 1 s, within the two retries
                    // shared with immpactive.
                    ++activeRetryTimes;
                    if (activeRetryTimes < 3) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getSwitch(context);
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onResponseData(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        // Code 1 reports initSuccess(1) on the listener that immpactive stored,
                        // and other codes report initError. Unparsable JSON reports neither.
                        if (1 == code) {
                            HilltopOverburdened.getInstance().getListener().initSuccess(1);
                        } else {
                            HilltopOverburdened.getInstance().getListener().initError();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.e(TAG, "onResponseData:response-- >  " + response);
                }
            });
        } catch (Exception e) {
            ErrorSubmitUtils.submitError(e.getMessage(), "active");

        }
    }

    /**
     * Looks up unconsumed in-app purchases and sends each to checkNewGoogleOrder. Without a client
     * it does nothing. A client that is not ready is rebuilt and the method returns without
     * querying, so the query happens only on a later call.
     */
    public void queryPurchases() {
        if (billingClient != null) {
            if (!billingClient.isReady()) {
                Log.i(TAG, "queryPurchases: BillingClient is not ready");
                immpinitGooglePay(HilltopOverburdened.getInstance().getContext());
                return;
            }
            //查询历史已购
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    , new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                if (purchaseList != null && purchaseList.size() > 0) {
                                    //处理之前未消耗的订单
                                    for (Purchase purchase : purchaseList) {

                                        String orderData = purchase.getOriginalJson();
                                        String signature = purchase.getSignature();
                                        String token = purchase.getPurchaseToken();

                                        // Purchases with no Google order id are handed to the
                                        // pre-register order manager and skipped.
                                        if (TextUtils.isEmpty(purchase.getOrderId())) {
                                            if (purchase != null && TextUtils.isEmpty(purchase.getOrderId())) {
                                                Log.e(TAG, "handlePurchase: " + purchase.toString());
                                                ImmpGooglePreRegisterOrderManage.getInstance().createPreOrderInfo(HilltopOverburdened.getInstance().getContext(), purchase);
                                                continue;
                                            }
                                        } else {
                                            Log.e(TAG, "onQueryPurchasesResponse: 查询未消耗逻辑开始");
                                            String temporderid = purchase.getAccountIdentifiers().getObfuscatedProfileId();

                                            Log.i(TAG, "queryPurchases temporderid =" + temporderid);
                                            PurchasesBean orderBaseInfo = ImmpSupplement.getInstance().byPlatFormOrderGetOrder(temporderid);
                                            // A matched record is not saved here;
                                            // checkNewGoogleOrder saves it through upDateOrder
                                            // when it bumps reportTime.
                                            if (orderBaseInfo != null) {
                                                orderBaseInfo.setPurchaseData(orderData);
                                                orderBaseInfo.setDataSignature(signature);
                                                orderBaseInfo.setPurchaseToken(token);
                                            } else {
                                                orderBaseInfo = new PurchasesBean();
                                                orderBaseInfo.setOrderid(temporderid);
                                                orderBaseInfo.setPurchaseData(orderData);
                                                orderBaseInfo.setDataSignature(signature);
                                                orderBaseInfo.setPurchaseToken(token);
                                                ImmpSupplement.getInstance().createAndAddOrder(orderBaseInfo);
                                            }

                                            checkNewGoogleOrder(orderBaseInfo);
                                        }
                                        Log.v(TAG, "queryPurchases purchaseList.size=" + purchaseList.size());
                                    }
                                }
                            } else {
                                // Query errors other than a user cancel call payerror on the last
                                // pay listener, if there is one.
                                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
                                    if (payListener != null) {
                                        payListener.payerror();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    public void querySkuDetails(Activity activity, String skuId, PurchasesBean purchasesBean) {
        List<QueryProductDetailsParams.Product> skuslist = new ArrayList<>();
        skuslist.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(skuId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build());

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(skuslist)
                .build();

        if (billingClient != null) {
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsResult) {
                    // FEATURE_NOT_SUPPORTED only adds a toast; the list is still checked below.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                        Toast.makeText(mContext, X3DResUtil.getStringId(mContext, "Please_update_the_latest_version_of_Google_Store"), Toast.LENGTH_SHORT).show();
                    }

                    if (productDetailsResult != null && productDetailsResult.size() > 0) {
                        String accountId = "";

                        if (activity != null) {
                            accountId = DeviceUtils.getAndroidId(activity);
                        }
                        // Only the first result is used, matching the single product queried.
                        productDetails = productDetailsResult.get(0);

                        saveProductInfo(productDetails, purchasesBean);

                        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build());
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .setObfuscatedAccountId(accountId)
                                .setObfuscatedProfileId(HilltopOverburdened.getInstance().getOrderId())
                                .build();
                        //发起支付
                        billingClient.launchBillingFlow(activity, billingFlowParams);
                    } else {
                        // An empty or null list means the store returned no details for this
                        // product id.
                        Toast.makeText(payContext, X3DResUtil.getStringId(mContext, "produce_id_not_config"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(payContext, X3DResUtil.getStringId(mContext, "Google_Pay_initialization_failed"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the manifest meta-data into the holder and picks the server URLs. Each value is joined
     * with "", so a missing key becomes the string "null". Example: a missing DEBUG_MODE gives
     * "null", not "1", so the non-test URLs are chosen. A missing SHOW_LOG also gives "null",
     * which keeps logging on, since only "0" turns it off.
     */
    public void saveConfigParams(Context context) {
        String pid = "";
        String gid = "";
        String url = "";
        String requsturl = "";
        String company_id = "";
        String google_client_id = "";
        String af_dev_key = "";
        String naver_client_id = "";
        String naver_client_secret = "";
        String naver_client_name = "";
        String one_store_public_key = "";
        String aihelp_appkey = "";
        String aihelp_appId = "";
        String aihelp_domain = "";
        String wechat_wap_pay = "";
        String sand_box_mode = "";
        String platform_id = "";
        String aggregate_pay_code = "";
        // Defaults: without app info or meta-data, the URLs stay empty and logging stays on.
        String debug_mode = "1";
        boolean show_log = true;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                pid = appInfo.metaData.get("PID") + "";
                gid = appInfo.metaData.get("GID") + "";

                company_id = appInfo.metaData.get("COMPANY_ID") + "";
                // A missing GOOGLE_CLIENT_ID becomes "null", which is not empty, so
                // immpinitGoogleLogin still builds a sign-in client with it.
                google_client_id = appInfo.metaData.get("GOOGLE_CLIENT_ID") + "";
                af_dev_key = appInfo.metaData.get("AF_DEV_KEY") + "";
                naver_client_id = appInfo.metaData.get("NAVER_CLIENT_ID") + "";
                naver_client_secret = appInfo.metaData.get("NAVER_CLIENT_SECRET") + "";
                naver_client_name = appInfo.metaData.get("NAVER_CLIENT_NAME") + "";
                one_store_public_key = appInfo.metaData.get("ONE_STORE_PUBLIC_KEY") + "";
                aihelp_appkey = appInfo.metaData.get("AIHELP_APPKEY") + "";
                aihelp_appId = appInfo.metaData.get("AIHELP_APPID") + "";
                aihelp_domain = appInfo.metaData.get("AIHELP_DOMAIN") + "";
                platform_id = appInfo.metaData.get("PLATFORM_ID") + "";
                aggregate_pay_code = appInfo.metaData .get("AGGREGATE_PAY_CODE") + "";
                sand_box_mode = appInfo.metaData.get("SAND_BOX_MODE") + "";
                wechat_wap_pay = appInfo.metaData.get("WECHAT_WAP_PAY") + "";
                debug_mode = appInfo.metaData.get("DEBUG_MODE") + "";

                show_log = !(appInfo.metaData.get("SHOW_LOG") + "").equals("0");
                if (debug_mode.equals("1")) {
                    url = "http://test-api.sdkvendor.example/";
                    requsturl = "http://test2-proxy.sdkvendor.example/";
                } else {
                    url = "https://api.sdkvendor.example/";
                    requsturl = "https://immp.gamehost.example/";
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves every default in place; the holder is still filled below.
            e.printStackTrace();
        }

        // The holder gets a new DeviceInfoBean here, and postActive later adds the adid and the
        // Google id to it.
        DeviceInfoBean deviceInfo = new DeviceInfoBean();
        GameParamsBean gameParams = new GameParamsBean();
        gameParams.setPid(pid);
        gameParams.setGid(gid);
        gameParams.setCompany_id(company_id);
        deviceInfo.setVersion(AppVersionUtils.versionName(context));//apk版本号
        deviceInfo.setRefer("android");
        deviceInfo.setDevice_manufacturer(DeviceUtils.getOsName());
        deviceInfo.setDevice_model(DeviceUtils.getModel());
        deviceInfo.setDevice_id(DeviceUtils.getAndroidId(context));
        deviceInfo.setSystem_version(DeviceUtils.getSystemVersion());

        //设置是否打印log
        EnteringFirst.setProLog(show_log);
        //保存基本信息
        HilltopOverburdened.getInstance()
                .setDeviceInfo(deviceInfo)
                .setGameParams(gameParams)
                .setGoogleClientId(google_client_id)
                .setAfDevKey(af_dev_key)
                .setNaverClientId(naver_client_id)
                .setNaverClientSecret(naver_client_secret)
                .setNaverClientName(naver_client_name)
                .setOneStorePublicKey(one_store_public_key)
                .setAiHelpAppkey(aihelp_appkey)
                .setAiHelpAppId(aihelp_appId)
                .setAiHelpDomain(aihelp_domain)
                .setBaseUrl(url)
                .setPlatformId(platform_id)
                .setAggregatepayId(aggregate_pay_code)
                .setSandBoxMode(sand_box_mode)
                .setWeChatWapPay(wechat_wap_pay)
                .setShowLog(show_log)
                .setRequsturl(requsturl);
    }

    @Override
    public void showFloatView(Context context) {

        // ball_switch comes from the config that immpactive loads, so this needs activation to
        // have run.
        if (1 == HilltopOverburdened.getInstance().getUrlData().getBall_switch()) {
            FloatMenuManager.getInstance().showFloatMenu(context);
        }
    }

    /**
     * Logs in with the first cached account under "selectphone" when there is one, using mContext
     * as an Activity. Otherwise it asks the server for a device name and registers through
     * getNameByDevice.
     */
    public void silentlogin(Context context, LoginCallback listener) {
        Log.e(TAG, "silentlogin");

        List<AccountBean> accountList = NinthHailed.getSelectBean(mContext, "selectphone");
        if (accountList != null && accountList.size() > 0) {
            Log.e(TAG, "silentlogin: 缓存账号不为空");
            AccountBean account = accountList.get(0);
            String name = account.getName();
            String pwd = account.getPassword();
            LoginUtils.accountLogin((Activity) mContext, name, pwd);
        } else {
            Log.e(TAG, "silentlogin: 缓存为空");
            getNameByDevice(context, listener);
        }

    }

    /**
     * Always clears the cached login first. slmodel 1 means a silent login on mContext; any other
     * value opens the CurProblematical screen on context, which must be an Activity.
     */
    public void toLoginView(Context context, int slmodel, LoginCallback listener) {
        Log.e(TAG, "slmodel ----> " + slmodel);
        cleanLoginCache(context);
        if (1 == slmodel) {
            silentlogin(mContext, listener);
        } else {
            CurProblematical.OpenActivity((Activity) context);
        }
    }

    /**
     * Checks for a reusable cached session without showing a login screen first. The token is
     * reused only when it is non-empty, token_expire is non-zero and more than 86400 s ahead, and
     * the stored login result has a token and an id; refreshLoginToken then decides. Every other
     * case goes to toLoginView.
     */
    @Override
    public void immpcheckIsLogin(final Context context, final LoginCallback listener) {
        Log.e(TAG, "immpcheckIsLogin: 不带界面的登录");
        HilltopOverburdened.getInstance().setAppLoginListener(listener);
        int slmodel = HilltopOverburdened.getInstance().getUrlData().getSlmodel();
        Log.e(TAG, "immpcheckIsLogin: " + slmodel);
        String token = (String) NinthHailed.getPreference(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            long expire = (long) NinthHailed.getPreference(context, "token_expire", 0L);
            if (expire != 0) {
                // token_expire is in seconds, so the clock is converted to seconds too. Example:
                // with now at 1,000,000, an expiry of 1,086,401 passes and 1,086,400 does not.
                long times = System.currentTimeMillis() / 1000L;
                if (expire > times + (60 * 60 * 24)) {
                    String loginResult = (String) NinthHailed.getPreference(context, "key_login_res", "");
                    UserInfoBean gameUserInfoBean = JsonConvertUtils.jsonConverGameUserInfoBean(loginResult);
                    if (gameUserInfoBean != null && gameUserInfoBean.getData() != null && gameUserInfoBean.getData().getToken() != null && gameUserInfoBean.getData().getId() != null) {
                        refreshLoginToken(context, gameUserInfoBean.getData().getToken(), gameUserInfoBean.getData().getId());
                        return;
                    }
                }
            }
        }
        // toLoginView gets mContext rather than context.
        toLoginView(mContext, slmodel, listener);
    }

    /**
     * The variant that opens the login screen when needed. A cached result within the same one-day
     * window reports onLoginSuccess with type 0 at once and then refreshes. A successful refresh
     * reports again with type 1, so the listener can hear success twice.
     */
    @Override
    public void immpactivtiycheckIsLogin(final Context context, final LoginCallback listener) {
        Log.e(TAG, "immpactivtiycheckIsLogin: 带界面的登录方法");
        HilltopOverburdened.getInstance().setAppLoginListener(listener);

        String token = (String) NinthHailed.getPreference(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            long expire = (long) NinthHailed.getPreference(context, "token_expire", 0L);
            long times = System.currentTimeMillis() / 1000L;
            if (expire != 0 && expire > times + (60 * 60 * 24)) {
                String loginResult = (String) NinthHailed.getPreference(context, "key_login_res", "");
                UserInfoBean gameUserInfoBean = JsonConvertUtils.jsonConverGameUserInfoBean(loginResult);
                if (gameUserInfoBean != null && gameUserInfoBean.getData() != null) {
                    if (gameUserInfoBean != null && gameUserInfoBean.getData() != null) {
                        HilltopOverburdened.getInstance().setLogin(true)
                                .setUserInfo(gameUserInfoBean.getData());
                        listener.onLoginSuccess(gameUserInfoBean.getData().getToken(), gameUserInfoBean.getData().getId(), 0);
                    }
                    if (gameUserInfoBean != null && gameUserInfoBean.getData() != null && gameUserInfoBean.getData().getToken() != null && gameUserInfoBean.getData().getId() != null) {
                        refreshLoginToken(context, gameUserInfoBean.getData().getToken(), gameUserInfoBean.getData().getId());
                        return;
                    }
                }
                // A token inside the valid window with an unusable stored result returns here
                // without a callback or a screen.
                return;
            }
            //缓存失效重新登录啊
            cleanLoginCache(context);
        }
        // Reached with no token, or after an expired one has been cleared.
        CurProblematical.OpenActivity((Activity) context);
    }

    @Override
    public void immpadjustSubimt(String token) {
        // The string is an Adjust event token, not a login token.
        AdjustEvent adjustEvent = new AdjustEvent(token);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Signs in to the server with a Google account. The id token, names and email come from acct,
     * and the device fields are added. The listener receives the raw answer before saveLoginResult
     * updates the session.
     */
    @Override
    public void tokenSign(GoogleSignInAccount acct, TokenSignCallback listener, String channelId, String password) {

        Log.e(TAG, "tokenSign");
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("id_token", acct.getIdToken());
        params.put("name", acct.getDisplayName());
        params.put("email", acct.getEmail());
        params.put("nickname", acct.getGivenName());
        params.put("channel_id", channelId);
        params.put("channel_id", "1");
        params.put("password", password);
        addDeviceMessage(params);
        String url = "sdk/tokensignin";

        HttpUtils.post(url, params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                // A failure shows the network toast before it is reported.
                ToastUtils.showNetwork(mContext);
                listener.tokenSignFailed(code, errorMessage);
                EnteringFirst.e("请求返回:", errorMessage);
            }

            @Override
            public void onResponseData(String response) {
                listener.tokenSignSuccess(response);
                EnteringFirst.e("请求返回:", response);
                saveLoginResult(response);
            }

        });
    }

    /**
     * Registers a quick-play account. An empty account becomes "NG" plus a generated code. The
     * password is the one saved under psw_fast, or a newly generated one, so a device reuses one
     * password across registrations. The password is kept in the field because the callback saves
     * it later.
     */
    public void generateAccountPassword(Context context, String account) {
        String password1 = (String) NinthHailed.getPreference(mContext, "psw_fast", "");
        if (TextUtils.isEmpty(account)) {
            account = "NG" + AccountCodeUtils.generateAccountCode();
        }
        if (TextUtils.isEmpty(password1)) {
            password = "" + AccountCodeUtils.generatePasswordCode();
        } else {
            password = password1;
        }
        try {
            LoadingDialog.showLoading(mContext);
            HashMap<String, String> params1 = UrlParamsUtils.getUrlDataParams();
            params1.put("name", account);
            params1.put("password", password);
            params1.put("password_2", password);
            params1.put("channel_id", "4");
            HttpUtils.post("sdk/register", params1, new HttpCallBack.CallBackStringWarp() {
                @Override
                public void onFailureData(int code, String errorMessage) {
                    EnteringFirst.e("请求结果", errorMessage);
                    // The loading dialog is stopped in each branch of the answer.
                    LoadingDialog.stopLoading();
                    ToastUtils.showNetwork(mContext);
                    if (HilltopOverburdened.getInstance().getAppLoginListener() != null) {
                        HilltopOverburdened.getInstance().getAppLoginListener().onLoginFailed(code, errorMessage);
                    }

                }

                @Override
                public void onResponseData(String response) {
                    EnteringFirst.e("请求结果直接玩", response);
                    UserInfoBean gameUserInfoBean = JsonConvertUtils.jsonConverGameUserInfoBean(response);
                    // Failure means no data or a non-1 code. The toast shows the server's msg, or
                    // network_anomaly when the answer did not parse.
                    if (gameUserInfoBean == null || gameUserInfoBean.getData() == null || gameUserInfoBean.getCode() != 1) {
                        LoadingDialog.stopLoading();
                        Toast.makeText(mContext, gameUserInfoBean == null ? mContext.getString(R.string.network_anomaly) : gameUserInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        HilltopOverburdened.getInstance().setLogin(true).setUserInfo(gameUserInfoBean.getData());
                        // The password is saved with the account and under psw_fast, so the next
                        // quick registration reuses it.
                        AccountStoreUtils.accountdataStore(context, gameUserInfoBean, password);
                        NinthHailed.savePreference(context, "key_login_res", response);
                        NinthHailed.savePreference(context, "token_expire", gameUserInfoBean.getData().getToken_expire());
                        NinthHailed.savePreference(context, "psw_fast", password);
                        NinthHailed.savePreference(context, "key_login_res", response);
                        NinthHailed.savePreference(context, "account", gameUserInfoBean.getData().getName());
                        if (gameUserInfoBean.getData().getToken() != null) {
                            EnteringFirst.e(TAG, "onResponseData: ----> " + " token 返回正常  ");
                            NinthHailed.savePreference(context, "token", gameUserInfoBean.getData().getToken());
                        }
                        NinthHailed.savePreference(context, "token_expire", gameUserInfoBean.getData().getToken_expire());
                        HilltopOverburdened.getInstance().getAppLoginListener().onLoginSuccess(gameUserInfoBean.getData().getToken(), gameUserInfoBean.getData().getId(), 1);

                        // Unlike in refreshLoginToken, the notice opens whenever its text is
                        // non-empty; is_show_notice is not checked here.
                        if (!TextUtils.isEmpty(HilltopOverburdened.getInstance().getUrlData().getSdk_notice())) {
                            PredictablyPainted.OpenActivity((Activity) context);
                        }

                        if (1 == HilltopOverburdened.getInstance().getUserInfo().getUpdate_app_show()) {
                            BalanceWas.OpenActivity((Activity) context);
                        }
                        CommentUtils.getComment(mContext, gameUserInfoBean.getData().getToken());
                        BindMobileUtils.getBindMobilePopupConf(gameUserInfoBean.getData().getToken(), mContext);
                        SdkrPCgUtils.getrPCg(mContext, gameUserInfoBean.getData().getToken(), gameUserInfoBean.getData().getId());
                        LoadingDialog.stopLoading();

                    }
                }
            });
        } catch (Exception e) {
            ErrorSubmitUtils.submitError(e.getMessage(), "register");
        }
    }

    /**
     * Fetches the gift settings and shows the round gift view for after_hide seconds when is_show
     * is "1" and the giftcode counter is below pop_times. A clear value of "1" resets the counter
     * to 0 first. Example: with pop_times "3", giftcode 2 and after_hide "5", the view shows and
     * closes 5000 ms later; with giftcode 3, nothing shows.
     */
    public void getCommentGift(Activity context) {
        String token = (String) NinthHailed.getPreference(context, "token", "");
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("token", token);
        params.put("ver2", HilltopOverburdened.getInstance().getDeviceInfo().getVersion());
        // ver2, build and ver all carry the app version name.
        params.put("build", HilltopOverburdened.getInstance().getDeviceInfo().getVersion());
        params.put("ver", HilltopOverburdened.getInstance().getDeviceInfo().getVersion());

        String url = "sdk/iosComment";
        HttpUtils.post(url, params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String errorMessage) {
                EnteringFirst.e("请求结果", errorMessage);
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("请求结果GiftBagUtils  response--  >  ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        GiftInfoBean giftInfo = JsonConvertUtils.jsonConverGameGiftInfoBean(response);
                        HilltopOverburdened.getInstance().setGiftInfo(giftInfo);
                        if ("1".equals(giftInfo.getData().getClear())) {
                            NinthHailed.savePreference(context, "giftcode", 0);
                        }
                        int giftcode = (int) NinthHailed.getPreference(context, "giftcode", 0);
                        Log.e(TAG, "onResponseData: giftcode  --- >" + giftcode);
                        Log.e(TAG, "onResponseData: giftInfo.getData().getIs_show()  ----   >  " + giftInfo.getData().getIs_show());
                        int times = Integer.valueOf(HilltopOverburdened.getInstance().getGiftInfo().getData().getPop_times());
                        if (giftInfo.getData().getIs_show().equals("1")) {
                            if (giftcode < times) {
                                Log.e(TAG, "onResponseData: 显示");
                                GiftRoundViewManager.getInstance().showRoundView(context);
                                int afterHideSeconds = Integer.valueOf(giftInfo.getData().getAfter_hide()).intValue();
                                int closetime = afterHideSeconds * 1000;
                                // The Handler is created inside the HttpUtils callback on the main
                                // thread, so the close also runs there.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        GiftRoundViewManager.getInstance().closeRoundView(context);
                                    }
                                }, closetime);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the Play install referrer once and reports it to Adjust through AdjustReportUtils,
     * with the click and install times as strings of seconds. Only an OK response is reported, and
     * the connection is ended after any response code.
     */
    public void playInstall(Context context) {
        InstallReferrerClient referrerClient;
        referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            long referrerClickTime = response.getReferrerClickTimestampSeconds();
                            long appInstallTime = response.getInstallBeginTimestampSeconds();
                            boolean instantExperienceLaunched = response.getGooglePlayInstantParam();

                            AdjustReportUtils.installReport(AdjustEventTokens.GOOGLE_PLAY_INSTALL, referrerUrl, referrerClickTime + "", appInstallTime + "");


                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

}
