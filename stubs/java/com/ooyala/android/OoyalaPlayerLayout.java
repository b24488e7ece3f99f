// Stand-in for Ooyala player layout: black, no video.
package com.ooyala.android;

public class OoyalaPlayerLayout extends android.widget.FrameLayout {
    public OoyalaPlayerLayout(android.content.Context c) {
        super(c);
        setBackgroundColor(0xff000000);
    }
}
