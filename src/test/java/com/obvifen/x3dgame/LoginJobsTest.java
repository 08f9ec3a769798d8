/*
 * Init, login in its routes, logout and account switch, each played from the game's launcher
 * against the stand-in SDK server.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.common.lib.R;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.granitehappiestimmpui.LameRiches;
import com.common.lib.granitehappiestimmpui.PoisedSituation;
import com.common.lib.meatballsportpwidget.FloatWindowManager;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.landenia.sdk.CharacteristicAim;
import com.obvifen.t14game.X3DResUtil;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

/**
 * Runs init, each login route, logout and account switch from the game's launcher against
 * SdkServer. Most tests open the SDK's login screen through openLogin(), drive its views by
 * resource name, and play Google or Facebook answers with receiveResult. loggedIn() is the shared
 * checkpoint: it waits for the game status to change, checks its format, and returns the user id.
 * Its fields shown and logins carry over between calls, so every login in a test passes through it
 * in order. Switches set before reopen() are read by the new launcher at its start.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Two accounts, so that the login screen's dropdown has more than one name to choose from.
     */
    static final String NAME = "player01", PASSWORD = "secret1", NAME2 = "gamer002", PASSWORD2 = "hidden2",
            EMAIL = "ann@mail.example";
    private GameDriver driver;
    /**
     * The last status loggedIn() saw; starting empty, the first login status always differs from
     * it.
     */
    private String shown = "";
    /**
     * Count of logins so far; the nth login waits for at least n gift-bag requests.
     */
    private int logins;

    @Before
    public void start() {
        driver = GameDriver.start();
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void init() {
        // Init finishes in the background; the wait is for its success message under the SDK's
        // tag.
        waitFor("initSuccess", () -> ShadowLog.getLogsForTag(PlatformSdk.class.getName() + "<T14_9377>").stream()
                .anyMatch(l -> l.msg.startsWith("初始化成功")));
        assertEquals("1001", SdkServer.requests("sdk/active").get(0).get("gid"));
        // The service page address comes from the configuration the server returned at activation.
        assertEquals(SdkServer.PAGES + "service", HilltopOverburdened.getInstance().getUrlData().getService());
        assertTrue(ShadowLog.getLogsForTag("TAG_L").stream().anyMatch(l -> l.msg.startsWith("google pay")));
    }

    @Test
    public void registerThenAccountLogin() {
        String first = register(NAME, PASSWORD);
        // Account registration sends channel_id 3, guest login sends 4 and Facebook sends 2.
        assertEquals("3", SdkServer.requests("sdk/register").get(0).get("channel_id"));
        register(NAME2, PASSWORD2);
        Activity login = openLogin();
        // The name field is filled with the most recently registered account.
        assertEquals(NAME2, text(login, "et_user_name"));
        tap(login, "iv_login_name_list");
        PopupWindow accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking the first account from the dropdown must fill in that account's own saved
        // password.
        shadowOf((ListView) accounts.getContentView().findViewById(X3DResUtil.getId(login, "select_listview")))
                .clickFirstItemContainingText(NAME);
        assertEquals(PASSWORD, text(login, "et_user_psd"));
        view(login, "cb_login_protocol").performClick();
        type(login, "et_user_psd", "wrong1");
        tap(login, "tv_login");
        // The server's refusal arrives in the background and is shown as a toast.
        waitFor("refused", () -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        type(login, "et_user_psd", "");
        tap(login, "tv_login");
        // An empty password is refused on the screen itself before any request, so no wait is
        // needed.
        assertEquals(login.getString(R.string.login_psd_null), ShadowToast.getTextOfLatestToast());
        type(login, "et_user_psd", PASSWORD);
        tap(login, "tv_login");
        // The right password logs in as the first registered account.
        assertEquals(first, loggedIn());
    }

    @Test
    public void guestLogin() {
        Activity login = openLogin();
        view(login, "cb_login_protocol").performClick();
        tap(login, "visitor_login");
        loggedIn();
        assertEquals("4", SdkServer.requests("sdk/register").get(0).get("channel_id"));
    }

    @Test
    public void googleLoginThenForgotPassword() {
        googleSignIn();
        String name = HilltopOverburdened.getInstance().getUserInfo().getName();
        tap(driver.game, "game_logout");
        Activity login = openLogin();
        tap(login, "tv_forgot_psd");
        Activity forgot = next(login);
        // The reset screen is filled with the name of the account that signed in last through
        // Google.
        assertEquals(name, text(forgot, "resetpsw_username"));
        type(forgot, "resetpsw_emailaddress", EMAIL);
        tap(forgot, "getsmscode_btn");
        // The server keeps the code it mailed; the code is typed in only once the server has one.
        waitFor("code mailed", () -> SdkServer.sentCode(EMAIL) != null);
        type(forgot, "et_phonecode", SdkServer.sentCode(EMAIL));
        type(forgot, "ed_confirmpsw", "newpass1");
        tap(forgot, "confirm_change_btn");
        // After the change, the login screen opens with the new password already filled in.
        login = next(forgot);
        assertEquals("newpass1", text(login, "et_user_psd"));
        view(login, "cb_login_protocol").performClick();
        tap(login, "tv_login");
        loggedIn();
    }

    /** A Google sign-in after another account's login saves the Google account with its own password. */
    @Test
    public void googleAccountKeepsItsPasswordInTheDropdown() {
        String id = googleSignIn();
        tap(driver.game, "game_logout");
        // Another account logs in between the two Google sign-ins, so the saved list holds both
        // accounts.
        register(NAME, PASSWORD);
        googleSignIn();
        tap(driver.game, "game_logout");
        Activity login = openLogin();
        view(login, "cb_login_protocol").performClick();
        // The login screen offers the Google account with its own password, so a plain login
        // returns the Google id.
        tap(login, "tv_login");
        assertEquals(id, loggedIn());
    }

    @Test
    public void facebookLogin() {
        Activity login = openLogin();
        view(login, "cb_login_protocol").performClick();
        tap(login, "facebook_login");
        Intent request = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginManager.ACTION_LOGIN, request.getAction());
        // Answers Facebook's request with a token, user id and name, as the Facebook app would.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "fbtoken1").putExtra("user_id", "fb1").putExtra("name", "Bo"));
        loggedIn();
        assertEquals("2", SdkServer.requests("sdk/tokensignin").get(0).get("channel_id"));
    }

    @Test
    public void serviceTerms() {
        Activity login = openLogin();
        tap(login, "tv_service_protocol");
        WebView page = (WebView) view(next(login), "sdk_webview");
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(SdkServer.PAGES + "service?language="));
        // Before the device is activated there is no config, so no page.
        HilltopOverburdened.getInstance().setUrlData(null);
        tap(login, "tv_service_protocol");
        assertEquals(login.getString(R.string.device_not_active), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedTokenLogsInAgain() {
        driver.login();
        String id = loggedIn();
        // The server keeps its accounts across reopen(), so the new launcher can use the saved
        // token.
        driver.stop();
        driver = GameDriver.reopen();
        tap(driver.game, "game_login");
        assertEquals(id, loggedIn());
        assertEquals(1, SdkServer.requests("sdk/refreshToken").size());
        // A saved-token login refreshes once and opens no login screen.
        assertNull(shadowOf(driver.game).getNextStartedActivity());
    }

    @Test
    public void savedTokenRefreshThatCannotReachTheServerFailsTheLogin() throws IOException {
        driver.login();
        driver.stop();
        driver = GameDriver.reopen();
        String port = System.getProperty("http.proxyPort");
        // The socket is bound to a free port and then closed, so nothing listens there and
        // requests sent through the proxy fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            tap(driver.game, "game_login");
            waitFor("login failed", () -> ShadowLog.getLogsForTag(PlatformSdk.class.getName() + "<T14_9377>").stream()
                    .anyMatch(l -> l.msg.startsWith("登录失败")));
        } finally {
            // Restores the proxy port whether the wait passed or failed, so the stop() after the
            // test can reach the server.
            System.setProperty("http.proxyPort", port);
        }
    }

    /** An empty answer where a login awaits the user shows the network notice, on each route. */
    @Test
    public void emptyLoginAnswersShowTheNetworkNotice() {
        String notice = driver.game.getString(R.string.network_anomaly);
        // Guest login reads sdk/register, while the Facebook and Google routes read
        // sdk/tokensignin.
        SdkServer.BODIES.put("sdk/register", "");
        SdkServer.BODIES.put("sdk/tokensignin", "");
        Activity login = openLogin();
        view(login, "cb_login_protocol").performClick();
        tap(login, "visitor_login");
        waitFor("guest refused", () -> notice.equals(ShadowToast.getTextOfLatestToast()));
        // Reset so that the next wait cannot be satisfied by the previous toast.
        ShadowToast.reset();
        tap(login, "facebook_login");
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("access_token", "fbtoken1").putExtra("user_id", "fb1").putExtra("name", "Bo"));
        waitFor("Facebook refused", () -> notice.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        tap(login, "google_login");
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount("g1", "gtoken1", EMAIL, "Ann Lee", "Ann")));
        waitFor("Google refused", () -> notice.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // Silent guest login is read from the configuration at start, hence the reopen before
        // tapping login.
        SdkServer.SWITCHES.put("getSs.slmodel", 1);
        driver.stop();
        driver = GameDriver.reopen();
        tap(driver.game, "game_login");
        waitFor("silent guest refused", () -> notice.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void silentGuestLogin() {
        SdkServer.SWITCHES.put("getSs.slmodel", 1);
        driver.stop();
        driver = GameDriver.reopen();
        tap(driver.game, "game_login");
        loggedIn();
        // The silent route looks up a name by device once and then registers as a guest with
        // channel 4.
        assertEquals(1, SdkServer.requests("sdk/getNameByDevice").size());
        assertEquals("4", SdkServer.requests("sdk/register").get(0).get("channel_id"));
    }

    @Test
    public void popupsAfterLogin() {
        SdkServer.SWITCHES.put("getSs.sdk_notice", SdkServer.PAGES + "notice");
        SdkServer.SWITCHES.put("getSs.is_show_notice", 1);
        SdkServer.SWITCHES.put("user.update_app_show", 1);
        SdkServer.SWITCHES.put("getBindMobilePopupConf.state", 1);
        SdkServer.SWITCHES.put("rPCg.is_show", 1);
        SdkServer.SWITCHES.put("androidComment.is_show", "1");
        driver.stop();
        driver = GameDriver.reopen();
        driver.login();
        Map<String, Activity> opened = new HashMap<>();
        // Each pass opens at most one started screen, keyed by class name, until five different
        // classes have opened.
        waitFor("five popups", () -> {
            if (shadowOf(driver.game).peekNextStartedActivity() != null) {
                Activity popup = next(driver.game);
                opened.put(popup.getClass().getSimpleName(), popup);
            }
            return opened.size() == 5;
        });
        assertEquals(new HashSet<>(Arrays.asList("PredictablyPainted", "BalanceWas", "ContinuedOpinions",
                "RefundActivity", "PoisedSituation")), opened.keySet());
        WebView notice = (WebView) view(opened.get("PredictablyPainted"), "announcemt_webview");
        String token = HilltopOverburdened.getInstance().getUserInfo().getToken();
        // The notice page is loaded with the user's token as its first query parameter.
        assertTrue(shadowOf(notice).getLastLoadedUrl().startsWith(SdkServer.PAGES + "notice?token=" + token + "&"));
        assertEquals("Notice", text(opened.get("RefundActivity"), "refund_title"));
    }

    /** A high rating opens nothing while the rating's settings are not loaded, or when no app opens its page. */
    @Test
    public void highRatingStaysWithoutSettingsOrAnAppForItsPage() {
        SdkServer.SWITCHES.put("androidComment.is_show", "1");
        SdkServer.SWITCHES.put("androidComment.copy_switch", 1);
        driver.login();
        Activity rating = next(driver.game);
        ((GridView) view(rating, "comment_gridview")).performItemClick(null, 4, 4);
        tap(rating, "comment_bottom_imageview");
        Activity copy = next(rating);
        // With this set, starting an intent that no app resolves fails as on a device, so the page
        // cannot open and the copy screen must stay.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(copy, "comment_bottom_imageview");
        assertFalse(copy.isFinishing());

        // Without the rating's settings, a freshly built rating screen must also stay open after a
        // high rating.
        HilltopOverburdened.getInstance().setAndroidCommentBean(null);
        rating = Robolectric.buildActivity(PoisedSituation.class).setup().get();
        ((GridView) view(rating, "comment_gridview")).performItemClick(null, 4, 4);
        tap(rating, "comment_bottom_imageview");
        assertFalse(rating.isFinishing());
    }

    @Test
    public void logout() {
        SdkServer.SWITCHES.put("iosComment.is_show", "1");
        // An after_hide of 600 keeps the gift bag showing until the logout.
        SdkServer.SWITCHES.put("iosComment.after_hide", "600");
        driver.login();
        loggedIn();
        int gift = X3DResUtil.getId(driver.game, "gift_round_iv");
        waitFor("gift bag shown", () -> driver.game.findViewById(gift) != null);
        // Saved so the test can show afterwards that the server no longer accepts it.
        String token = HilltopOverburdened.getInstance().getUserInfo().getToken();
        tap(driver.game, "game_logout");
        assertEquals("Logged out", driver.status());
        assertFalse(FloatWindowManager.isWindowShowing());
        assertNull(driver.game.findViewById(gift));
        String[] answer = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Posts with the old token; the server must answer with code -1.
        HttpUtils.post("sdk/getBindState", params, new HttpCallBack.CallBackStringWarp() {
            public void onResponseData(String response) {
                answer[0] = response;
            }

            public void onFailureData(int code, String message) {
                answer[0] = message;
            }
        });
        waitFor("old token tried", () -> answer[0] != null);
        assertTrue(answer[0], answer[0].startsWith("{\"code\":-1"));
        // After logout, the game's login button opens the login screen again.
        openLogin();
    }

    @Test
    public void accountSwitch() {
        driver.login();
        loggedIn();
        // The user centre is built directly, with an intent aimed at its class.
        Activity centre = Robolectric.buildActivity(LameRiches.class, new Intent(driver.game, LameRiches.class)).setup().get();
        tap(centre, "ll_switch_account");
        // The switch logs out through the game's listener, which is only seen once the status
        // changes.
        waitFor("logged out", () -> driver.status().equals("Logged out"));
        assertFalse(FloatWindowManager.isWindowShowing());
        openLogin();
    }

    @Test
    public void accountSwitchWithoutAListenerOnlyClosesTheCentre() {
        driver.login();
        loggedIn();
        // With no listener set, the switch can only close the centre; the user stays logged in.
        CharacteristicAim.getInstance().immpsetOnFloatAccountChangeListener(null);
        Activity centre = Robolectric.buildActivity(LameRiches.class, new Intent(driver.game, LameRiches.class)).setup().get();
        tap(centre, "ll_switch_account");
        assertTrue(centre.isFinishing() && HilltopOverburdened.getInstance().isLogin());
    }

    /** Registers on the registration screen, from the login screen, then logs out; returns the user id. */
    private String register(String name, String password) {
        tap(openLogin(), "ll_register");
        // The registration screen is started from the game, not from the login screen.
        Activity register = next(driver.game);
        type(register, "et_user_name", name);
        type(register, "et_user_psd", password);
        type(register, "et_user_psd2", password);
        view(register, "cb_protocol").performClick();
        tap(register, "tv_register");
        // Registering logs the new account in; the logout afterwards leaves the game ready for the
        // next login.
        String id = loggedIn();
        tap(driver.game, "game_logout");
        return id;
    }

    /** Google sign-in from the login screen, the test playing Google's answer; returns the user id. */
    private String googleSignIn() {
        Activity login = openLogin();
        view(login, "cb_login_protocol").performClick();
        tap(login, "google_login");
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT,
                new GoogleSignInAccount("g1", "gtoken1", EMAIL, "Ann Lee", "Ann")));
        return loggedIn();
    }

    private Activity openLogin() {
        tap(driver.game, "game_login");
        Activity login = next(driver.game);
        // Checks that the screen opened is the SDK's login screen class.
        assertEquals("CurProblematical", login.getClass().getSimpleName());
        return login;
    }

    /** Waits for a new login result in the game; checks the float ball and the gift-bag request; returns the user id. */
    private String loggedIn() {
        // The status must differ from the last one seen, so an earlier login's status does not
        // count.
        waitFor("login result", () -> !driver.status().equals(shown) && driver.status().contains("user_id"));
        shown = driver.status();
        // For example "code = 1\ntoken = ab12\nuser_id = 57\n" matches; code must be 0 or 1 and
        // user_id digits only.
        assertTrue(shown, shown.matches("code = [01]\ntoken = \\w+\nuser_id = \\d+\n"));
        // Copied into a local variable so the lambda can capture it.
        int n = ++logins;
        // Requests accumulate within a test, so the nth login needs at least n gift-bag requests.
        waitFor("gift bag asked", () -> SdkServer.requests("sdk/iosComment").size() >= n);
        assertTrue(FloatWindowManager.isWindowShowing());
        // Extracts the digits after "user_id = ", for example "57".
        return shown.replaceAll("(?s).*user_id = (\\d+).*", "$1");
    }
}
