/*
 * Keeps an in-memory, process-wide list of order strings: addPayOrderReportList records an order
 * once, and checkPayOrderHaveReport asks whether it was recorded. Both work on the one list held
 * by the lazily built singleton, and nothing is stored outside memory.
 */
package com.common.lib.evaluationaboardmputils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckPayOrderUtils {

    private CheckPayOrderUtils() {
    }

    private static CheckPayOrderUtils instance;

    public static CheckPayOrderUtils getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (CheckPayOrderUtils.class) {
                if (instance == null) {
                    instance = new CheckPayOrderUtils();
                }
            }
        }
        return instance;
    }


    public void addPayOrderReportList(String order) {
        if (TextUtils.isEmpty(order)) {
            return;
        }

        if (payReportSuccesslist != null) {
            boolean have = false;
            // Scans every entry and keeps going after a match; because a match blocks the add,
            // each order appears at most once.
            for (String s : payReportSuccesslist) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.equals(order)) {
                        have = true;
                    }
                }
            }

            if(!have){
                payReportSuccesslist.add(order);
            }
        }
    }

    /**
     * No shown method removes entries.
     */
    private List<String> payReportSuccesslist = new ArrayList<>();

    public boolean checkPayOrderHaveReport(String order) {
        if (TextUtils.isEmpty(order)) {
            // A null or empty order counts as reported, even though the add method never stores
            // one.
            return true;
        }
        if (payReportSuccesslist != null) {
            boolean have = false;
            for (String s : payReportSuccesslist) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.equals(order)) {
                        have = true;
                    }
                }
            }

            // For example, after adding "A", a check for "A" returns true and a check for "B"
            // returns false.
            return have;
        } else {
            return true;
        }
    }


}
