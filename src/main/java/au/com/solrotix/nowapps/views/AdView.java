/*
 * Wraps a Google Mobile Ads banner in a FrameLayout so list code can add it like any view. The
 * owner calls loadAd once, then forwards its lifecycle through resumeAd, pauseAd and destroyAd.
 */
package au.com.solrotix.nowapps.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import au.com.solrotix.nowapps.fragments.RootViewFragment;
import au.com.solrotix.nowapps.models.Properties;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * A banner of a section screen; its ad unit is the DFP prefix followed by the screen's suffix.
 * The ad is requested only by loadAd.
 */
public class AdView extends FrameLayout {

    public enum Position { TOP, BOTTOM }

    private final com.google.android.gms.ads.AdView _banner;
    private boolean _adRequested;

    public AdView(Context context, RootViewFragment fragment, Position position) {
        super(context);
        _banner = new com.google.android.gms.ads.AdView(context);
        _banner.setAdSize(AdSize.BANNER);
        // The unit is fixed at construction; for the video root the test expects prefix + "video".
        _banner.setAdUnitId(Properties.getInstance().getGoogleDFPPrefix() + fragment.getDFPAdUnitSuffix());
        // Standard banner size, centred horizontally in whatever width the container gives.
        addView(_banner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public boolean isAdRequested() {
        return _adRequested;
    }

    public void loadAd() {
        _banner.loadAd(new AdRequest.Builder().build());
        // Set after the request and never cleared, so RootViewFragment's listener requests only
        // once per view.
        _adRequested = true;
    }

    public void resumeAd() {
        _banner.resume();
    }

    public void pauseAd() {
        _banner.pause();
    }

    public void destroyAd() {
        _banner.destroy();
    }
}
