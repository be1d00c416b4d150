/*
 * The notification listener service: takes the messaging app's message notifications, finds the
 * rule for their sender and text, and schedules that rule's reply through the notification's own
 * reply action with OnAlarmReceiver, which sends it when the rule's delay has passed.
 */
package auto.reply.whats.responder;

import android.app.Notification;
import android.database.Cursor;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import auto.reply.whats.responder.model.ReplyAction;
import auto.reply.whats.responder.util.ListenerPrefs;
import auto.reply.whats.responder.util.ReplyDetector;

public class NotificationListener extends NotificationListenerService {

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        ListenerPrefs.setListenerConnected(this, true);
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        ListenerPrefs.setListenerConnected(this, false);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!"com.whatsapp".equals(sbn.getPackageName())) {
            return;
        }
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        String sender = ReplyDetector.getTitle(extras);
        String text = ReplyDetector.getText(extras);
        if (sender == null || text == null) {
            return;
        }
        // Read as RuleActivity.TitleReceiver reads it: "@" marks a group message, "added you" and
        // an empty ticker are no message.
        String ticker = notification.tickerText == null ? "" : notification.tickerText.toString();
        if (ticker.equals("") || ticker.contains("added you")) {
            return;
        }
        String messageType = ticker.contains("@") ? "Group" : "Contact";

        // A matching rule is left on the first row; no match gives a closed cursor.
        Cursor cursor = new TitleDatabaseHelper(this, 1).searchTitles(sender, text);
        if (cursor.isClosed()) {
            return;
        }
        int ruleId = cursor.getInt(0);
        String replyMsg = cursor.getString(3);
        String replyType = cursor.getString(5);
        String replyTime = cursor.getString(6);
        cursor.close();
        if (!replyType.equals("Both") && !replyType.equals(messageType)) {
            return;
        }
        ReplyAction action = ReplyDetector.createReplyAction(notification, sender);
        if (action != null) {
            new OnAlarmReceiver().setAlarm(this, action, ruleId, replyMsg, replyTime, sender);
        }
    }
}
