// Stand-in for comScore: stores values and UX state, logs calls, sends nothing.
package com.comscore.analytics;

import android.content.Context;
import android.util.Log;

public class comScore {
    private static Context _context;
    private static String _c2, _secret;
    private static int _interval;
    private static boolean _foregroundOnly, _uxActive;

    public static void setAppContext(Context c) { _context = c; log("setAppContext"); }
    public static void setCustomerC2(String v) { _c2 = v; log("setCustomerC2"); }
    public static void setPublisherSecret(String v) { _secret = v; log("setPublisherSecret"); }
    public static void enableAutoUpdate(int s, boolean fg) { _interval = s; _foregroundOnly = fg; log("enableAutoUpdate"); }
    public static void onUxActive() { _uxActive = true; log("onUxActive"); }
    public static void onUxInactive() { _uxActive = false; log("onUxInactive"); }

    private static void log(String s) { Log.d("comScore", s); }
}
