// Stand-in for Urban Airship config: plain fields, reads no file.
package com.urbanairship;

public class AirshipConfigOptions {
    public String gcmSender, developmentAppKey, developmentAppSecret, productionAppKey, productionAppSecret;
    public boolean inProduction;
    public int developmentLogLevel;

    public static AirshipConfigOptions loadDefaultOptions(android.content.Context c) { return new AirshipConfigOptions(); }
}
