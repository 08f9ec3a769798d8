/*
 * Result of a login: the user's token and id, with 1 for a login the server answered and 0 for
 * the cached one.
 */
package com.common.lib.runningfollowersistener;

public interface LoginCallback {

    void onLoginSuccess(String token, String userId, int isEventChange);

    void onLoginFailed(int code, String msg);
}
