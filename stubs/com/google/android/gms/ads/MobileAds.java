package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point (ad services are not rebuilt here).
 */
public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Initializes the SDK; the stand-in has nothing to set up.
     */
    public static void initialize(Context context) {
    }
}
