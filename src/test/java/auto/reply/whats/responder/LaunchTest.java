/*
 * Checks where the launcher activity goes under Robolectric. Without access it goes to the
 * notification-access screen. Otherwise it goes to the main screen, either once queued work
 * settles or, offline, after a fixed wait.
 */
package auto.reply.whats.responder;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private FirstActivity launch(boolean access) {
        if (access) {
            // Granting means listing the listener's component in the secure setting the platform
            // keeps for enabled notification listeners.
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                    new ComponentName(app, NotificationListener.class).flattenToString());
        }
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    private void assertOpened(Class<?> screen, FirstActivity first) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Each hand-off also finishes FirstActivity, so it is not left behind the next screen.
        assertTrue(first.isFinishing());
    }

    @Test
    public void withoutAccessOpensNotificationSetting() {
        assertOpened(NotificationSetting.class, launch(false));
    }

    @Test
    public void onlineOpensMainWhenTheAdFailsToLoad() {
        FirstActivity first = launch(true);
        // Running the queued main-thread work is enough for the hand-off; no clock advance is
        // needed.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(MainActivity.class, first);
    }

    @Test
    public void offlineOpensMainAfterThreeSeconds() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FirstActivity first = launch(true);
        // 2900 ms is just under three seconds, so nothing has started yet; another 200 ms passes
        // the mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertOpened(MainActivity.class, first);
    }
}
