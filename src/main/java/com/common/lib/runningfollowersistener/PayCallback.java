/*
 * Result of a payment.
 */
package com.common.lib.runningfollowersistener;

public interface PayCallback {

    void paysuccess(double amount);

    void payerror();

    void firstPaySuccess();
}
