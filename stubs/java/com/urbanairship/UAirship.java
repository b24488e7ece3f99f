// Stand-in for Urban Airship: a shared instance, contacts nothing.
package com.urbanairship;

import com.urbanairship.push.PushManager;

public class UAirship {
    public interface OnReadyCallback { void onAirshipReady(UAirship airship); }

    private static UAirship _shared;
    private final PushManager _pushManager = new PushManager();

    public static void takeOff(android.app.Application app, AirshipConfigOptions o, OnReadyCallback cb) {
        _shared = new UAirship();
        if (cb != null) cb.onAirshipReady(_shared);
    }

    public static UAirship shared() { return _shared; }
    public PushManager getPushManager() { return _pushManager; }
}
