/*
 * Robolectric tests of the analytics and advertising paths under the League Now brand: screen
 * tracking through Google Analytics and the static Adobe Analytics API, the visitor id kept per
 * league, and the ad units and interstitial pacing once LaunchActivity runs. The Adobe class is
 * mocked only inside a try block, so code outside it calls the real class.
 */
package au.com.solrotix.nowapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import au.com.solrotix.nowapps.activities.LaunchActivity;
import au.com.solrotix.nowapps.fragments.ViewFragment;
import au.com.solrotix.nowapps.models.Properties;
import au.com.solrotix.nowapps.models.Video;
import au.com.solrotix.nowapps.models.VideoFeed;

import com.adobe.mobile.Analytics;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test public void screenViewsAreNamedByCompetitionAndTellOmnitureThePreviousScreen() throws Exception {
        try (MockedStatic<Analytics> adobe = mockStatic(Analytics.class)) {
            AnalyticsManager analytics = AnalyticsManager.getInstance();
            // The first call is what the second one reports as its previous screen.
            analytics.trackScreen("Twitter", "Twitter", "Twitter");
            analytics.trackScreen("Video", "Video", "Video");

            // The tracker field is private, so the test reads it by reflection.
            Field tracker = AnalyticsManager.class.getDeclaredField("_gaTracker");
            tracker.setAccessible(true);
            // The screen name is the league code, a colon and a space, then the screen: "NRL" and
            // "Video" give "NRL: Video".
            assertEquals("NRL: Video", ((Tracker) tracker.get(analytics)).get("&cd"));
            ArgumentCaptor<Map<String, Object>> data = ArgumentCaptor.forClass(Map.class);
            // Checks the trackState call for "Video" and captures the context data sent with it.
            adobe.verify(() -> Analytics.trackState(eq("Video"), data.capture()));
            // The page name joins a fixed prefix and the platform with the section and screen
            // arguments.
            assertEquals("ma:espn:leaguenow:android:Video:Video", data.getValue().get("pageName"));
            assertEquals("ma:espn:leaguenow:android:Twitter:Twitter", data.getValue().get("PreviousScreen"));
            assertEquals(AnalyticsManager.getOUID(), data.getValue().get("vid"));
        }
    }

    @Test public void visitorIdIsKeptPerLeagueCode() {
        // Repeated calls return the same id for the same league code.
        String nrl = AnalyticsManager.getOUID();
        assertEquals(nrl, AnalyticsManager.getOUID());
        // The swapped brand differs only in its league code, so a changed id shows the id depends
        // on it. The replacement stays in App.brand after the test.
        App.brand = new LeagueNowBrandProvider() {
            @Override public String getLeagueCode() {
                return "AFL";
            }
        };
        assertNotEquals(nrl, AnalyticsManager.getOUID());
    }

    @Test public void bannersAndInterstitialsUseTheDfpPrefix() throws Exception {
        // A bound list, even an empty one, shows its header banner.
        VideoFeed.getInstance().setVideos(new EntityTaggableList<Video>());
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Runs pending main-thread work, including the fragment transactions, before the banner is
        // searched for.
        shadowOf(Looper.getMainLooper()).idle();
        String prefix = Properties.getInstance().getGoogleDFPPrefix();
        // The first section is Video, and its root screen's suffix is "video".
        assertEquals(prefix + "video", Start.find(activity.getWindow().getDecorView(), com.google.android.gms.ads.AdView.class).getAdUnitId());

        // A fresh manager: the app's own has counted the screens shown so far.
        Constructor<InterstitialManager> constructor = InterstitialManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        InterstitialManager interstitials = constructor.newInstance();
        // The Video root screen, found at the top of the primary NavigationFragment's child stack.
        ViewFragment screen = (ViewFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().findFragmentById(R.id.navigation_content);
        List<Integer> requested = new ArrayList<>();
        // Sixteen calls are enough for three interstitials.
        for (int call = 1; call <= 16; call++) {
            if (interstitials.showInterstitialForFragment(screen)) {
                requested.add(call);
            }
        }
        // An interstitial comes on the 4th call and then on every 6th call after it: 4, 10, 16.
        assertEquals(Arrays.asList(4, 10, 16), requested);
    }
}
