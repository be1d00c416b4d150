/*
 * Exercises the main screen under Robolectric: the on/off switch and its preference, the one-time
 * tap-target tutorial, the toolbar menu and an auto-start reminder. The menu covers rating,
 * sharing, the intro and restoring replies, and the reminder appears only for listed brands. Each
 * start runs two seconds of main-looper time so posted work and dialogs settle. Toasts, started
 * intents, dialogs and the AutoReplySPtoWA preferences are then read through Robolectric shadows.
 */
package auto.reply.whats.responder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is private mode; this file holds the switch state and the tutorial flags.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("AutoReplySPtoWA", 0);

    private void grant() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
    }

    private static void idle() {
        // Advances the main looper's clock by two seconds and runs everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void menu(MainActivity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void switchStoresChoiceShowsToastAndAsksForAccessOnlyWithoutIt() {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Reply to All", tabs.getTabAt(0).getText());
        assertEquals("Reply to Each", tabs.getTabAt(1).getText());
        SwitchCompat onOff = activity.findViewById(R.id.switch_show_protected);

        onOff.performClick();
        assertEquals("Auto-Reply is currently ON", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("Notification", false));
        // Without access, turning the switch on also sends the user to the notification-listener
        // settings.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", next().getAction());

        onOff.performClick();
        assertEquals("Auto-Reply is currently OFF", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("Notification", true));

        grant();
        onOff.performClick();
        assertTrue(prefs.getBoolean("Notification", false));
        // With access granted, turning it on starts nothing.
        assertNull(next());
    }

    /**
     * The tutorial's hints are TapTargetViews added as direct children of the decor view; returns
     * the first one, or null when no hint is showing.
     */
    private static TapTargetView tapTarget(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    private static void tap(Activity activity) {
        TapTargetView view = tapTarget(activity);
        // Calls the view's listener directly, as a tap on the target would, because the test
        // dispatches no touch events.
        TapTargetView.Listener listener = ReflectionHelpers.getField(view, "listener");
        listener.onTargetClick(view);
        idle();
    }

    @Test
    public void tutorialRunsOnceAfterTheAllHintIsTappedAndTurnsTheSwitchOn() {
        grant();
        MainActivity activity = start();
        // The first tap, on the All hint, records tap_target_hint.
        tap(activity);
        assertTrue(prefs.getBoolean("tap_target_hint", false));
        tap(activity);
        tap(activity);
        // After three taps the tutorial is over and has switched auto-reply on, in both the switch
        // and the preference; a fresh start shows no hint, so it runs once.
        assertNull(tapTarget(activity));
        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_show_protected)).isChecked());
        assertTrue(prefs.getBoolean("Notification", false));
        assertNull(tapTarget(start()));
    }

    /**
     * Registers another app's activity as the handler for the intent, so the intent resolves once
     * activity checks are on.
     */
    private void answer(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private Intent rateYes() {
        MainActivity activity = start();
        menu(activity, R.id.action_rate);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        return next();
    }

    @Test
    public void rateYesOpensTheStorePageElseTheWebPage() {
        grant();
        // With checks on, starting an activity that nothing handles fails, as on a device, so each
        // URI opens only once it is registered.
        shadowOf(app).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName());
        answer(new Intent(Intent.ACTION_VIEW, web));
        // Only the web page is handled, so the store URI fails and the web one is opened.
        assertEquals(web, rateYes().getData());

        Uri store = Uri.parse("market://details?id=" + app.getPackageName());
        answer(new Intent(Intent.ACTION_VIEW, store));
        // Once the store URI is handled too, it is used first.
        assertEquals(store, rateYes().getData());
    }

    @Test
    public void shareSendsTheStoreLinkAndAppIntroOpensTheIntro() {
        grant();
        MainActivity activity = start();
        menu(activity, R.id.action_share);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent, which carries the https store link as its text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));

        menu(activity, R.id.action_appIntro);
        assertEquals(IntroActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void restoreYesEmptiesEveryReplyInBothListsAtOnceAndRowsStillOpenTheEditor() {
        TitleDatabaseHelper db = new TitleDatabaseHelper(app, 1);
        db.insertTitle(new Reply("hi", "All", 0, "hello all", "5:Minute", "Contact", "On"));
        db.insertTitle(new Reply("yo", "Bob", 0, "hello Bob", "5:Minute", "Contact", "On"));
        prefs.edit().putBoolean("tap_target_hint", true).putBoolean("tap_target_hint_done", true).commit();
        grant();
        MainActivity activity = start();
        menu(activity, R.id.action_default);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // The rules still exist after the restore: their ids are found by contact and received
        // text, All's first and Bob's second.
        int[] ids = {db.findTitleId("All", "hi"), db.findTitleId("Bob", "yo")};
        int lists = 0;
        // There is one fragment per tab; the first lists the All rule and the second lists Bob's,
        // matching the ids in that order.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View row = ((ListView) fragment.getView().findViewById(R.id.list)).getChildAt(0);
            // Both first rows show an empty reply and a bare label without the screen being
            // reopened.
            assertEquals("", ((TextView) row.findViewById(R.id.yourReplyText)).getText().toString());
            assertEquals("Reply: ", ((TextView) row.findViewById(R.id.tv_send)).getText().toString());
            // Tapping the row's icon opens RuleActivity with the rule's id under selected_object.
            row.findViewById(R.id.imc_icon).performClick();
            Intent edit = next();
            assertEquals(RuleActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(ids[lists], edit.getIntExtra("selected_object", 0));
            lists++;
        }
        assertEquals(2, lists);
    }

    @Test
    public void autoStartReminderShowsOnListedBrandsUntilOk() {
        String brand = Build.BRAND;
        try {
            // Build.BRAND is a static final field, so the test swaps it by reflection and puts it
            // back in the finally block.
            ReflectionHelpers.setStaticField(Build.class, "BRAND", "xiaomi");
            start();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Add your app to Auto start to prevent from any misbehave",
                    shadowOf(dialog).getMessage().toString());
            dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity",
                    next().getComponent().getClassName());
            // A second start with the same preferences shows no new dialog: the latest dialog is
            // still the old one, so pressing OK is remembered.
            start();
            assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

            // With preferences cleared but a brand outside the list, again no dialog appears.
            prefs.edit().clear().commit();
            ReflectionHelpers.setStaticField(Build.class, "BRAND", "samsung");
            start();
            assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }
    }
}
