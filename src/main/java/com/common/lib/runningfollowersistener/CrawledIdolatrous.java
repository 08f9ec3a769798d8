/*
 * Result of a payment.
 */
package com.common.lib.runningfollowersistener;

public interface CrawledIdolatrous {

    void paysuccess(double amount);

    void payerror();

    void firstPaySuccess();
}
