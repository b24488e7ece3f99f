/*
 * Abstract Application base that brand-specific subclasses complete by supplying a BrandProvider.
 * On process start it publishes the application context, brand, package version and screen metrics
 * as static fields for the rest of the app. It then starts push messaging on older Android
 * versions and configures comScore. Last, it hands the context to the Adobe library before
 * configuring AnalyticsManager. Code that reads these statics depends on onCreate having run
 * first.
 */
package au.com.solrotix.nowapps;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.adobe.mobile.Config;
import com.comscore.analytics.comScore;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.notifications.DefaultNotificationFactory;

public abstract class App extends Application {

    /**
     * Static globals filled in by onCreate, which stay null or zero until then; AnalyticsManager,
     * Async and BroadcastCenter read context and brand directly.
     */
    public static Context context;
    public static BrandProvider brand;
    public static float screenDensity;
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    public static int actionBarHeight;
    public static String version;
    public static String revision;

    private static final String COMSCORE_C2_VALUE = "COMSCORE_C2_PLACEHOLDER";
    private static final String COMSCORE_SECRET = "COMSCORE_SECRET_PLACEHOLDER";

    public static boolean LEAK_CANARY_ENABLED = BuildConfig.DEBUG;
    private static boolean URBAN_AIRSHIP_ENABLED = true;
    private static boolean URBAN_AIRSHIP_PRODUCTION = true;

    @Override public void onCreate() {
        super.onCreate();

        context = getApplicationContext();
        // Set right after context and before anything below reads it, so createBrandProvider sees
        // context but not the screen metrics.
        brand = createBrandProvider();

        try {
            // The versionCode integer is stored as text in revision; if the package lookup fails,
            // both fields stay null.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            revision = Integer.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode).toString();
        } catch (PackageManager.NameNotFoundException e) {}

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenDensity = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, and statusBarHeight stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        TypedValue tv = new TypedValue();
        // Converts the theme's complex actionBarSize value to pixels; actionBarHeight stays 0 if
        // the attribute does not resolve.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }

        // Push setup is skipped on API 30 and above, so the TeamsUpdatedBroadcast observer is
        // registered only below 30.
        if (URBAN_AIRSHIP_ENABLED && (Build.VERSION.SDK_INT < 30)) {
            // init urban airship
            AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(this);
            options.gcmSender = brand.getUrbanAirshipGcmSender();
            options.developmentAppKey = brand.getUrbanAirshipDevAppKey();
            options.developmentAppSecret = brand.getUrbanAirshipDevAppSecret();
            options.productionAppKey = brand.getUrbanAirshipProdAppKey();
            options.productionAppSecret = brand.getUrbanAirshipProdAppSecret();
            options.inProduction = URBAN_AIRSHIP_PRODUCTION;
            options.developmentLogLevel = Log.VERBOSE;
            // The ready callback sets the notification small icon and the brand colour once the
            // push library has started.
            UAirship.takeOff(this, options,new UAirship.OnReadyCallback() {
                @Override
                public void onAirshipReady(final UAirship airship) {
                    DefaultNotificationFactory notificationFactory = new DefaultNotificationFactory(getApplicationContext());
                    notificationFactory.setSmallIconId(R.drawable.icon_notification);
                    notificationFactory.setColor(brand.getColor());
                    airship.getPushManager().setNotificationFactory(notificationFactory);
                }
            });
            // Enable User Notifications
            UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
            // Registers the Application itself as the observer, so the weak reference
            // BroadcastCenter keeps lasts as long as the process.
            BroadcastCenter.getInstance().addObserver(this, "TeamsUpdatedBroadcast", new BroadcastCenter.OnReceiveListener() {
                @Override
                public void onReceive(Broadcast broadcast) {
                    teamsLoaded();
                }
            });
        }

        // Set the App's context for Comscore to use
        comScore.setAppContext(context);
        comScore.setCustomerC2(COMSCORE_C2_VALUE);
        comScore.setPublisherSecret(COMSCORE_SECRET);
        comScore.enableAutoUpdate(15, true);

        // Adobe's library needs the context before its first hit.
        Config.setContext(context);
        // Runs after Config.setContext and after brand is set, since configure builds the Google
        // tracker from App.brand.
        AnalyticsManager.getInstance().configure();
    }

    public static void log(Object message) {
    }

    /**
     * Converts dp to pixels by screen density and truncates, so 10 dp at density 2.75 gives 27 px;
     * it returns 0 before onCreate sets screenDensity.
     */
    public static int toPixels(int dp) {
        return (int)(dp * screenDensity);
    }

    private void teamsLoaded() {
    }

    /**
     * Implemented by each brand's Application subclass and called once from onCreate.
     */
    protected abstract BrandProvider createBrandProvider();
}
