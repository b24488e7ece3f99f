/*
 * Sends screen views and events to Google Analytics and the Adobe Mobile library through one
 * process-wide instance. configure has to run first, because it builds the Google tracker that
 * trackScreen uses and captures the user agent that Adobe hits report. trackScreen sends a Google
 * app view named after the current competition. When the brand enables Omniture tracking, it also
 * sends an Adobe state and remembers that state's pageName as the PreviousScreen for later screens
 * and events. trackOmnitureEvent sends an Adobe action with the same shared context fields plus
 * caller data, and getOUID supplies a per-league visitor ID kept in shared preferences.
 */
package au.com.solrotix.nowapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebView;

import com.adobe.mobile.Analytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.UUID;

public class AnalyticsManager {

    /**
     * Compile-time switch checked by configure, trackScreen and trackOmnitureEvent; the Adobe
     * calls are nested inside the same check, so clearing it stops them too.
     */
    private static final boolean GOOGLE_ANALYTICS_ENABLED = true;

    /**
     * Created by configure and null before that, so trackScreen needs configure to have run.
     */
    private Tracker _gaTracker;

    /**
     * _omniturePreviousScreen holds the pageName of the last Adobe state sent by trackScreen, and
     * _omnitureUserAgent is read once in configure; both are sent as empty strings while null.
     */
    private String _omniturePreviousScreen, _omnitureUserAgent;

    /**
     * Holder idiom: the JVM creates INSTANCE once, lazily, on the first getInstance call, under
     * class-initialisation locking.
     */
    private static class SingletonHolder {
        public static final AnalyticsManager INSTANCE = new AnalyticsManager();
    }

    public static AnalyticsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AnalyticsManager() {}

    public void configure() {
        if (GOOGLE_ANALYTICS_ENABLED) {
            // Lowers the Google logger to errors, then creates the tracker from the brand's
            // tracking ID, so App.brand must already be set.
            GoogleAnalytics.getInstance(App.context).getLogger().setLogLevel(Logger.LogLevel.ERROR);
            _gaTracker = GoogleAnalytics.getInstance(App.context).newTracker(App.brand.getGoogleAnalyticsTrackingID());
            if(App.brand.isOmnitureTrackingEnabled()) {
                // This WebView is built only to read its default user-agent string.
                WebView myWebView = new WebView(App.context);
                _omnitureUserAgent = myWebView.getSettings().getUserAgentString();
            }
        }
    }

    public void trackScreen(String screenName, String sectionName, String subSectionName) {
        if (GOOGLE_ANALYTICS_ENABLED) {
            // Prefixes the screen with the competition code, so code "ABC" and screen "Ladder"
            // give "ABC: Ladder"; the name stays on the tracker for later hits.
            _gaTracker.setScreenName(String.format("%s: %s", SettingsManager.getInstance().getCurrentCompetition().getCode(), screenName));
            _gaTracker.send(new HitBuilders.AppViewBuilder().build());
            if(App.brand.isOmnitureTrackingEnabled()) {
                // Strips spaces from the app_name resource and lowercases it, so "Footy Live"
                // becomes "footylive" after the fixed prefix.
                String appName = "ma:espn:" + App.context.getString(R.string.app_name).replace(" ", "").toLowerCase();
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("vid", getOUID());
                data.put("Section", appName + ":android");
                data.put("AppName", appName);
                // Joins app name, platform, section and subsection with colons; section "scores"
                // and subsection "live" give appName + ":android:scores:live".
                data.put("pageName", appName + ":android:" + sectionName + ":" + subSectionName);
                data.put("Subsection", appName + ":android:" + sectionName);
                data.put("ContentType", sectionName);
                data.put("ProductRollup", "mobile");
                // Read before it is overwritten below, so each hit reports the page shown before
                // it; it is empty on the first screen.
                data.put("PreviousScreen", _omniturePreviousScreen == null ? "" : _omniturePreviousScreen);
                data.put("Language", "en");
                // On any failure of the package lookup, AppVersion falls back to the prefix and
                // app name with no version number.
                try {
                    data.put("AppVersion", "ESPN " + App.context.getString(R.string.app_name) + " " + App.context.getPackageManager().getPackageInfo(App.context.getPackageName(), 0).versionName);
                } catch (Exception e) {
                    data.put("AppVersion", "ESPN " + App.context.getString(R.string.app_name));
                }
                data.put("OSVersion", "Android " + Build.VERSION.RELEASE);
                // The registration, insider, favourites and orientation fields are fixed literals,
                // not read from any state.
                data.put("RegistrationStatus", "Logged out");
                data.put("RegistrationType", "");
                data.put("InsiderStatus", "insider:no");
                data.put("HasFavourites", "no");
                data.put("Platform", "Android");
                data.put("Orientation", "Portrait");
                data.put("UserAgent", _omnitureUserAgent == null ? "" : _omnitureUserAgent);
                data.put("ReferringApp", "");
                data.put("Sport", App.brand.getOmnitureSportName());
                data.put("League", SettingsManager.getInstance().getCurrentCompetition().getName());
                // The state is named by subSectionName alone; the composed pageName travels inside
                // the map.
                Analytics.trackState(subSectionName, data);
                // Records this page so that the next screen or event reports it as PreviousScreen.
                if(data.get("pageName") != null) {
                    _omniturePreviousScreen = (String) data.get("pageName");
                }
            }
        }
    }

