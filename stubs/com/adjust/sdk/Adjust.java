// Stand-in for the Adjust attribution SDK: logs each tracked event (tag "Adjust"); no attribution server, so no adid.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "trackEvent " + event);
    }

    public static String getAdid() {
        return null;
    }
}
