/*
 * Per-brand configuration that an App subclass returns from createBrandProvider. It groups
 * colours, league codes, splash and feature flags with the keys and identifiers for the analytics,
 * social, video, ad, push and odds-cell integrations. In the shown code, App reads the brand
 * colour and push keys. AnalyticsManager reads the Google tracking ID, the Omniture switch, the
 * sport name and the league code, and IntentReceiver reads the launch activity class.
 */
package au.com.solrotix.nowapps;

import android.graphics.drawable.Drawable;

public interface BrandProvider {

    // /// General Configuration
    public String getLeagueAPICode();
    public int getColor();
    public int getColorDark();
    public int getLightColor();
    /**
     * AnalyticsManager.getOUID puts this into the preferences file name, so each league code keeps
     * a separate visitor ID.
     */
    public String getLeagueCode();
    public String getSportConfigUrl();
    public Drawable getSplashDrawable();
    public double splashFadeTime();
    public Class[] getCompetitionClasses();
    public Class getLaunchActivityClass();
    public boolean hasStats();
    public boolean hasInjury();
    public boolean hasVideo();
    public boolean isFootball();
    public boolean isAussieRules();
    public boolean isRugbyUnion();
    public boolean isRugbyLeague();

    // /// Omniture Configuration
    public boolean isOmnitureTrackingEnabled();
    public String getOmnitureSportName();

    // /// Google Analytics Configuration
    public String getGoogleAnalyticsTrackingID();

    // /// Twitter Configuration
    public long getTwitterID();
    public String getTwitterConsumerKey();
    public String getTwitterConsumerSecret();

    // /// Facebook Configuration
    public String getFacebookAppID();

    // /// BOTR Configuration
    public String getBotrPlayerCode();
    public String getBotrClientKey();
    public String getBotrClientSecret();
    public String getBotrTags();

    // /// Tapjoy Configuration
    public String getTapjoyAppID();
    public String getTapjoySecretKey();

    // /// Ooyala Configuration
    public String getOoyalaAPIKey();
    public String getOoyalaAdSetCode();
    public String getOoyalaSecretKey();
    public String getOoyalaPCode();
    public String getOoyalaTag();
    public String getOoyalaPlayerDomain();

    // /// Urban Airship Configuration
    public String getUrbanAirshipGcmSender();
    public String getUrbanAirshipDevAppKey();
    public String getUrbanAirshipDevAppSecret();
    public String getUrbanAirshipProdAppKey();
    public String getUrbanAirshipProdAppSecret();

    // /// AppCenter Configuration
    public String getAppCenterID();

    // Odds Cell Configuration
    public boolean isOddsCellTappable ();
    public String getOddsCellTargetUrl ();
}
