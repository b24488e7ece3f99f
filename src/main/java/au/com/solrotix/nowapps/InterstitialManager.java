/*
 * Rate-limits interstitial ads with a shared counter. Most calls just increment it; once it
 * reaches 6, the call requests a Google interstitial that shows itself when loaded and resets the
 * counter to 1. Because the counter starts at 3, the first ad is requested on the fourth call and
 * each later one on every sixth call.
 */
package au.com.solrotix.nowapps;

import au.com.solrotix.nowapps.fragments.ViewFragment;
import au.com.solrotix.nowapps.models.Properties;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialManager {
    private int _attemptCount = 3;
    private static class SingletonHolder {
        public static final InterstitialManager INSTANCE = new InterstitialManager();
    }

    public static InterstitialManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private InterstitialManager() {}

    /**
     * Returns true when an ad request was started, not when an ad was shown; a failed load leaves
     * the counter reset. vf must be attached, since its activity is the ad's context.
     */
    public boolean showInterstitialForFragment(final ViewFragment vf) {
        if (_attemptCount >= 6) {
            final InterstitialAd interstitial = new InterstitialAd(vf.getActivity());
            interstitial.setAdUnitId(Properties.getInstance().getGoogleDFPPrefix());

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitial.show();
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }
            });

            interstitial.loadAd(adRequest);
            _attemptCount = 1;
            return true;
        }
        else {
            _attemptCount++;
            return false;
        }
    }
}
