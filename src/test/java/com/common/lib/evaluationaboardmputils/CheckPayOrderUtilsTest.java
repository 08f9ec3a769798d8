package com.common.lib.evaluationaboardmputils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A verified Google order is reported to Adjust and Firebase once; an order without id never. */
@RunWith(RobolectricTestRunner.class)
public class CheckPayOrderUtilsTest {

    @Test
    public void anOrderCountsAsReportedOnlyAfterItWasAdded() {
        CheckPayOrderUtils orders = CheckPayOrderUtils.getInstance();
        assertFalse(orders.checkPayOrderHaveReport("GPA.1"));
        orders.addPayOrderReportList("GPA.1");
        orders.addPayOrderReportList("GPA.1");
        assertTrue(orders.checkPayOrderHaveReport("GPA.1"));
        assertFalse(orders.checkPayOrderHaveReport("GPA.2"));
        assertTrue(orders.checkPayOrderHaveReport(""));
    }
}
