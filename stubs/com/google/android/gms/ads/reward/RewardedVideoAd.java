// Stand-in for Google Mobile Ads (AdMob) RewardedVideoAd: loads at once, shows nothing, reports a reward; not the original.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;
import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private String adUnitId;

    public RewardedVideoAdListener getRewardedVideoAdListener() { return listener; }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        loaded = true;
        // The listener hears onRewardedVideoAdLoaded before loadAd returns; AdMob reports it
        // later.
        if (listener != null) listener.onRewardedVideoAdLoaded();
    }

    public boolean isLoaded() { return loaded; }

    /** Plays nothing (logs "show <ad unit id>" under the tag AdMob): reports open, start, completion, the reward and close, and needs a new load. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("AdMob", "show " + adUnitId);
        RewardedVideoAdListener l = listener;
        if (l == null) return;
        l.onRewardedVideoAdOpened();
        l.onRewardedVideoStarted();
        l.onRewardedVideoCompleted();
        l.onRewarded(new RewardItem() {});
        l.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {}

    public void resume(Context context) {}

    public void destroy(Context context) { listener = null; loaded = false; }
}
