/*
 * Rules the jobs rest on: the answer converters, the common request params and the page signature,
 * and the count that limits the bind-phone reminder.
 */
package com.common.lib.evaluationaboardmputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.common.lib.enhancewealmpmodel.AndroidCommentBean;
import com.common.lib.enhancewealmpmodel.UserInfoBean;
import com.common.lib.enhancewealmpmodel.UrlDataBean;
import com.common.lib.granitehappiestimmpui.ContinuedOpinions;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;
import com.obvifen.x3dgame.GameDriver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

/**
 * Runs under Robolectric so that Uri, MessageDigest over real bytes and the shadows of started
 * activities behave as on a device without one. Only the tests that start a GameDriver set the
 * driver field; the converter test leaves it null.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {
    private GameDriver driver;

    @After
    public void stop() {
        // The converter test never starts a game, so stopping without this check would throw after
        // it.
        if (driver != null) {
            driver.stop();
        }
    }

    @Test
    public void convertersKeepTheDataOfACode1AnswerAndOnlyCodeAndMessageOfAFailure() {
        // A code 1 answer keeps its data object. Note token_expire 4102444800 is above
        // Integer.MAX_VALUE (2147483647), so the getter must return a long for the asserted
        // 4102444800L to hold.
        UserInfoBean user = JsonConvertUtils.jsonConverGameUserInfoBean("{\"code\":1,\"msg\":\"ok\",\"data\":"
                + "{\"id\":\"100001\",\"token\":\"t1\",\"token_expire\":4102444800,\"update_app_force\":\"1\"}}");
        assertEquals(1, user.getCode());
        assertEquals("100001", user.getData().getId());
        assertEquals("t1", user.getData().getToken());
        assertEquals(4102444800L, user.getData().getToken_expire());
        // A refusal carries only code and msg; the converter leaves data null rather than building
        // an empty bean.
        UserInfoBean refused = JsonConvertUtils.jsonConverGameUserInfoBean("{\"code\":0,\"msg\":\"Wrong password\"}");
        assertEquals(0, refused.getCode());
        assertEquals("Wrong password", refused.getMsg());
        assertNull(refused.getData());

        AndroidCommentBean rating = JsonConvertUtils.jsonConverAndroidCommentBean("{\"code\":1,\"data\":"
                + "{\"star_heigh_grade_code\":\"RATE5\",\"star_low_grade_code\":\"RATE1\"}}");
        assertEquals("RATE5", rating.getData().getStar_heigh_grade_code());
        assertEquals("RATE1", rating.getData().getStar_low_grade_code());
        // Even when the answer holds a data object, a code other than 1 (here -1) gives null data,
        // so callers must check the code or null before reading fields.
        assertNull(JsonConvertUtils.jsonConverAndroidCommentBean("{\"code\":-1,\"data\":{}}").getData());

        // A config without pop_sort keeps its data; isPortait is its own field.
        UrlDataBean config = JsonConvertUtils.jsonConverActiveUrlInfo("{\"code\":1,\"msg\":\"ok\",\"data\":"
                + "{\"service\":\"terms\",\"isPortait\":\"1\",\"show_login_channel\":\"2\"}}");
        // The code and the service field survive although the answer has no pop_sort, and
        // isPortait comes through as the string "1".
        assertEquals(1, config.getCode());
        assertEquals("terms", config.getData().getService());
        assertEquals("1", config.getData().getIsPortait());
    }

    @Test
    public void requestsCarryTheCommonParamsAndTheUserOnceLoggedInAndPagesASignedStamp() throws Exception {
        // The common params are read only after the game has started the SDK; before any login
        // they hold the ids pid 1, gid and game_id 1001, company_id 1 and no user.
        driver = GameDriver.start();
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        assertEquals(Arrays.asList("1", "1001", "1001", "1"), Arrays.asList(params.get("pid"), params.get("gid"),
                params.get("game_id"), params.get("company_id")));
        assertFalse(params.containsKey("user_id") || params.containsKey("token"));

        // After login the same call adds the logged-in user's id and token, read back from the
        // HilltopOverburdened singleton.
        driver.login();
        UserInfoBean.DataBean user = HilltopOverburdened.getInstance().getUserInfo();
        params = UrlParamsUtils.getUrlDataParams();
        assertEquals(user.getId(), params.get("user_id"));
        assertEquals(user.getToken(), params.get("token"));

        // addWapParams takes a path under PAGES and returns a query the test resolves against
        // HOST. The page itself, with a language appended, becomes redirect_uri. The stamp must
        // satisfy vsign = lowercase hex MD5 of vtimestamp followed by vrand; "%032x" pads with
        // zeros, so a digest whose first byte is 0 still compares as 32 characters.
        Uri page = Uri.parse(SdkServer.HOST + UrlParamsUtils.addWapParams(SdkServer.PAGES + "user?from=sdk", driver.game));
        assertEquals(user.getToken(), page.getQueryParameter("token"));
        assertTrue(page.getQueryParameter("redirect_uri").startsWith(SdkServer.PAGES + "user?from=sdk&language="));
        byte[] md5 = MessageDigest.getInstance("MD5").digest((page.getQueryParameter("vtimestamp")
                + page.getQueryParameter("vrand")).getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), page.getQueryParameter("vsign"));
    }

    /** Asks for the reminder's settings as a login does; true when the reminder opened. */
    private boolean remind() {
        // Clearing the bean first makes the wait below see this request's answer; otherwise the
        // previous answer would end the wait at once.
        HilltopOverburdened.getInstance().setBindMobileBean(null);
        BindMobileUtils.getBindMobilePopupConf(HilltopOverburdened.getInstance().getUserInfo().getToken(), driver.game);
        GameDriver.waitFor("reminder settings", () -> HilltopOverburdened.getInstance().getBindMobileBean() != null);
        // getNextStartedActivity pops the oldest start not yet read, or gives null when the
        // reminder started nothing.
        Intent opened = shadowOf(driver.game).getNextStartedActivity();
        return opened != null && ContinuedOpinions.class.getName().equals(opened.getComponent().getClassName());
    }

    @Test
    public void bindPhoneReminderOpensUpToItsTimesUnlessForced() {
        driver = GameDriver.start();
        driver.login();
        // Waiting for the login's own reminder check keeps its answer from landing after the
        // switches below have changed.
        GameDriver.waitFor("the login's reminder check", () -> HilltopOverburdened.getInstance().getBindMobileBean() != null);
        // With the reminder switched on and times at 1, the server lets it open twice and then
        // refuses the third request.
        SdkServer.SWITCHES.put("getBindMobilePopupConf.state", 1);
        SdkServer.SWITCHES.put("getBindMobilePopupConf.times", 1);
        assertEquals(Arrays.asList(true, true, false), Arrays.asList(remind(), remind(), remind()));
        // is_force 1 makes the reminder open again even though the count has already run out.
        SdkServer.SWITCHES.put("getBindMobilePopupConf.is_force", 1);
        assertEquals(Arrays.asList(true, true), Arrays.asList(remind(), remind()));
    }
}
