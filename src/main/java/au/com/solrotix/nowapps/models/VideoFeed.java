/*
 * Holds the video list that SyncManager last accepted; a 304 leaves it in place, and its entity
 * tag drives the next conditional request.
 */
package au.com.solrotix.nowapps.models;

import au.com.solrotix.nowapps.EntityTaggableList;

/**
 * The league's videos; the list's entity tag is the ETag of the feed response it came from.
 */
public class VideoFeed {

    private EntityTaggableList<Video> _videos;

    private static class SingletonHolder {
        public static final VideoFeed INSTANCE = new VideoFeed();
    }

    public static VideoFeed getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private VideoFeed() {}

    public boolean hasData() {
        // False until a 200 response has been parsed, and until then SyncManager sends no
        // If-None-Match.
        return _videos != null;
    }

    public EntityTaggableList<Video> getVideos() {
        return _videos;
    }

    public void setVideos(EntityTaggableList<Video> videos) {
        _videos = videos;
    }
}
