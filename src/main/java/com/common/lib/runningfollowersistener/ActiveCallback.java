/*
 * Result of the SDK's activation (GameBaseCommonApi.immpactive: sdk/getSs, then sdk/active).
 */
package com.common.lib.runningfollowersistener;

public interface ActiveCallback {

    void initSuccess(int code);

    void initError();
}
