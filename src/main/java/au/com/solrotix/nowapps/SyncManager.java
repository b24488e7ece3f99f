/*
 * Refreshes the Twitter and video feeds off the main thread and stores the results in the
 * TwitterFeed and VideoFeed singletons. Each sync is an Async background task that replaces stored
 * data only when the whole fetch succeeds; otherwise it logs, and the previous data stays. The
 * task then posts a named BroadcastCenter broadcast from the main thread, and screens listening
 * for that name read the singletons again.
 */
package au.com.solrotix.nowapps;

import android.util.Log;

import au.com.solrotix.nowapps.models.TwitterFeed;
import au.com.solrotix.nowapps.models.Video;
import au.com.solrotix.nowapps.models.VideoFeed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import twitter4j.Paging;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Fetches the feeds on a background thread into their singletons. The update broadcast is posted
 * on the main thread after every sync, also when nothing changed or the fetch failed, so screens
 * waiting on it can end their refresh.
 */
public class SyncManager {

    private static final String TAG = "SyncManager";
    /**
     * Only the first page of the timeline is requested, holding up to 50 tweets.
     */
    private static final int TWEET_COUNT = 50;

    private static class SingletonHolder {
        public static final SyncManager INSTANCE = new SyncManager();
    }

    public static SyncManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SyncManager() {}

    public void syncTwitterFeed() {
        Async.doOnBackgroundThread(new Async.Task() {
            @Override public void execute() {
                try {
                    // Application-only auth: twitter4j trades the consumer key and secret for a bearer token.
                    ConfigurationBuilder configuration = new ConfigurationBuilder()
                            .setApplicationOnlyAuthEnabled(true)
                            .setOAuthConsumerKey(App.brand.getTwitterConsumerKey())
                            .setOAuthConsumerSecret(App.brand.getTwitterConsumerSecret());
                    Twitter twitter = new TwitterFactory(configuration.build()).getInstance();
                    // The bearer token has to be obtained before the timeline call, which is made
                    // with it.
                    twitter.getOAuth2Token();
                    // A thrown exception skips this assignment, so the previous tweets remain.
                    TwitterFeed.getInstance().setTweets(twitter.getUserTimeline(App.brand.getTwitterID(), new Paging(1, TWEET_COUNT)));
                } catch (Exception e) {
                    Log.e(TAG, "Twitter feed sync failed", e);
                }
                postOnMainThread("TwitterFeedUpdatedBroadcast");
            }
        });
    }

    /**
     * Sends the held list's entity tag as If-None-Match, so a 304 keeps the list as it is.
     */
    public void syncVideoFeed() {
        Async.doOnBackgroundThread(new Async.Task() {
            @Override public void execute() {
                try {
                    // The URL is the sport config base, then the league API code, then
                    // "/videos.json"; for this brand the code is "nrl".
                    URL url = new URL(App.brand.getSportConfigUrl() + App.brand.getLeagueAPICode() + "/videos.json");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Only a list from an earlier 200 carries a tag to send, so the first sync
                    // asks unconditionally.
                    if (VideoFeed.getInstance().hasData()) {
                        connection.setRequestProperty("If-None-Match", VideoFeed.getInstance().getVideos().getEntityTag());
                    }
                    // Reading the status sends the request; a network failure throws here and
                    // lands in the outer catch.
                    int status = connection.getResponseCode();
                    // Only a 200 replaces the list, a 304 keeps the held one without logging, and
                    // any other status is just logged.
                    if (status == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = connection.getInputStream()) {
                            // The "\\A" delimiter makes Scanner return the whole body as one
                            // token; an empty body makes next throw, which the outer catch logs.
                            JsonObject json = JsonObject.parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                            // A new list is filled completely before it is swapped in, so readers
                            // see either the old list or the finished new one.
                            EntityTaggableList<Video> videos = new EntityTaggableList<Video>();
                            for (JsonObject item : json.getArrayOfObjects("videos")) {
                                videos.add(new Video(item));
                            }
                            // The response's ETag travels with this list and becomes the next
                            // request's If-None-Match.
                            videos.setEntityTag(connection.getHeaderField("ETag"));
                            VideoFeed.getInstance().setVideos(videos);
                        }
                    } else if (status != HttpURLConnection.HTTP_NOT_MODIFIED) {
                        Log.e(TAG, "Video feed sync failed: HTTP " + status);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Video feed sync failed", e);
                }
                postOnMainThread("VideoUpdatedBroadcast");
            }
        });
    }

    private void postOnMainThread(final String name) {
        Async.doOnMainThread(new Async.Task() {
            @Override public void execute() {
                BroadcastCenter.getInstance().postBroadcast(name, null);
            }
        });
    }
}
