// Stand-in for Google Mobile Ads' MobileAds entry point: there is no ad network here; it only
// hands out stand-in rewarded video ads, a new one per call.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
