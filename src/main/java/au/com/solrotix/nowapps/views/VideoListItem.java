/*
 * A plain TextView row for a video, styled once in the constructor; populate sets only the title,
 * so a row can be rebound to another video.
 */
package au.com.solrotix.nowapps.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import au.com.solrotix.nowapps.App;
import au.com.solrotix.nowapps.models.Video;

/**
 * A video row showing its title.
 */
public class VideoListItem extends TextView {

    public enum VideoContext { LIST }

    public VideoListItem(Context context, VideoContext videoContext) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setTextColor(Color.BLACK);
        setTextSize(16);
        // App.toPixels(10) on the sides and App.toPixels(16) above and below.
        setPadding(App.toPixels(10), App.toPixels(16), App.toPixels(10), App.toPixels(16));
    }

    public void populate(Video video) {
        setText(video.getTitle());
    }
}
