/*
 * Result of a logout.
 */
package com.common.lib.runningfollowersistener;

public interface LogoutCallback {

    void onLogoutSuccess();

    void onLogoutFailed(String msg);
}
