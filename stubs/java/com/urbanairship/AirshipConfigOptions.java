// Stand-in for Urban Airship's options: plain fields, read from no file.
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {

    public String gcmSender;
    public String developmentAppKey;
    public String developmentAppSecret;
    public String productionAppKey;
    public String productionAppSecret;
    public boolean inProduction;
    public int developmentLogLevel;

    /**
     * Returns bare defaults, where the library loads them from airshipconfig.properties in the
     * app's assets.
     */
    public static AirshipConfigOptions loadDefaultOptions(Context context) {
        return new AirshipConfigOptions();
    }
}
