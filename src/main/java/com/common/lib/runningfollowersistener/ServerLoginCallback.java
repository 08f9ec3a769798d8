/*
 * Result of the server-login report (sdk/serverLogin).
 */
package com.common.lib.runningfollowersistener;

public interface ServerLoginCallback {

    void serviceloginsucces();

    void serviceloginerror();
}
