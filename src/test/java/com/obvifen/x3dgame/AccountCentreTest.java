/*
 * The float ball and the account centre it leads to, played from the game's launcher after a
 * login: the bind rows and their screens, the service and privacy pages, the language switch and
 * the SDK's destroy. Provider sign-ins are played by answering the screen that started them.
 */
package com.obvifen.x3dgame;

import static com.obvifen.x3dgame.GameDriver.next;
import static com.obvifen.x3dgame.GameDriver.tap;
import static com.obvifen.x3dgame.GameDriver.text;
import static com.obvifen.x3dgame.GameDriver.type;
import static com.obvifen.x3dgame.GameDriver.view;
import static com.obvifen.x3dgame.GameDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.common.lib.evaluationaboardmputils.LanguageLocalUtils;
import com.common.lib.granitehappiestimmpui.LameRiches;
import com.common.lib.meatballsportpwidget.FloatBallView;
import com.common.lib.meatballsportpwidget.FloatBigView;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.landenia.sdk.CharacteristicAim;
import com.obvifen.t14game.X3DResUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {
    /**
     * The label a bind row shows once that account is bound.
     */
    private static final String BOUND = "【Bound】";
    private GameDriver driver;
    /**
     * Replaced by each openCentre; after a language switch, get() returns the activity that was
     * re-created.
     */
    private ActivityController<LameRiches> centre;

    @Before
    public void start() {
        driver = GameDriver.start();
    }

    @After
    public void stop() {
        if (driver != null) {
            driver.stop();
        }
    }

    /** The float window of this type that FloatWindowManager added to the WindowManager, or null. */
    private <T extends View> T floatWindow(Class<T> type) {
        // Robolectric's WindowManager shadow lists every view added as a window, which is where
        // the float ball and menu live.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(driver.game.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (type.isInstance(window)) {
                return type.cast(window);
            }
        }
        return null;
    }

    /** Taps the ball (while it shows) and the menu's icon; the centre, once the bind state labels its rows. */
    private LameRiches openCentre() {
        // The ball shows only while collapsed; after the first opening the menu may still be up,
        // so the ball tap is skipped then.
        if (floatWindow(FloatBallView.class) != null) {
            floatWindow(FloatBallView.class).performClick();
            waitFor("the menu replaces the ball", () -> floatWindow(FloatBallView.class) == null);
        }
        floatWindow(FloatBigView.class).findViewWithTag("sy_big_float_iv").performClick();
        // The centre is built from the intent the menu started; setup runs it through create,
        // start and resume.
        centre = Robolectric.buildActivity(LameRiches.class, shadowOf(driver.game).getNextStartedActivity()).setup();
        // Until the bind state arrives from the server, the rows lack their bracketed labels, and
        // checks on them would race.
        waitFor("bind state", () -> text(centre.get(), "tv_phone_bind").startsWith("【"));
        return centre.get();
    }

    /** Plays the provider: answers the sign-in screen that this screen started last. */
    private static void answer(Activity screen, Intent result) {
        // Gives RESULT_OK and the provider's data to the screen's onActivityResult for the sign-in
        // it started, as the provider would.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void floatBallOpensCentreAndGoesOnLogout() throws IOException {
        driver.login();
        assertNotNull(floatWindow(FloatBallView.class));
        LameRiches shown = openCentre();
        // The user-id row shows the account's name.
        assertEquals(HilltopOverburdened.getInstance().getUserInfo().getName(), text(shown, "tv_user_id"));
        assertEquals("【Bind now】", text(shown, "tv_google_bind"));
        // The platform bind row is hidden for this kind of login; compare
        // bindPlatformAccountToGoogleLogin.
        assertFalse(view(shown, "ll_platform_bind").isShown());
        GameDriver.screenshot(shown.getWindow().getDecorView(), "account-centre");
        tap(driver.game, "game_logout");
        // Logout removes the float menu.
        assertNull(floatWindow(FloatBigView.class));
    }

    @Test
    public void ballShownWithTheApplicationContextOpensCentre() {
        driver.login();
        CharacteristicAim.getInstance().immphideFloatView(driver.game);
        // Shown again with the application context instead of an activity, the ball still opens
        // the centre; the start then lands on the application.
        CharacteristicAim.getInstance().showFloatView(RuntimeEnvironment.getApplication());
        floatWindow(FloatBallView.class).performClick();
        waitFor("the menu replaces the ball", () -> floatWindow(FloatBallView.class) == null);
        floatWindow(FloatBigView.class).findViewWithTag("sy_big_float_iv").performClick();
        assertEquals(LameRiches.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noBallWhenTheConfigSwitchesItOff() {
        // With ball_switch 0 the game is reopened, so the switch is read on the next start.
        SdkServer.SWITCHES.put("getSs.ball_switch", 0);
        driver.stop();
        driver = GameDriver.reopen();
        driver.login();
        assertNull(floatWindow(FloatBallView.class));
    }

    @Test
    public void bindPhone() {
        driver.login();
        tap(openCentre(), "tv_phone_bind");
        Activity phone = next(centre.get());
        // The area-code list opens as a popup window; tapping position 1 selects an area code.
        tap(phone, "select_ll");
        waitFor("area codes", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow codes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) codes.getContentView().findViewById(X3DResUtil.getId(phone, "select_listview"))).performItemClick(null, 1, 1);
        type(phone, "et_user_name", "7700900123");
        tap(phone, "getsmscode_btn");
        // The server records the code under the chosen area code joined to the typed number.
        waitFor("SMS code", () -> SdkServer.sentCode("+447700900123") != null);
        type(phone, "et_user_psd", SdkServer.sentCode("+447700900123"));
        tap(phone, "confirmtext");
        waitFor("phone bound", phone::isFinishing);
        assertEquals("Binding successful", ShadowToast.getTextOfLatestToast());
        // Once bound, the phone row shows the bound label when the centre is opened again.
        assertEquals(BOUND, text(openCentre(), "tv_phone_bind"));
    }

    @Test
    public void bindEmail() {
        driver.login();
        tap(openCentre(), "tv_mail_bind");
        Activity send = next(centre.get());
        // The e-mail screen shows the account name, then each step opens the next screen.
        assertEquals(HilltopOverburdened.getInstance().getUserInfo().getName(), text(send, "tv_send_emailcode"));
        type(send, "et_send_email", "kim@mail.example");
        tap(send, "btn_send_email");
        Activity verify = next(send);
        type(verify, "et_verifyemailcode", SdkServer.sentCode("kim@mail.example"));
        tap(verify, "verifyemailcode_btn");
        Activity done = next(verify);
        assertEquals("kim@mail.example", text(done, "finish_emali_text"));
        tap(done, "finish_emali_button");
        assertEquals(BOUND, text(openCentre(), "tv_mail_bind"));
    }

    @Test
    public void bindGoogleAndFacebookThenBoundRowsIgnoreTaps() {
        driver.login();
        tap(openCentre(), "tv_google_bind");
        answer(centre.get(), new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT,
                new GoogleSignInAccount("g1", "gtoken1", "kim@gmail.example", "Kim", "Kim")));
        waitFor("Google bound", centre.get()::isFinishing);
        tap(openCentre(), "tv_facebook_bind");
        answer(centre.get(), new Intent().putExtra("access_token", "fbtoken1").putExtra("user_id", "fb1"));
        waitFor("Facebook bound", centre.get()::isFinishing);
        List<Map<String, String>> binds = SdkServer.requests("sdk/bindThirdUser");
        // Google binds on channel 1 and Facebook on channel 2, each with its provider token as
        // id_token.
        assertEquals("gtoken1 1 fbtoken1 2", binds.get(0).get("id_token") + " " + binds.get(0).get("channel_id")
                + " " + binds.get(1).get("id_token") + " " + binds.get(1).get("channel_id"));
        LameRiches again = openCentre();
        assertEquals(BOUND + BOUND, text(again, "tv_google_bind") + text(again, "tv_facebook_bind"));
        tap(again, "tv_google_bind");
        tap(again, "tv_facebook_bind");
        // Taps on rows already bound start no screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void bindPlatformAccountToGoogleLogin() {
        tap(driver.game, "game_login");
        Activity login = next(driver.game);
        // The protocol checkbox is ticked first, or the Google button does not sign in.
        view(login, "cb_login_protocol").performClick();
        tap(login, "google_login");
        answer(login, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT,
                new GoogleSignInAccount("g2", "gtoken2", "lee@gmail.example", "Lee", "Lee")));
        // A finished login shows the user_id pair in the status line through
        // PlatformHelper.loginResult.
        waitFor("Google login", () -> driver.status().contains("user_id"));
        LameRiches shown = openCentre();
        // For a Google login the platform row offers to link a platform account.
        assertEquals("【Link account】", text(shown, "tv_platform_bind"));
        tap(shown, "tv_platform_bind");
        Activity bind = next(shown);
        // A single tap starts exactly one bind screen.
        assertNull("a second bind screen", shadowOf(shown).getNextStartedActivity());
        type(bind, "et_user_name", "leeplayer");
        type(bind, "et_user_psd", "secret1");
        tap(bind, "tv_bind_platform");
        waitFor("platform account bound", bind::isFinishing);
        // After the link the user-id row shows the platform account's name.
        assertEquals("leeplayer" + BOUND, text(openCentre(), "tv_user_id") + text(centre.get(), "tv_platform_bind"));
    }

    @Test
    public void serviceAndPrivacyPages() {
        driver.login();
        LameRiches shown = openCentre();
        tap(shown, "ll_custom_service");
        WebView page = (WebView) view(next(shown), "sdk_webview");
        // The service page carries the user's token, as the offline support route does.
        assertEquals(SdkServer.PAGES + "support?from=sdk&token=" + HilltopOverburdened.getInstance().getUserInfo().getToken(),
                shadowOf(page).getLastLoadedUrl());
        tap(shown, "tv_privace_protocol");
        page = (WebView) view(next(shown), "sdk_webview");
        // The privacy page gets the current language, en_US here.
        assertEquals(SdkServer.PAGES + "privacy?language=en_US", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void languageSwitchRecreatesOpenScreens() {
        driver.login();
        LameRiches before = openCentre();
        // The switch stores zh_TW and re-creates the open centre, so get() now returns a new
        // activity with the Traditional Chinese locale.
        CharacteristicAim.getInstance().immplanguageSwitch(before, "zh_TW");
        GameDriver.idle();
        assertEquals("zh_TW", LanguageLocalUtils.getLanguageLocal(before));
        assertNotSame(before, centre.get());
        assertEquals(Locale.TRADITIONAL_CHINESE, centre.get().getResources().getConfiguration().locale);
    }

    @Test
    public void destroyRemovesFloatWindowsAndClearsSdk() {
        driver.login();
        assertNotNull(floatWindow(FloatBallView.class));
        // Stopping the game destroys the SDK, which removes the ball and clears login, url data
        // and user info.
        driver.stop();
        assertNull(floatWindow(FloatBallView.class));
        HilltopOverburdened sdk = HilltopOverburdened.getInstance();
        assertEquals("false null null", sdk.isLogin() + " " + sdk.getUrlData() + " " + sdk.getUserInfo());
        driver = null;
    }
}
