/*
 * The game's calls after the launcher: the three reports through _QdSendStatistic (from the game's
 * buttons, and with a key or the whole JSON missing) and the quit asked by the back key.
 */
package com.obvifen.x3dgame;

import static com.obvifen.x3dgame.GameDriver.tap;
import static com.obvifen.x3dgame.GameDriver.type;
import static com.obvifen.x3dgame.GameDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.common.lib.contingentventurepdialog.ExitDialog;
import com.obvifen.t14game.X3DResUtil;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import sdkserver.SdkServer;

/**
 * Plays the game's calls after login against SdkServer and checks them in two places: the requests
 * SdkServer recorded, and the messages Robolectric's ShadowLog captured. A fresh GameDriver is
 * started before each test and stopped after it. Because GameDriver.start resets the server, each
 * test's `requests(...).get(0)` is that test's own first request. The tests cover the role reports
 * sent from the game's buttons, reports whose JSON is incomplete or null being logged and not
 * sent, and the back key showing the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    /** The tag under which the SDK logs the server's answer to the server login. */
    private static final String SERVER_LOGIN_ANSWER = "请求结果SeriveInfo--- >  ";
    /**
     * Replaced in every test by start().
     */
    private GameDriver driver;

    @Before
    public void start() {
        driver = GameDriver.start();
    }

    @After
    public void stop() {
        // Destroying the launcher here lets the next test's start begin without this test's login
        // or SDK state.
        driver.stop();
    }

    /**
     * A substring match over every message under the tag. Any message that contains the text
     * counts, so "tut002" would also match a longer token.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void reportsReachServerAdjustAndFirebase() {
        driver.login();
        type(driver.game, "game_role_id", "2002");
        tap(driver.game, "game_enter_server");
        // The server login runs in the background, so the check waits until the answer tag has at
        // least one entry before reading the first.
        waitFor("server login answered", () -> !ShadowLog.getLogsForTag(SERVER_LOGIN_ANSWER).isEmpty());
        // The assertion message reads an answer opening with code 1 as the sign being accepted.
        assertTrue("sign accepted", ShadowLog.getLogsForTag(SERVER_LOGIN_ANSWER).get(0).msg.startsWith("{\"code\":1"));
        Map<String, String> role = SdkServer.requests("sdk/serverLogin").get(0);
        // The three values are joined with spaces so that one failing assertion shows them all,
        // for example "2002 1 1" for role_id, sid and role_level.
        assertEquals("2002 1 1", role.get("role_id") + " " + role.get("sid") + " " + role.get("role_level"));
        tap(driver.game, "game_level_up");
        // The level report is sent in the background, so tapping alone is not enough; the check
        // waits for the request.
        waitFor("level report", () -> !SdkServer.requests("sdk/updateGameUserInfo").isEmpty());
        role = SdkServer.requests("sdk/updateGameUserInfo").get(0);
        // One level-up from level 1 gives the expected level 2.
        assertEquals("2002 2", role.get("role_id") + " " + role.get("role_level"));
        tap(driver.game, "game_event");
        // There is no wait here, because tap() has already idled the main looper and the Adjust
        // and Firebase messages are expected to be logged by then.
        assertTrue(logged("Adjust", "token=tut001"));
        assertTrue(logged("FirebaseAnalytics", "tutorial_complete"));
    }

    @Test
    public void reportLackingAKeyIsLoggedAndNotSent() {
        driver.login();
        // Each of these three JSONs lacks a key its report needs. Together with the three null
        // calls in the loop they make the six failure messages counted below.
        driver.game.sdk._QdSendStatistic("Enter_Server", "{\"role_id\":\"1\",\"role_name\":\"Hero\",\"role_level\":\"1\"}");
        driver.game.sdk._QdSendStatistic("Level_Change_Action", "{\"role_id\":\"1\",\"server_id\":\"1\",\"role_level\":\"2\"}");
        driver.game.sdk._QdSendStatistic("event_name", "{\"token\":\"tut002\"}");
        for (String type : new String[] {"Enter_Server", "Level_Change_Action", "event_name"}) {
            driver.game.sdk._QdSendStatistic(type, null);
        }
        // Runs any work the SDK posted to the main looper before the log is counted.
        GameDriver.idle();
        String sdkTag = PlatformSdk.class.getName() + "<T14_9377>";
        // Three incomplete JSONs plus three nulls give exactly 6 messages ending in the SDK's JSON
        // failure text.
        assertEquals(6, ShadowLog.getLogsForTag(sdkTag).stream().filter(l -> l.msg.endsWith("json解析失败")).count());
        assertTrue(SdkServer.requests("sdk/serverLogin").isEmpty() && SdkServer.requests("sdk/updateGameUserInfo").isEmpty());
        // Proves the incomplete event with token tut002 never reached Adjust.
        assertFalse(logged("Adjust", "tut002"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backKeyAsksToQuitAndCancelKeepsTheGame() throws IOException {
        // No login is needed: the back key goes straight to the game.
        driver.game.onBackPressed();
        GameDriver.idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog && exit.isShowing());
        // Writes target/exit-dialog.png; drawing needs the NATIVE graphics mode set on this test.
        GameDriver.screenshot(exit.getWindow().getDecorView(), "exit-dialog");
        exit.findViewById(X3DResUtil.getId(driver.game, "exit_cancel_btn")).performClick();
        // Cancel must both dismiss the dialog and leave the game running.
        assertFalse(exit.isShowing() || driver.game.isFinishing());
    }
}
