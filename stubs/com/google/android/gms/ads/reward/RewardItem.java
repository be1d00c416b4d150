// Stand-in for Google Mobile Ads' RewardItem: there is no ad network here, so no reward is ever
// given; the type only exists for RewardedVideoAdListener.onRewarded.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
