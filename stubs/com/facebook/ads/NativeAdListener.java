// Stand-in for Facebook Audience Network's NativeAdListener: there is no ad network here, so the
// stand-in NativeBannerAd only ever calls onError.
package com.facebook.ads;

public interface NativeAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
