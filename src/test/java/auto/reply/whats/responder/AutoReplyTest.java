/*
 * Drives the auto-reply path under Robolectric. Rules go into the version 1 Titles database,
 * WhatsApp-shaped notifications go straight to the listener service, and recorded alarms are fired
 * by hand through OnAlarmReceiver. The outgoing reply is read back from the reply action's
 * broadcast.
 */
package auto.reply.whats.responder;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import auto.reply.whats.responder.model.ReplyAction;
import auto.reply.whats.responder.util.ReplyDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoReplyTest {
    private Application app;
    private TitleDatabaseHelper db;
    private NotificationListener service;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new TitleDatabaseHelper(app, 1);
        service = Robolectric.setupService(NotificationListener.class);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Saves a rule with a zero save time and returns the id the database gave it, looked up by
     * contact and received text.
     */
    private int rule(String contact, String received, String reply, String time, String type, String state) {
        db.insertTitle(new Reply(received, contact, 0, reply, time, type, state));
        return db.findTitleId(contact, received);
    }

    /**
     * Builds a WhatsApp-shaped message: the title is the sender and the text is the message. Its
     * one action carries a RemoteInput keyed reply whose PendingIntent broadcasts test.REPLY, so a
     * sent reply shows up as that broadcast.
     */
    private Notification message(String sender, String text, String ticker) {
        PendingIntent reply = PendingIntent.getBroadcast(app, 0, new Intent("test.REPLY"), 0);
        return new NotificationCompat.Builder(app, "c").setContentTitle(sender).setContentText(text)
                .setTicker(ticker).setSmallIcon(R.drawable.logo)
                .addAction(new NotificationCompat.Action.Builder(0, "Reply", reply)
                        .addRemoteInput(new android.support.v4.app.RemoteInput.Builder("reply").setLabel("Reply").build())
                        .build())
                .build();
    }

    /**
     * The package must be com.whatsapp, since the listener drops notifications from any other
     * package.
     */
    private void post(String sender, String text, String ticker) {
        service.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 0, 0, 0,
                message(sender, text, ticker), Process.myUserHandle(), System.currentTimeMillis()));
    }

    /**
     * Removes the next recorded alarm and hands the intent saved in its PendingIntent to a fresh
     * OnAlarmReceiver, as the system would at trigger time; with no alarm recorded it throws.
     */
    private void fireAlarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        new OnAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
    }

    private String sentReply() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("test.REPLY".equals(intent.getAction())) {
                return RemoteInput.getResultsFromIntent(intent).getCharSequence("reply").toString();
            }
        }
        return null;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void repliesToMatchingMessageAfterDelay() {
        rule("Bob", "hello", "Busy now", "3:Second", "Contact", "On");
        long before = System.currentTimeMillis();
        // The message is HELLO against a rule for hello, so the match ignores case.
        post("Bob", "HELLO", "Message from Bob");
        long trigger = alarms.peekNextScheduledAlarm().triggerAtTime;
        // 3:Second is 3000 ms from scheduling, so the trigger lies between the clock before
        // posting plus 3000 and the clock now plus 3000.
        assertTrue(trigger >= before + 3000 && trigger <= System.currentTimeMillis() + 3000);
        assertNull(sentReply());

        fireAlarm();
        assertEquals("Busy now", sentReply());
        Notification shown = notifications().get(0);
        assertEquals("Auto Reply to Bob", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Busy now", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void searchPrefersContactRuleThenAllIgnoringCase() {
        rule("All", "hi", "to all", "0:Second", "Both", "On");
        rule("Bob", "hi", "to bob", "0:Second", "Both", "On");
        // Bob has his own rule and the All rule for hi, and his own wins; Ann has none, so she
        // gets the All rule.
        Cursor bob = db.searchTitles("Bob", "HI");
        assertEquals("to bob", bob.getString(3));
        Cursor ann = db.searchTitles("Ann", "Hi");
        assertEquals("to all", ann.getString(3));
        assertTrue(db.searchTitles("Ann", "bye").isClosed());
    }

    @Test
    public void aNewerDatabaseVersionStartsAfreshAndStillSearches() {
        rule("All", "hi", "old", "0:Second", "Both", "On");
        TitleDatabaseHelper newer = new TitleDatabaseHelper(app, 2);
        // Opening at version 2 over a version 1 database leaves no rows, yet the table still takes
        // inserts and answers searches.
        assertEquals(0, newer.countTitles());
        newer.insertTitle(new Reply("hi", "All", 0, "new", "0:Second", "Both", "On"));
        assertEquals("new", newer.searchTitles("Ann", "hi").getString(3));
    }

    @Test
    public void setAlarmDelaysByUnit() {
        ReplyAction action = ReplyDetector.createReplyAction(message("Bob", "hi", "t"), "Bob");
        String[] times = {"7:Second", "2:Minute", "3:Hours"};
        // Expected delays in ms: 7 s, then 2 × 60 000, then 3 × 3 600 000 = 10 800 000.
        long[] delays = {7_000, 120_000, 10_800_000};
        for (int i = 0; i < times.length; i++) {
            long before = System.currentTimeMillis();
            new OnAlarmReceiver().setAlarm(app, action, i + 1, "r", times[i], "Bob");
            long trigger = alarms.getNextScheduledAlarm().triggerAtTime;
            assertTrue(times[i], trigger >= before + delays[i] && trigger <= System.currentTimeMillis() + delays[i]);
        }
    }

    @Test
    public void sendsNothingWhenSwitchOrRuleIsOff() {
        int id = rule("Bob", "hi", "Busy", "0:Second", "Contact", "On");
        app.getSharedPreferences("AutoReplySPtoWA", 0).edit().putBoolean("Notification", false).commit();
        post("Bob", "hi", "Message from Bob");
        // An alarm is still recorded with the switch off, so the switch is read when the alarm
        // fires, not when the message arrives; otherwise fireAlarm would throw.
        fireAlarm();

        app.getSharedPreferences("AutoReplySPtoWA", 0).edit().putBoolean("Notification", true).commit();
        Reply off = db.loadTitle(id, new Reply());
        off.alarmOnOff = "Off";
        // With the switch back on, the rule itself is now Off; the listener still schedules, and
        // the receiver must send nothing.
        db.updateAlarmState(off);
        post("Bob", "hi", "Message from Bob");
        fireAlarm();
        assertNull(sentReply());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void schedulesOnlyMessagesOfTheRuleType() {
        rule("Bob", "hi", "Busy", "0:Second", "Group", "On");
        // The rule is Group, but this ticker has no @, so the message counts as Contact and is
        // skipped.
        post("Bob", "hi", "Message from Bob");
        // An empty ticker and an added-you notice are dropped before any rule lookup, even with an
        // @ present; Ann has no rule at all.
        post("Bob", "hi", "");
        post("Bob", "hi", "Bob @ Team added you");
        post("Ann", "bye", "Message from Ann");
        assertNull(alarms.peekNextScheduledAlarm());

        // An @ in the ticker marks a group message, which the Group rule accepts.
        post("Bob", "hi", "Bob @ Team");
        fireAlarm();
        assertEquals("Busy", sentReply());
    }
}
