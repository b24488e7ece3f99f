// Stand-in for Urban Airship: one shared instance that contacts no server.
package com.urbanairship;

import android.app.Application;

import com.urbanairship.push.PushManager;

public class UAirship {

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static UAirship _shared;
    private final PushManager _pushManager = new PushManager();

    public static void takeOff(Application application, AirshipConfigOptions options, OnReadyCallback callback) {
        _shared = new UAirship();
        callback.onAirshipReady(_shared);
    }

    /**
     * Gives null before takeOff, where the library throws IllegalStateException.
     */
    public static UAirship shared() {
        return _shared;
    }

    public PushManager getPushManager() {
        return _pushManager;
    }
}
