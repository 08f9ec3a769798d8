/*
 * Hands what the platform SDK reports to the running game activity, on its UI thread.
 */
package com.obvifen.x3dgame;

public class PlatformHelper {
    /**
     * The running game activity; GameActivity registers itself before it creates PlatformSdk.
     */
    static GameActivity game;

    /**
     * keyValues holds keys and values in turn, e.g. ["code", c, "token", t, "user_id", u].
     */
    public static void loginResult(int status, String arg1, String arg2, String arg3, String[] keyValues) {
        GameActivity activity = game;
        activity.runOnUiThread(() -> activity.onLoginResult(keyValues));
    }

    public static void logoutCallback() {
        GameActivity activity = game;
        activity.runOnUiThread(activity::onLogout);
    }
}
