// Stand-in for the Google Mobile Ads SDK's AdListener (ad services are not rebuilt here).
// No ad ever loads, so none of these callbacks is called by the stand-in itself.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
