// Stand-in for the Facebook SDK's app-events logger: the code only holds one, it logs nothing through it.
package com.facebook.appevents;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }
}
