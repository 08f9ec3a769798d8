/*
 * Result of the SDK's activation (PaternallyFails.immpactive: sdk/getSs, then sdk/active).
 */
package com.common.lib.runningfollowersistener;

public interface AbsorbedAscended {

    void initSuccess(int code);

    void initError();
}
