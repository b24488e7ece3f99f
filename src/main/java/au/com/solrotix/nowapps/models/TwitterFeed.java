/*
 * Holds the last tweet list that SyncManager stored, for the Twitter screens; setTweets replaces
 * the reference.
 */
package au.com.solrotix.nowapps.models;

import java.util.List;

import twitter4j.Status;

/**
 * The brand's latest tweets, held until the next successful sync replaces them.
 */
public class TwitterFeed {

    private List<Status> _tweets;

    private static class SingletonHolder {
        public static final TwitterFeed INSTANCE = new TwitterFeed();
    }

    public static TwitterFeed getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private TwitterFeed() {}

    public boolean hasData() {
        // False until the first successful sync; an empty list still counts as data.
        return _tweets != null;
    }

    public List<Status> getTweets() {
        return _tweets;
    }

    public void setTweets(List<Status> tweets) {
        _tweets = tweets;
    }
}
