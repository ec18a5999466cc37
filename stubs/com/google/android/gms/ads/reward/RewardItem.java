// Stand-in for Google Mobile Ads (AdMob) RewardItem; not the original.
package com.google.android.gms.ads.reward;

/**
 * Unlike the AdMob interface, this declares no getType or getAmount.
 */
public interface RewardItem {}
