/*
 * Result of a logout.
 */
package com.common.lib.runningfollowersistener;

public interface DifferentDuties {

    void onLogoutSuccess();

    void onLogoutFailed(String msg);
}
