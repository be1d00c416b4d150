/*
 * Checks the notification-access screen on a Robolectric host. It covers the grant button and the
 * return from the system settings, both with and without access. It also covers the info popup and
 * the already-granted label.
 */
package auto.reply.whats.responder;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Grants access by listing the listener's component in the secure setting for enabled
     * notification listeners; IntroActivityTest uses it too.
     */
    static void grant(Application app) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
    }

    @Test
    public void grantButtonOpensListenerSettingsAndReturnOpensIntroOnlyWithAccess() {
        NotificationSetting screen = Robolectric.buildActivity(NotificationSetting.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.tvAlreadyGranted).getVisibility());

        screen.findViewById(R.id.btGrantReadNotifications).performClick();
        // The button starts the listener settings for a result with request code 15; the same
        // start also appears on the application's started list.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(15, request.requestCode);

        // Returning without access shows a toast and keeps the screen open.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Please you should grant \"Read Notification Permission\"", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        grant(app);
        // The result code is still RESULT_CANCELED, yet with access now granted the screen opens
        // the intro and finishes, so access decides, not the result code.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(IntroActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void infoIconShowsPermissionTips() {
        NotificationSetting screen = Robolectric.buildActivity(NotificationSetting.class).setup().get();
        screen.findViewById(R.id.ivReadNotificationsInfo).performClick();
        // The tip shows in a popup window whose content view holds the permissions_info text.
        View tips = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(screen.getString(R.string.permissions_info), ((TextView) tips.findViewById(R.id.tvInfoText)).getText().toString());
    }

    @Test
    public void alreadyGrantedLabelShowsWithAccess() {
        grant(app);
        NotificationSetting screen = Robolectric.buildActivity(NotificationSetting.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvAlreadyGranted).getVisibility());
        // With access present on start, the screen shows the label and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
