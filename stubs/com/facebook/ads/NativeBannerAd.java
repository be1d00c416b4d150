// Stand-in for Facebook Audience Network's NativeBannerAd: there is no ad network here. j() (the
// app's short name for loading) posts a failure to the main looper, delivered to whichever
// listener is set when it runs (the app sets the listener after calling j()).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeBannerAd implements Ad {
    private final Context context;
    private final String placementId;
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad: always ends in onError, since there is no ad network. */
    public void j() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NativeAdListener current = listener;
                if (current != null) {
                    current.onError(NativeBannerAd.this, new AdError(1001, "No fill"));
                }
            }
        });
    }
}
