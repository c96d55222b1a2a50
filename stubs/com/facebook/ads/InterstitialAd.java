// Stand-in for the Facebook Audience Network SDK's InterstitialAd (ad services are not rebuilt
// here). An ad never loads: isAdLoaded() stays false, show() shows nothing, no listener fires.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    /**
     * Stored only; unlike the SDK class, no getPlacementId() reads it back.
     */
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
