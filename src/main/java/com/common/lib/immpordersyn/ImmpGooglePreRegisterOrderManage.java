/*
 * Turns a Play Billing `Purchase` for a pre-registration reward into two backend calls.
 * `createPreOrderInfo` builds role and product data from the current service info and hands off to
 * `getOrderId`. That method posts `orderCheckPay` and stores the returned `pay_token` as the
 * developer payload. `dealCheckOrder` then hops to the main looper, resets the retry count and
 * calls `checkNewGoogleOrder`, which posts `googlePayVerify` and consumes the purchase on success.
 * One instance, and its single `retryTimes` counter, is shared by every order.
 */
package com.common.lib.immpordersyn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.common.lib.enhancewealmpmodel.ProductDataBean;
import com.common.lib.enhancewealmpmodel.UserInfoBean;
import com.common.lib.evaluationaboardmputils.ErrorSubmitUtils;
import com.common.lib.evaluationaboardmputils.TerrorizingGreen;
import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.floorsagriculturemmpbase.GameBaseCommonApi;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;
import com.common.lib.understandactuallymmpbean.ConsumerDataBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImmpGooglePreRegisterOrderManage {
    /**
     * Created lazily on the first `getInstance` call and reused after that.
     */
    private static ImmpGooglePreRegisterOrderManage instance;

    /**
     * In the shown code it serves only as the log tag.
     */
    private String preferenceName = "preferenceName";

    // 谷歌支付流程 创建订单号
    private void getOrderId(final Context context,String product_id,ConsumerDataBean gameRoleInfo, final ImmpGooglePreRegisterOrder order) {

        // `userInfo` is dereferenced without a check, so user info must already be set before a
        // purchase is processed.
        UserInfoBean.DataBean userInfo = HilltopOverburdened.getInstance().getUserInfo();

        Map<String, String> urlParams = UrlParamsUtils.getUrlDataParams();
        urlParams.put("user_id", userInfo.getId());
        urlParams.put("token", userInfo.getToken());
        urlParams.put("gid", gameRoleInfo.getGame_id());
        urlParams.put("cp_sid", gameRoleInfo.getCpsid());
        urlParams.put("role_id", gameRoleInfo.getRole_id());
        urlParams.put("role_name", gameRoleInfo.getRole_name());
        urlParams.put("product_id", product_id);
        // The SKU is sent as both `product_id` and `product_name`, because the product data built
        // here has an empty title.
        urlParams.put("product_name", product_id);
        urlParams.put("extension", gameRoleInfo.getExtension());
        urlParams.put("adid", HilltopOverburdened.getInstance().getDeviceInfo().getAdid());
        urlParams.put("pay_channel_id", "10002");
        // The request is logged before `device_id` is added, so the logged parameters never
        // include it.
        EnteringFirst.e("谷歌支付请求  --- >  " + urlParams.toString());
        if (HilltopOverburdened.getInstance() != null
                && HilltopOverburdened.getInstance().getDeviceInfo() != null) {
            urlParams.put("device_id", HilltopOverburdened.getInstance().getDeviceInfo().getDevice_id());
        }
        HttpUtils.post("purchase/orderCheckPay", urlParams, new HttpCallBack.CallBackStringWarp() {


            @Override
            public void onFailureData(int errorNo, String msg) {
                // A failed order check is only logged: there is no retry and the order is not sent
                // for verification.
                Log.e(preferenceName, "getOrderId code=" + errorNo + "errorMessage" + msg);
            }

            @Override
            public void onResponseData(String data) {
                Log.e(preferenceName, "onResponseData getOrderId orderCheckPay " + data);

                try {
                    JSONObject resultObject = new JSONObject(data);
                    int code = resultObject.optInt("code");
                    String message = resultObject.optString("msg");
                    // Only code 1 with a non-null context moves on. For example,
                    // `{"code":1,"data":{"pay_token":"T"}}` makes "T" the developer payload. A
                    // missing `data` object leads to a `NullPointerException`, which the second
                    // catch swallows.
                    if (code == 1 && context != null) {
                        JSONObject dataJsonObject = resultObject.optJSONObject("data");
                        String orderId = dataJsonObject.optString("pay_token");

                        order.setDeveloper_payload(orderId);
                        dealCheckOrder(context, order);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is also reported through `ErrorSubmitUtils.submitError` under the
                    // "pay" category.
                    ErrorSubmitUtils.submitError("预注册 orderCheckPay" + e.getMessage(), "pay");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Shared across all orders on the singleton and reset to 0 by `dealCheckOrder` before each
     * verification.
     */
    int retryTimes = 0;

    public void checkNewGoogleOrder(final Context context, final ImmpGooglePreRegisterOrder order) {
        // A plain map is used, so this request carries only the five order fields and none of the
        // common parameters that `UrlParamsUtils` supplies to `orderCheckPay`.
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("inapp_purchase_data", order.getInapp_purchase_data());
        urlParams.put("inapp_data_signature", order.getInapp_data_signature());
        urlParams.put("consumer_data", order.getConsumer_data());
        urlParams.put("product_data", order.getProduct_data());
        urlParams.put("developer_payload", order.getDeveloper_payload());
        HttpUtils.postParams("purchase/googlePayVerify", urlParams, new HttpCallBack.CallBackStringWarp() {


            @Override
            public void onFailureData(int errorNo, String msg) {
                Log.e(preferenceName, "googlePayVerify onFailureData " + errorNo  + msg);
                // Counts failed attempts. The 1st failure makes it 1 and retries, the 2nd makes it
                // 2 and retries, and the 3rd makes it 3 and stops, so there are at most three
                // verify requests per reset.
                retryTimes++;
                if (retryTimes < 3) {
                    checkNewGoogleOrder(context, order);
                }

            }

            @Override
            public void onResponseData(String data) {
                Log.e(preferenceName, "googlePayVerify onResponseData " + data);

                try {
                    JSONObject resultObject = new JSONObject(data);
                    int code = resultObject.optInt("code");
                    String message = resultObject.optString("msg");
                    // The purchase is consumed only on code 1. Any other code is not retried, and
                    // the purchase is not consumed.
                    if (code == 1) {
                        GameBaseCommonApi.consumePre(order.getPurchaseToken());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static ImmpGooglePreRegisterOrderManage getInstance() {
        if (instance == null) {
            instance = new ImmpGooglePreRegisterOrderManage();
        }
        return instance;
    }

    public void createPreOrderInfo(Context context, Purchase purchase) {
        // With no service info or no purchase, the method returns without sending anything.
        if (HilltopOverburdened.getInstance().getServiceInfo() == null) {
            return;
        }
        if(purchase == null) {
            return;
        }

        ConsumerDataBean gameRoleInfo = new ConsumerDataBean();
        gameRoleInfo.setRole_id(HilltopOverburdened.getInstance().getServiceInfo().getRole_id());
        gameRoleInfo.setRole_name(HilltopOverburdened.getInstance().getServiceInfo().getRole_name());
        gameRoleInfo.setCpsid(HilltopOverburdened.getInstance().getServiceInfo().getSid());
        gameRoleInfo.setExtension("");

        try {
            // Only the first SKU is used. An empty SKU list throws here, and the empty catch below
            // drops the purchase silently.
            String product_id = purchase.getSkus().get(0);

            ProductDataBean productData = new ProductDataBean();
            productData.setId(product_id);
            productData.setPrice("");
            productData.setTitle("");
            productData.setPrice_amount("");
            // The currency is fixed to USD and the price fields are empty. This object also
            // replaces the globally stored product data through `setProductData`.
            productData.setPrice_currency_code("USD");
            HilltopOverburdened.getInstance().setProductData(productData);

            ImmpGooglePreRegisterOrder order = new ImmpGooglePreRegisterOrder();

            order.setInapp_purchase_data(purchase.getOriginalJson());
            order.setInapp_data_signature(purchase.getSignature());
            order.setPurchaseToken(purchase.getPurchaseToken());
            order.setProduct_data(TerrorizingGreen.toJson(productData).toString());
            order.setConsumer_data(TerrorizingGreen.toJson(gameRoleInfo).toString());
            getOrderId(context, product_id,gameRoleInfo, order);

        } catch (Exception e) {
        }
    }

    public void dealCheckOrder(final Context context, final ImmpGooglePreRegisterOrder order) {

        try {

            // The verify call is posted to the main looper whatever thread the `orderCheckPay`
            // response arrives on. The retry counter is reset there, immediately before the first
            // attempt.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    retryTimes = 0;
                    checkNewGoogleOrder(context, order);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
