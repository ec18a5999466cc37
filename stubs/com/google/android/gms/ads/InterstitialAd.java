// Stand-in for Google Mobile Ads (AdMob) InterstitialAd: loads at once, shows nothing, reports open and close; not the original.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdListener getAdListener() { return listener; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) listener.onAdLoaded();
    }

    public boolean isLoaded() { return loaded; }

    /**
     * Always false, since loadAd finishes at once; in AdMob it is true while a request is in
     * flight.
     */
    public boolean isLoading() { return false; }

    /** Shows nothing (logs "show <ad unit id>" under the tag AdMob): reports open and close, and needs a new load. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("AdMob", "show " + adUnitId);
        if (listener == null) return;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
