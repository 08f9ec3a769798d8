/*
 * The pay jobs from the game's pay button: offline top-up, the order and its refusals, the Google
 * route (the stand-in store answers unpaid; a test plays it paid or cancelled), the platform-coin
 * route, and the recovery and resync that the server-login report starts.
 */
package com.common.lib.floorsagriculturemmpbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.common.lib.R;
import com.common.lib.contingentventurepdialog.CoinGuidePayDialog;
import com.common.lib.contingentventurepdialog.CoinConfirmPayDialog;
import com.common.lib.contingentventurepdialog.OfflinePaymentDialog;
import com.common.lib.enhancewealmpmodel.ProductDataBean;
import com.common.lib.immpordersyn.ImmpGooglePreRegisterOrderManage;
import com.common.lib.immpordersyn.ImmpSupplement;
import com.common.lib.immpordersyn.PurchasesBean;
import com.common.lib.simplestkeyimmpweb.BackboneSealed;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;
import com.landenia.sdk.CharacteristicAim;
import com.obvifen.t14game.X3DResUtil;
import com.obvifen.x3dgame.GameDriver;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

// By name: the store route runs last, since its verified orders leave the order sync's timers running.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PayJobsTest {
    /**
     * The log tag under which the platform adapter writes its pay and report results; the tests
     * match its messages by substring.
     */
    private static final String GAME = "com.obvifen.x3dgame.PlatformSdk<T14_9377>";
    private GameDriver driver = GameDriver.start();

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Fills the product id field, which GameActivity.onClick passes to _QdopenPay as ext1, then
     * taps pay.
     */
    private void pay(String product) {
        GameDriver.type(driver.game, "game_product_id", product);
        GameDriver.tap(driver.game, "game_pay");
    }

    /**
     * The text is read from the game's resources, so the toast matches in whatever language the
     * game shows.
     */
    private void toast(int id) {
        String text = driver.game.getString(id);
        GameDriver.waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /**
     * Only the most recent dialog is checked, so an older dialog that lies under a newer one never
     * matches.
     */
    private <T extends Dialog> T dialog(Class<T> type) {
        GameDriver.waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static void tap(Dialog dialog, String id) {
        // performClick returns true only when the view has a click listener, so a dead button
        // fails here. The idle call afterwards runs the work the click posted.
        assertTrue(dialog.findViewById(X3DResUtil.getId(dialog.getContext(), id)).performClick());
        GameDriver.idle();
    }

    private Intent started() {
        // Pops the oldest activity start not yet read; null once every start has been taken.
        return shadowOf(driver.game).getNextStartedActivity();
    }

    private static List<String> logs(String tag, String part) {
        // Gives the log messages of one tag that contain the part, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).filter(m -> m.contains(part))
                .collect(Collectors.toList());
    }

    private static Purchase purchase(String orderId, String sdkOrder, String token, String product) throws JSONException {
        return new Purchase("{\"orderId\":\"" + orderId + "\",\"purchaseToken\":\"" + token + "\",\"productId\":\""
                + product + "\",\"obfuscatedProfileId\":\"" + sdkOrder + "\"}", "sig-" + token);
    }

    /** The store's answer to the billing flow, as the real store would hand it to the SDK. */
    private static void storeAnswers(int code, Purchase... bought) {
        ((GameBaseCommonApi) CharacteristicAim.getInstance()).purchasesUpdatedListener
                .onPurchasesUpdated(new BillingResult(code), bought.length == 0 ? null : List.of(bought));
    }

    @Test
    public void offlineTopUpOpensItsPageOrTheSupportPage() {
        // Logging in first matters because the pay button refuses before login (see
        // payIsRefusedBeforeLoginAndWithoutProduct).
        driver.login();
        // is_show 1 makes the pay button open the offline top-up dialog instead of placing an
        // order.
        SdkServer.SWITCHES.put("discountPop.is_show", 1);
        pay("gold_60");
        tap(dialog(OfflinePaymentDialog.class), "offinepay_btn");
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // With go_away_url set, the dialog's button opens that address in a browser through
        // ACTION_VIEW.
        assertEquals(SdkServer.PAGES + "topup", browser.getDataString());

        // An empty go_away_url sends the player to the support page in the SDK's web screen
        // instead, with the user's token in its url.
        SdkServer.SWITCHES.put("discountPop.go_away_url", "");
        pay("gold_300");
        tap(dialog(OfflinePaymentDialog.class), "offinepay_btn");
        Intent support = started();
        assertEquals(BackboneSealed.class.getName(), support.getComponent().getClassName());
        assertEquals(SdkServer.PAGES + "support?from=sdk&token=" + HilltopOverburdened.getInstance().getUserInfo().getToken(),
                support.getStringExtra("url"));
        // Neither offline path ever asks the server to create an order.
        assertTrue(SdkServer.requests("purchase/orderCheckPay").isEmpty());
    }

    private static PurchasesBean order(String id, String signature) {
        // Only the order id and signature are set, so each entry tests one of the two keys that
        // upDateOrder can match on.
        PurchasesBean bean = new PurchasesBean();
        bean.setOrderid(id);
        bean.setDataSignature(signature);
        return bean;
    }

    /** An order update replaces the entries its signature or order id matches, passing over entries without them. */
    @Test
    public void orderUpdatePassesOverEntriesWithoutSignatureOrOrderId() {
        ImmpSupplement orders = ImmpSupplement.getInstance();
        // One entry with an empty signature and one with a null signature; neither can match by
        // signature.
        orders.createAndAddOrder(order("SO-1", ""));
        orders.createAndAddOrder(order("SO-2", null));
        // With no signatures to match, the update finds SO-1 by its order id and stores sig-1 on
        // it.
        orders.upDateOrder(order("SO-1", "sig-1"));
        assertEquals("sig-1", orders.byPlatFormOrderGetOrder("SO-1").getDataSignature());
        // This entry has a signature but no order id, so an update keyed by order id has to pass
        // over it without failing.
        orders.addListOrderNoPlatformOrder(order(null, "sig-3"));
        // The new signature sig-1b matches nothing, yet SO-1 is still found by its order id and
        // replaced.
        orders.upDateOrder(order("SO-1", "sig-1b"));
        assertEquals("sig-1b", orders.byPlatFormOrderGetOrder("SO-1").getDataSignature());
        // Three entries show that both updates replaced an entry and neither added one.
        assertEquals(3, orders.getList().size());
    }

    @Test
    public void payIsRefusedBeforeLoginAndWithoutProduct() {
        // Before login the pay button only shows a toast.
        pay("gold_60");
        toast(R.string.please_login_first);
        driver.login();
        // An empty product id is refused even after login.
        pay("");
        toast(R.string.commodity_id_cannot_be_empty);
        // Neither refusal reached the server's order request.
        assertTrue(SdkServer.requests("purchase/orderCheckPay").isEmpty());
    }

    @Test
    public void storeRouteUnpaidThenPaidOnceThenCancelled() throws JSONException {
        driver.login();
        pay("gold_60");
        // The toast means the store does not know gold_60 yet, so the store route stops unpaid.
        // The order is still created and kept.
        toast(R.string.produce_id_not_config);
        String order = HilltopOverburdened.getInstance().getOrderId();
        // The SDK's new order id is the one sent with the getSwitch request.
        assertEquals(order, SdkServer.requests("PlatformCoin/getSwitch").get(0).get("order_id"));
        PurchasesBean stored = ImmpSupplement.getInstance().byPlatFormOrderGetOrder(order);
        assertEquals("gold_60", stored.getProductId());
        // The stored order keeps the product and its price 0.99 from the server's answer.
        assertEquals("0.99", stored.getProduct_price());

        // The store, as a test plays it: it knows the product and the user pays for it.
        ProductDataBean product = new ProductDataBean();
        product.setId("gold_60");
        // Giving the SDK product data whose id matches is how the test makes the store know the
        // product.
        HilltopOverburdened.getInstance().setProductData(product);
        // The server's verify treats this order as paid.
        SdkServer.PAID.add(order);
        Purchase bought = purchase("GPA.1", order, "pt1", "gold_60");
        // Code 0 is BillingResponseCode.OK, the store reporting a completed purchase.
        storeAnswers(0, bought);
        // One revenue event whose message contains the order id, then the purchase is consumed.
        GameDriver.waitFor("revenue", () -> logs("Adjust", order).size() == 1);
        GameDriver.waitFor("consumed", () -> !logs("GameBaseCommonApi", "onConsumeResponse").isEmpty());
        assertEquals(1, logs(GAME, "支付成功---> amount=0.99").size());
        // A verified and consumed order is removed from the stored orders.
        assertEquals(null, ImmpSupplement.getInstance().byPlatFormOrderGetOrder(order));
        // The same purchase verified again is not reported again.
        storeAnswers(0, bought);
        // The repeated answer is verified and consumed again, but the revenue count stays at 1.
        GameDriver.waitFor("second verify", () -> SdkServer.requests("purchase/googlePayVerify").size() == 2);
        GameDriver.waitFor("consumed again", () -> logs("GameBaseCommonApi", "onConsumeResponse").size() == 2);
        assertEquals(1, logs("Adjust", order).size());

        // Clearing the toasts makes the next wait see the new order's toast, which has the same
        // text as the earlier one.
        ShadowToast.reset();
        pay("gold_300");
        GameDriver.waitFor("second order", () -> SdkServer.requests("PlatformCoin/getSwitch").size() == 2);
        toast(R.string.produce_id_not_config);
        // Code 1 is BillingResponseCode.USER_CANCELED; with no purchases the listener gets a null
        // list.
        storeAnswers(1);
        toast(R.string.purchase_cancel);
        // A cancelled purchase is logged as a failure once.
        assertEquals(1, logs(GAME, "支付失败").size());
    }

    @Test
    public void platformCoinConfirmUnpaidThenPaidOrGuide() {
        driver.login();
        // getSwitch type 2 sends the pay button down the platform-coin route, which opens the
        // confirm dialog.
        SdkServer.SWITCHES.put("getSwitch.type", 2);
        pay("gold_60");
        CoinConfirmPayDialog confirm = dialog(CoinConfirmPayDialog.class);
        assertEquals("0", ((android.widget.TextView) confirm.findViewById(X3DResUtil.getId(driver.game, "coin_balance"))).getText().toString());
        // With a balance of 0 the confirm sends coinConfirmPay, but the dialog stays open because
        // nothing was paid.
        tap(confirm, "l_icon_image");
        GameDriver.waitFor("coin pay", () -> SdkServer.requests("PlatformCoin/coinConfirmPay").size() == 1);
        assertTrue(confirm.isShowing());
        String user = HilltopOverburdened.getInstance().getUserInfo().getId();
        // After the user gets 5 coins the same confirm succeeds and closes the dialog. gold_60
        // costs 1 coin here: 5 − 1 = 4.
        SdkServer.COINS.put(user, 5);
        tap(confirm, "l_icon_image");
        GameDriver.waitFor("paid in coins", () -> !confirm.isShowing());
        assertEquals(4, (int) SdkServer.COINS.get(user));

        // comfirm_pop 2 replaces the confirm dialog with the guide dialog, whose button opens the
        // coin page in a browser.
        SdkServer.SWITCHES.put("getCoinInfo.comfirm_pop", 2);
        pay("gold_300");
        tap(dialog(CoinGuidePayDialog.class), "make_sure_image");
        assertEquals(SdkServer.PAGES + "coin", started().getDataString());
    }

    @Test
    public void serverLoginRecoversAndResyncsStoredOrders() throws Exception {
        driver.login();
        pay("gold_60");
        // The gold_60 order is stored with no purchase, as on the store route; it is the only one
        // expected to be left.
        toast(R.string.produce_id_not_config);
        // Two purchases the store sold in this run whose verify could not reach the server.
        for (String p : new String[] {"gold_300", "gold_980"}) {
            // Each purchase carries its SDK order id "SO-" + product and a token "pt-" + product.
            // The stored bean keeps the purchase JSON, signature and token, so the order can be
            // verified again without the store.
            Purchase bought = purchase("GPA." + p, "SO-" + p, "pt-" + p, p);
            PurchasesBean bean = new PurchasesBean();
            bean.setOrderid("SO-" + p);
            bean.setProductId(p);
            bean.setProduct_price("4.99");
            bean.setPurchaseData(bought.getOriginalJson());
            bean.setDataSignature(bought.getSignature());
            bean.setPurchaseToken(bought.getPurchaseToken());
            ImmpSupplement.getInstance().createAndAddOrder(bean);
        }
        // The next run of the app: a new process, whose order sync starts afresh.
        driver.stop();
        driver = GameDriver.start();
        // The order sync's singleton and its static index live on in the same JVM, so the test
        // clears both through reflection. getInstance then reloads the three stored orders.
        Field single = ImmpSupplement.class.getDeclaredField("mInstance");
        single.setAccessible(true);
        single.set(null, null);
        ImmpSupplement.curBudanindex = 0;
        assertEquals(3, ImmpSupplement.getInstance().getList().size());
        // Here the server matches the recovered purchases as paid by their tokens.
        SdkServer.PAID.addAll(List.of("pt-gold_300", "pt-gold_980"));
        driver.login();
        // The server-login report is what starts the recovery of stored orders.
        GameDriver.tap(driver.game, "game_enter_server");
        GameDriver.waitFor("server login", () -> !logs(GAME, "区服登录数据上报成功").isEmpty());
        // Each recovered order is reported exactly once and then consumed.
        GameDriver.waitFor("both resynced and reported once", () -> logs("Adjust", "SO-gold_300").size() == 1
                && logs("Adjust", "SO-gold_980").size() == 1);
        GameDriver.waitFor("both consumed", () -> logs("GameBaseCommonApi", "onConsumeResponse").size() >= 2);
        List<PurchasesBean> left = ImmpSupplement.getInstance().getList();
        assertEquals(1, left.size());
        // Only the order that had no purchase stays stored.
        assertEquals("gold_60", left.get(0).getProductId());

        // A pre-register reward the store holds with no order id.
        SdkServer.PAID.add("pt-pre");
        // A pre-register purchase has neither orderId nor profile id, so the SDK has to create an
        // order for it before it can verify and consume.
        ImmpGooglePreRegisterOrderManage.getInstance().createPreOrderInfo(driver.game,
                new Purchase("{\"purchaseToken\":\"pt-pre\",\"productId\":\"gold_pre\"}", "sig-pre"));
        GameDriver.waitFor("pre-register consumed", () -> !logs("GameBaseCommonApi", "consumePre 0 purchaseToken=pt-pre").isEmpty());
        Map<String, String> order = SdkServer.requests("purchase/orderCheckPay").get(0);
        // That created order uses pay channel 10002 and the purchase's product.
        assertEquals("10002", order.get("pay_channel_id"));
        assertEquals("gold_pre", order.get("product_id"));
    }
}
