package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ads.AdLoadRequest;

/**
 * Stand-in for the ad SDK's banner view (ad services are not rebuilt here): it stays hidden
 * until loadAd() loads it, and shows no ad.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * Loads the banner for the request.
     */
    public void loadAd(AdLoadRequest request) {
        setVisibility(VISIBLE);
    }
}
