/*
 * Result of the role info report (sdk/updateGameUserInfo).
 */
package com.common.lib.runningfollowersistener;

public interface FlimsyPickpockets {

    void submitRoleinfoSuccess();

    void submitRoleinfoerror();
}
