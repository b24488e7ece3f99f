/*
 * Runs the app's feed paths against a local HTTP server that is started once for the class. The
 * Twitter client and the app take the server's address from system properties. Each test then
 * builds the activity or calls a singleton such as SyncManager, BroadcastCenter or VideoFeed.
 * Results arrive from background fetches, so waitUntil polls the screen or a counter while idling
 * the main looper. JSON parsing and observer bookkeeping are checked directly.
 */
package au.com.solrotix.nowapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import au.com.solrotix.nowapps.activities.LaunchActivity;
import au.com.solrotix.nowapps.models.Video;
import au.com.solrotix.nowapps.models.VideoFeed;

import com.adobe.mobile.Analytics;
import com.ooyala.android.OoyalaPlayer;
import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

/**
 * The feeds come from the stand-in server in stubs/, serving its sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    /**
     * Shared by every test in the class. _root is its base URL and always ends in a slash.
     */
    private static HttpServer _server;
    private static String _root;
    /**
     * JUnit makes a new instance for each test, so this count starts at 0 in every test.
     */
    private int _videoUpdates;

    @BeforeClass public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back. The data path
        // is relative to the working directory, so the tests must run from the project root.
        _server = FeedServer.start(0, Paths.get("stubs/server/data"));
        _root = "http://127.0.0.1:" + _server.getAddress().getPort() + "/";
        // These send twitter4j's REST and token requests and the app's sport config fetch to the
        // local server. They are set before any test builds an activity.
        System.setProperty("twitter4j.restBaseURL", _root + "1.1/");
        System.setProperty("twitter4j.oauth2.tokenURL", _root + "oauth2/token");
        System.setProperty("nowapps.sportConfigUrl", _root);
    }

    @AfterClass public static void stopServer() {
        _server.stop(0);
    }

    /**
     * Polls up to 100 times, 100 ms apart, which is about ten seconds. Each round idles the main
     * looper so that results posted by background work reach the views. If the condition is still
     * false at the end, the final assert fails the test.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test public void twitterScreenListsTheBrandsTweets() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        // Item id 1 opens the Twitter screen. Start.screen puts each text on its own line with a
        // two-space indent, so the author line and the tweet text are matched as neighbours.
        waitUntil(() -> Start.screen(activity).contains("League Now @leaguenow\n  Team lists are in: both sides name unchanged 17s"));

        // Pulling the list refreshes it, and the refresh ends once the feed is bound again.
        Start.pull(Start.find(activity.getWindow().getDecorView(), PullToRefreshLayout.class));
        // The header's text " Refreshing…" contains "Refreshing". It drops out of the screen text
        // once the header is GONE again.
        assertTrue(Start.screen(activity).contains("Refreshing"));
        waitUntil(() -> !Start.screen(activity).contains("Refreshing"));
    }

    @Test public void videoScreenListsTheFavouriteTeamsVideosFirst() throws Exception {
        SettingsManager settings = SettingsManager.getInstance();
        settings.setFavoriteTeamForCompetition(settings.getCurrentCompetition(), "Storm");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitUntil(() -> Start.screen(activity).contains("Try of the week"));
        String screen = Start.screen(activity);
        assertTrue(screen.indexOf("Storm v Panthers") < screen.indexOf("Broncos v Cowboys"));

        // The ad rows above and below the videos open nothing.
        ListView list = Start.find(activity.getWindow().getDecorView(), ListView.class);
        // Opening a video changes the title to "Loading…", as the player test shows. A title that
        // is still "Video" means neither end row opened anything.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, list.getCount() - 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Video", activity.getTitle());
    }

    @Test public void videoSyncKeepsTheListWhenNotModifiedOrFailing() throws Exception {
        // Every sync ends with exactly one VideoUpdatedBroadcast, counted here. The first sync
        // loads four videos from the sample data.
        BroadcastCenter.getInstance().addObserver(this, "VideoUpdatedBroadcast", broadcast -> _videoUpdates++);
        SyncManager.getInstance().syncVideoFeed();
        waitUntil(() -> _videoUpdates == 1);
        List<Video> videos = VideoFeed.getInstance().getVideos();
        assertEquals(4, videos.size());

        SyncManager.getInstance().syncVideoFeed();
        waitUntil(() -> _videoUpdates == 2);
        // The very same list object is kept, so the unmodified feed did not replace it.
        assertSame(videos, VideoFeed.getInstance().getVideos());

        // No server is expected on port 1, so this sync fails. It still broadcasts and still keeps
        // the list. The finally block restores the URL and removes the observer, because system
        // properties and the singleton outlive the test.
        System.setProperty("nowapps.sportConfigUrl", "http://127.0.0.1:1/");
        try {
            SyncManager.getInstance().syncVideoFeed();
            waitUntil(() -> _videoUpdates == 3);
            assertSame(videos, VideoFeed.getInstance().getVideos());
        } finally {
            System.setProperty("nowapps.sportConfigUrl", _root);
            BroadcastCenter.getInstance().removeObserver(this);
        }
    }

    @Test public void feedJsonBecomesJsonObjectsAndArrays() throws Exception {
        // The array holds an object, a string and a JSON null, and the null stays a Java null.
        // "etag":null reads as a null String, and getInt on 2.9 gives 2.
        JsonObject json = JsonObject.parse("{\"feed\":{\"items\":[{\"id\":7},\"x\",null]},\"etag\":null,\"score\":2.9}");
        JsonArray<Object> items = json.getObject("feed").getArray("items");
        assertEquals(7, ((JsonObject) items.get(0)).getInt("id"));
        assertEquals(Arrays.asList("x", null), items.subList(1, 3));
        assertNull(json.getString("etag"));
        assertEquals(2, json.getInt("score"));
    }

    @Test public void observersAreRemovedPerObjectOrAllTogether() throws Exception {
        BroadcastCenter center = BroadcastCenter.getInstance();
        // One object can register twice for one name, and both registrations run, so one post
        // counts 2. removeObserver(this) drops both at once, and removeAllObservers drops every
        // object's.
        center.addObserver(this, "VideoUpdatedBroadcast", broadcast -> _videoUpdates++);
        center.addObserver(this, "VideoUpdatedBroadcast", broadcast -> _videoUpdates++);
        center.postBroadcast("VideoUpdatedBroadcast", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, _videoUpdates);

        center.removeObserver(this);
        center.postBroadcast("VideoUpdatedBroadcast", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, _videoUpdates);

        center.addObserver(this, "VideoUpdatedBroadcast", broadcast -> _videoUpdates++);
        center.removeAllObservers();
        center.postBroadcast("VideoUpdatedBroadcast", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, _videoUpdates);
    }

    @Test public void playerSendsVideoStartThenVideoComplete() throws Exception {
        // mockStatic records the Analytics.trackAction calls. The player posts its completion
        // straight after play(), so after one idle exactly two events have been sent, start first.
        try (MockedStatic<Analytics> adobe = mockStatic(Analytics.class)) {
            LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            waitUntil(() -> Start.screen(activity).contains("Broncos v Cowboys"));
            assertTrue(Start.tap(activity.getWindow().getDecorView(), "Match highlights: Broncos v Cowboys"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Loading\u2026", activity.getTitle());

            ArgumentCaptor<String> events = ArgumentCaptor.forClass(String.class);
            adobe.verify(() -> Analytics.trackAction(events.capture(), any()), times(2));
            assertEquals(Arrays.asList("Video Start", "Video Complete"), events.getAllValues());

            // Leaving the player suspends it.
            activity.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // While this is open, every new OoyalaPlayer is a Mockito mock. The second tap builds
            // the one player checked below, and pressing back must call suspend() on it.
            try (MockedConstruction<OoyalaPlayer> players = mockConstruction(OoyalaPlayer.class)) {
                assertTrue(Start.tap(activity.getWindow().getDecorView(), "Match highlights: Broncos v Cowboys"));
                shadowOf(Looper.getMainLooper()).idle();
                activity.getOnBackPressedDispatcher().onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
                verify(players.constructed().get(0)).suspend();
            }
        }
    }
}
