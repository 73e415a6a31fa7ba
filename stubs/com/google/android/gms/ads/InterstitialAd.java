// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no network; loadAd marks the ad
// loaded at once and show() logs that it was shown and clears that mark.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Logs a show even when nothing is loaded; the SDK shows nothing then.
     */
    public void show() {
        Log.i(MobileAds.TAG, "interstitial shown: " + adUnitId);
        loaded = false;
    }
}
