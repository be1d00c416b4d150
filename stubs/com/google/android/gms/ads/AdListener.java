// Stand-in for Google Mobile Ads' AdListener: there is no ad network here, so the only callback
// the stand-in InterstitialAd ever makes is onAdFailedToLoad. The methods are empty hooks to override.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
