/*
 * Read-only video record built from one element of the feed's "videos" array.
 */
package au.com.solrotix.nowapps.models;

import au.com.solrotix.nowapps.JsonObject;

/**
 * One item of the video feed.
 */
public class Video {

    private final String _embedCode;
    private final String _externalID;
    private final String _title;
    private final String[] _tags;

    /**
     * Reads the embed_code, id and title keys, and copies the tags array into a String array.
     */
    public Video(JsonObject json) {
        _embedCode = json.getString("embed_code");
        _externalID = json.getString("id");
        _title = json.getString("title");
        // A video without tags matches no team.
        _tags = json.containsKey("tags") ? (String[]) json.getArray("tags").toArray(new String[0]) : new String[0];
    }

    public String getEmbedCode() {
        return _embedCode;
    }

    public String getExternalID() {
        return _externalID;
    }

    public String getTitle() {
        return _title;
    }

    public String[] getTagsArray() {
        return _tags;
    }
}
