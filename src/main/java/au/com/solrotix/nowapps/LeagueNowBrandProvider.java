/*
 * Fixed answers to BrandProvider for the rugby league build: league codes, colours, the splash,
 * which sections exist, and settings for the analytics, social, video, advertising and push
 * services. LeagueNowApp supplies it from createBrandProvider, and the shown callers read it
 * through App.brand. LaunchActivity uses hasVideo to pick its first section and menu,
 * SettingsManager instantiates the first competition class, and SyncManager builds the video feed
 * URL from getSportConfigUrl and getLeagueAPICode and signs in to Twitter with the consumer pair.
 * Most members return constants, so every call gives the same value.
 */
package au.com.solrotix.nowapps;

import android.graphics.drawable.Drawable;

import au.com.solrotix.nowapps.activities.LaunchActivity;
import au.com.solrotix.nowapps.models.NRL;

/**
 * League Now (NRL) configuration. Keys are placeholders of this build; the sport config URL can be
 * pointed elsewhere with the "nowapps.sportConfigUrl" system property.
 */
public class LeagueNowBrandProvider implements BrandProvider {

    // /// General Configuration
    public String getLeagueAPICode() { return "nrl"; }
    /**
     * The colour and splash getters look up resources through App.context on every call, so the
     * application context must exist before they are used.
     */
    public int getColor() { return App.context.getResources().getColor(R.color.brand); }
    public int getColorDark() { return App.context.getResources().getColor(R.color.brand_dark); }
    public int getLightColor() { return App.context.getResources().getColor(R.color.brand_light); }
    public String getLeagueCode() { return "NRL"; }
    /**
     * SyncManager appends the league API code and "/videos.json" directly, so an override must end
     * in "/"; any base ending in "/" yields base + "nrl/videos.json".
     */
    public String getSportConfigUrl() { return System.getProperty("nowapps.sportConfigUrl", "https://SPORT_CONFIG_HOST_PLACEHOLDER/"); }
    public Drawable getSplashDrawable() { return App.context.getResources().getDrawable(R.drawable.competition_header); }
    public double splashFadeTime() { return 0.5; }
    /**
     * SettingsManager creates element 0 by reflection, so NRL must keep a public no-argument
     * constructor.
     */
    public Class[] getCompetitionClasses() { return new Class[] { NRL.class }; }
    public Class getLaunchActivityClass() { return LaunchActivity.class; }
    public boolean hasStats() { return false; }
    public boolean hasInjury() { return false; }
    /**
     * LaunchActivity opens on the Video section and adds its menu item only while this is true.
     */
    public boolean hasVideo() { return true; }
    public boolean isFootball() { return false; }
    public boolean isAussieRules() { return false; }
    public boolean isRugbyUnion() { return false; }
    /**
     * Of the sport flags, only rugby league answers true.
     */
    public boolean isRugbyLeague() { return true; }

    // /// Omniture Configuration
    public boolean isOmnitureTrackingEnabled() { return true; }
    /**
     * The sport name reported with Omniture tracking, which isOmnitureTrackingEnabled switches on
     * for this brand.
     */
    public String getOmnitureSportName() { return "rugby league"; }

    // /// Google Analytics Configuration
    public String getGoogleAnalyticsTrackingID() { return "GOOGLE_ANALYTICS_TRACKING_ID_PLACEHOLDER"; }

    // /// Twitter Configuration
    public long getTwitterID() { return 1000000001L; }
    /**
     * SyncManager passes this pair to twitter4j for application-only auth, and getTwitterID names
     * the account whose timeline is fetched.
     */
    public String getTwitterConsumerKey() { return "TWITTER_CONSUMER_KEY_PLACEHOLDER"; }
    public String getTwitterConsumerSecret() { return "TWITTER_CONSUMER_SECRET_PLACEHOLDER"; }

    // /// Facebook Configuration
    public String getFacebookAppID() { return "FACEBOOK_APP_ID_PLACEHOLDER"; }

    // /// BOTR Configuration
    public String getBotrPlayerCode() { return "BOTR_PLAYER_CODE_PLACEHOLDER"; }
    public String getBotrClientKey() { return "BOTR_CLIENT_KEY_PLACEHOLDER"; }
    public String getBotrClientSecret() { return "BOTR_CLIENT_SECRET_PLACEHOLDER"; }
    /**
     * The same text as getLeagueAPICode and getOoyalaTag.
     */
    public String getBotrTags() { return "nrl"; }

    // /// Tapjoy Configuration
    public String getTapjoyAppID() { return "TAPJOY_APP_ID_PLACEHOLDER"; }
    public String getTapjoySecretKey() { return "TAPJOY_SECRET_KEY_PLACEHOLDER"; }

    // /// Ooyala Configuration
    public String getOoyalaAPIKey() { return "OOYALA_API_KEY_PLACEHOLDER"; }
    public String getOoyalaAdSetCode() { return "OOYALA_AD_SET_CODE_PLACEHOLDER"; }
    public String getOoyalaSecretKey() { return "OOYALA_SECRET_KEY_PLACEHOLDER"; }
    public String getOoyalaPCode() { return "OOYALA_PCODE_PLACEHOLDER"; }
    public String getOoyalaTag() { return "nrl"; }
    public String getOoyalaPlayerDomain() { return "OOYALA_PLAYER_DOMAIN_PLACEHOLDER"; }

    // /// Urban Airship Configuration
    public String getUrbanAirshipGcmSender() { return "URBAN_AIRSHIP_GCM_SENDER_PLACEHOLDER"; }
    public String getUrbanAirshipDevAppKey() { return "URBAN_AIRSHIP_DEV_APP_KEY_PLACEHOLDER"; }
    public String getUrbanAirshipDevAppSecret() { return "URBAN_AIRSHIP_DEV_APP_SECRET_PLACEHOLDER"; }
    public String getUrbanAirshipProdAppKey() { return "URBAN_AIRSHIP_PROD_APP_KEY_PLACEHOLDER"; }
    public String getUrbanAirshipProdAppSecret() { return "URBAN_AIRSHIP_PROD_APP_SECRET_PLACEHOLDER"; }

    // /// AppCenter Configuration
    public String getAppCenterID() { return "APP_CENTER_ID_PLACEHOLDER"; }

    // Odds Cell Configuration
    public boolean isOddsCellTappable() { return false; }
    public String getOddsCellTargetUrl() { return ""; }
}
