// Stand-in for the Ooyala player's layout: a black area, as no video is drawn.
package com.ooyala.android;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class OoyalaPlayerLayout extends FrameLayout {

    public OoyalaPlayerLayout(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }
}
