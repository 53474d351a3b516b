package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's rewarded ad (ad services are not rebuilt here): it shows nothing and
 * only counts how often it was asked to show.
 */
public final class RewardedAd {
    private static int shown;

    private RewardedAd() {
    }

    public static void show(Activity activity) {
        shown++;
    }

    public static int timesShown() {
        return shown;
    }
}
