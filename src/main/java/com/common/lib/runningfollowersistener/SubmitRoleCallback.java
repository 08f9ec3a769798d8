/*
 * Result of the role info report (sdk/updateGameUserInfo).
 */
package com.common.lib.runningfollowersistener;

public interface SubmitRoleCallback {

    void submitRoleinfoSuccess();

    void submitRoleinfoerror();
}
