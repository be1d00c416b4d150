/*
 * Splash screen that decides where the app goes at launch. After setting the layout and the
 * default font, it checks notification-listener access. Without access the user is sent to
 * NotificationSetting. With access and a connected network, an interstitial ad is loaded and
 * MainActivity opens once the ad closes or fails to load. With access but no network, MainActivity
 * opens after a three-second delay. Each path finishes this activity so Back does not return to
 * the splash.
 */
package auto.reply.whats.responder;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FirstActivity extends android.support.v7.app.AppCompatActivity {
    private InterstitialAd interstitialAd;
    private NotificationAccessChecker notificationAccess;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the font library apply the configured font path to
        // inflated text views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Junction02.otf").setFontAttrId(R.attr.fontPath).build());
        this.notificationAccess = new NotificationAccessChecker(this);
        routeNext();
    }

    private void routeNext() {
        if (this.notificationAccess.isListenerEnabled()) {
            if (isOnline()) {
                showInterstitial();
                return;
            } else {
                // The Handler is created on the main thread, so the delayed launch runs there 3000
                // ms later, with the same CLEAR_TOP launch as openMainActivity.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        FirstActivity.this.startActivity(new Intent(FirstActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        FirstActivity.this.finish();
                    }
                }, 3000);
                return;
            }
        }
        startActivity(new Intent(this, NotificationSetting.class));
        finish();
    }

    private void showInterstitial() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.ad_mob_interstitial));
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                FirstActivity.this.openMainActivity();
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                FirstActivity.this.openMainActivity();
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown only once it has loaded; closing it is what then moves on to
                // MainActivity.
                FirstActivity.this.interstitialAd.show();
            }
        });
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void openMainActivity() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity instance rather than stacking one.
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    private boolean isOnline() {
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network yields null, which counts as offline, as does a network that is
        // present but not connected.
        return netInfo != null && netInfo.isConnected();
    }
}