    public void trackOmnitureEvent(String eventName, String sectionName, String subSectionName) {
        // Overload that adds no extra event data.
        trackOmnitureEvent(eventName, sectionName, subSectionName, null);
    }

    /**
     * Builds the shared context fields, with Subsection taken from subSectionName; unlike
     * trackScreen, it leaves PreviousScreen unchanged.
     */
    public void trackOmnitureEvent(String eventName, String sectionName, String subSectionName, HashMap<String, Object> eventData) {
        if (GOOGLE_ANALYTICS_ENABLED) {
            String appName = "ma:espn:"+ App.context.getString(R.string.app_name).replace(" ", "").toLowerCase();
            HashMap<String, Object> data = new HashMap<String,Object>();
            data.put("vid", getOUID());
            data.put("Event", eventName);
            data.put("AppName", appName);
            data.put("Subsection", appName + ":android:" + subSectionName);
            data.put("ProductRollup", "mobile");
            data.put("PreviousScreen", _omniturePreviousScreen == null ? "" : _omniturePreviousScreen);
            data.put("Language", "en");
            try {
                data.put("AppVersion", "ESPN " + App.context.getString(R.string.app_name) + " " + App.context.getPackageManager().getPackageInfo(App.context.getPackageName(), 0).versionName);
            } catch (Exception e) {
                data.put("AppVersion", "ESPN " + App.context.getString(R.string.app_name));
            }
            data.put("OSVersion", "Android " + Build.VERSION.RELEASE);
            data.put("RegistrationStatus", "Logged out");
            data.put("RegistrationType", "");
            data.put("InsiderStatus", "insider:no");
            data.put("HasFavourites", "no");
            data.put("Platform", "Android");
            data.put("Orientation", "Portrait");
            data.put("UserAgent", _omnitureUserAgent == null ? "" : _omnitureUserAgent);
            data.put("ReferringApp", "");
            // Caller data is copied last, so a key such as "Language" in eventData replaces the
            // default value.
            if(eventData != null)
                for(String key : eventData.keySet()) {
                    data.put(key, eventData.get(key));
                }
            Analytics.trackAction(eventName, data);
        }
    }

    /**
     * Preference key under which the visitor ID is stored.
     */
    static final String OUIDKey ="ESPNOUIDKEY";

    static String getOUID() {
        // The preferences file name includes the league code, so each league keeps its own visitor
        // ID.
        SharedPreferences preferences = App.context.getSharedPreferences("ESPNNowAppsPrefs" + App.brand.getLeagueCode(), Context.MODE_PRIVATE);
        if(preferences.contains(OUIDKey)) {
            return preferences.getString(OUIDKey, "");
        } else {
            UUID uid = UUID.randomUUID();
            // commit writes synchronously, so the new ID is stored before it is returned, and
            // later calls read it back.
            preferences.edit().putString(OUIDKey, uid.toString()).commit();
            return uid.toString();
        }
    }
}
