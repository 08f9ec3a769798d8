/*
 * The float menu's account switch: onsuccess when the user switches account.
 */
package com.common.lib.runningfollowersistener;

public interface AccountChangeListener {

    void onsuccess();

    void onfailed();
}
