// Stand-in for Facebook Audience Network's NativeBannerAdView: there is no ad network here, so no
// banner ever loads; render gives a plain empty View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_100
    }

    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        return new View(context);
    }
}
