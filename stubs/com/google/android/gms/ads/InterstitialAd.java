// Stand-in for the Google Mobile Ads SDK's InterstitialAd (ad services are not rebuilt here).
// An ad never loads: isLoaded() stays false, show() shows nothing and no listener fires.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /**
     * Stored only; the SDK class also offers getAdUnitId(), which this stub lacks.
     */
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
