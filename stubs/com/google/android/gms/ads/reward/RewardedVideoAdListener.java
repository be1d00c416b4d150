// Stand-in for Google Mobile Ads' RewardedVideoAdListener: there is no ad network here, so the
// stand-in RewardedVideoAd only ever calls onRewardedVideoAdFailedToLoad. The short names a()..f()
// are the app's obfuscated names for the other video events (loaded, opened, started, closed, ...).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void a();

    void b();

    void c();

    void d();

    void e();

    void f();
}
