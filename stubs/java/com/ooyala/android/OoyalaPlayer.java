// Stand-in for the Ooyala player: it has no media, so playing reaches the end at once and notifies "playCompleted".
package com.ooyala.android;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;

public class OoyalaPlayer extends Observable {

    private final Handler _handler = new Handler(Looper.getMainLooper());
    private final Runnable _complete = new Runnable() {
        @Override public void run() {
            _playing = false;
            setChanged();
            notifyObservers("playCompleted");
        }
    };
    private String _embedCode;
    private String _adSetCode;
    private boolean _playing;

    public boolean setEmbedCodeWithAdSetCode(String embedCode, String adSetCode) {
        _embedCode = embedCode;
        _adSetCode = adSetCode;
        return true;
    }

    /**
     * The end is posted, never notified at once: observers are added after play().
     */
    public void play() {
        pause();
        _playing = true;
        _handler.post(_complete);
    }

    public void pause() {
        _playing = false;
        _handler.removeCallbacks(_complete);
    }

    /**
     * This only pauses. The library's suspend also releases the player so that resume() can
     * restore it.
     */
    public void suspend() {
        pause();
    }
}
