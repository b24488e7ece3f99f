// Stand-in for comScore's analytics: keeps what it is told and whether the user is active, logs each call, sends nothing.
package com.comscore.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Each method just stores its arguments statically and logs a debug line tagged comScore, whereas
 * the real SDK reports measurements to comScore.
 */
public class comScore {

    private static Context _context;
    private static String _customerC2;
    private static String _publisherSecret;
    private static int _autoUpdateInterval;
    private static boolean _autoUpdateInForegroundOnly;
    private static boolean _uxActive;

    public static void setAppContext(Context context) {
        _context = context;
        log("setAppContext");
    }

    public static void setCustomerC2(String customerC2) {
        _customerC2 = customerC2;
        log("setCustomerC2 " + customerC2);
    }

    public static void setPublisherSecret(String publisherSecret) {
        _publisherSecret = publisherSecret;
        log("setPublisherSecret");
    }

    public static void enableAutoUpdate(int intervalSeconds, boolean foregroundOnly) {
        _autoUpdateInterval = intervalSeconds;
        _autoUpdateInForegroundOnly = foregroundOnly;
        log("enableAutoUpdate " + intervalSeconds + "s");
    }

    public static void onUxActive() {
        _uxActive = true;
        log("onUxActive");
    }

    public static void onUxInactive() {
        _uxActive = false;
        log("onUxInactive");
    }

    private static void log(String call) {
        Log.d("comScore", call);
    }
}
