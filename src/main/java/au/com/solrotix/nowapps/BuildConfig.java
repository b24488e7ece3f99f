package au.com.solrotix.nowapps;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "au.com.solrotix.nrl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ESPNid_League_now";
  public static final String FLAVOR_appId = "ESPNid_";
  public static final String FLAVOR_sport = "league_now";
  public static final int VERSION_CODE = 1622269338;
  public static final String VERSION_NAME = "6.4.3";
  public static final String APP_NAME = "League Now";
  public static final Boolean APP_CENTER_ANALYTICS_ENABLED = false;
  public static final Boolean APP_CENTER_CRASH_LOGGING_ENABLED = true;
}
