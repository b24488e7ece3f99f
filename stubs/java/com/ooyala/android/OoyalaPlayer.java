// Stand-in for Ooyala player: no media, so play() soon reports completion.
package com.ooyala.android;

import android.os.*;

public class OoyalaPlayer extends java.util.Observable {
    private final Handler _handler = new Handler(Looper.getMainLooper());
    private final Runnable _complete = () -> { _playing = false; setChanged(); notifyObservers("playCompleted"); };
    private String _embedCode, _adSetCode;
    private boolean _playing;

    public boolean setEmbedCodeWithAdSetCode(String embedCode, String adSetCode) {
        _embedCode = embedCode;
        _adSetCode = adSetCode;
        return true;
    }

    // Posted, never run now: the app observes only after play().
    public void play() { pause(); _playing = true; _handler.post(_complete); }
    public void pause() { _playing = false; _handler.removeCallbacks(_complete); }
    public void suspend() { pause(); }
}
