/*
 * Schedules and delivers delayed auto replies through AlarmManager. setAlarm turns a "count:unit"
 * delay into seconds. It packs the reply action, rule id, message and title into a bundle stored
 * under "bundle", then registers a wake-up alarm whose PendingIntent targets this same receiver.
 * When the alarm fires, onReceive unpacks the bundle and reloads the rule by id from
 * TitleDatabaseHelper. It sends the reply only if the Notification preference is on, the rule's
 * alarm state contains "On" and an action is present, and then posts a notification.
 */
package auto.reply.whats.responder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import auto.reply.whats.responder.model.ReplyAction;
import auto.reply.whats.responder.util.ReplyNotifier;

public class OnAlarmReceiver extends BroadcastReceiver {

    int timeSelected;
    SharedPreferences preferences;
    private TitleDatabaseHelper ruleStore;
    private Reply selectedRule;

    public void setAlarm(Context context, ReplyAction replyAction, int _id, String replyText, String time, String title) {
        // Takes the number before the first colon. A time string with no colon makes substring
        // throw, and a non-numeric count makes parseInt throw.
        int ti = Integer.parseInt(time.substring(0, time.indexOf(":")));
        // "5:Minute" gives 300 and "2:Hours" gives 7200. An unknown unit leaves 0, so the alarm
        // fires at once.
        int delaySeconds = 0;
        if (time.substring(time.indexOf(":")).contains("Minute")) {
            delaySeconds = ti * 60;
        } else if (time.substring(time.indexOf(":")).contains("Hours")) {
            delaySeconds = ti * 60 * 60;
        } else if (time.substring(time.indexOf(":")).contains("Second")) {
            delaySeconds = ti;
        }
        System.out.println("setAlarm" + delaySeconds + " ti = " + ti + " time = " + time);
        preferences = context.getSharedPreferences("AutoReplySPtoWA", Context.MODE_PRIVATE);

        timeSelected = preferences.getInt("timeselected", 10);
        System.out.println(replyAction.toString() + " id= " + _id + " reply = " + replyText);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, OnAlarmReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("pending_action_to", replyAction);
        bundle.putInt("alarm_id", _id);
        bundle.putString("reply_msg", replyText);
        bundle.putString("reply_title", title);
        intent.putExtra("bundle", bundle);
        // Using the rule id as the request code gives each rule its own PendingIntent. With
        // FLAG_UPDATE_CURRENT, a second setAlarm for the same id replaces the earlier extras, and
        // AlarmManager replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, _id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setExactAndAllowWhileIdle (API 23+) can fire while the device is dozing. setExact (API
        // 19+) keeps the time exact, because plain set may be batched from KitKat on. Older
        // devices only have set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The delay is converted to milliseconds in int arithmetic, so "5:Minute" gives 300000
            // ms; delays beyond about 596 hours wrap before being added to the long clock value.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delaySeconds * 1_000, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delaySeconds * 1_000, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delaySeconds * 1_000, pendingIntent);
        }

    }

    @Override
    public void onReceive(Context context, Intent alarmTriggerIntent) {
        preferences = context.getSharedPreferences("AutoReplySPtoWA", Context.MODE_PRIVATE);
        ruleStore = new TitleDatabaseHelper(context, 1);
        // The keys must match those written in setAlarm. A broadcast without the "bundle" extra
        // yields null here, and the next line then throws.
        Bundle bundle = alarmTriggerIntent.getBundleExtra("bundle");
        ReplyAction action = bundle.getParcelable("pending_action_to");
        int ruleId = bundle.getInt("alarm_id");
        String replyMsg = bundle.getString("reply_msg");
        String replyTitle = bundle.getString("reply_title");
        // The rule is reloaded instead of carried in the bundle, so a rule switched off after
        // scheduling still blocks the reply when the alarm fires.
        selectedRule = ruleStore.loadTitle(ruleId, new Reply());
        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        // All three conditions must hold. A null action skips sending, and so does an alarm state
        // without "On".
        if (preferences.getBoolean("Notification", true) &&
                selectedRule.alarmOnOff.contains("On") && action != null)
            try {
                action.send(context, replyMsg);
                ReplyNotifier notifier = new ReplyNotifier(context);
                notifier.show("Auto Reply to " + replyTitle, replyMsg);
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
    }
}
