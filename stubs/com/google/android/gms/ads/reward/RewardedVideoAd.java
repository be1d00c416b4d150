// Stand-in for Google Mobile Ads' RewardedVideoAd: there is no ad network here. loadAd never loads;
// it posts a failure to the main looper, delivered to whichever listener is set when it runs.
// a() (show the loaded video) shows nothing.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAdListener current = listener;
                if (current != null) {
                    current.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Shows the loaded video: nothing is ever loaded, so this shows nothing. */
    public void a() {
    }
}
