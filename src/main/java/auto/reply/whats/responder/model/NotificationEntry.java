/*
 * Wraps a posted status-bar notification together with its key and a handle to a scheduled task,
 * so callers can track the entry and cancel the task later. The key comes from the notification on
 * API 21 and later; otherwise it is null until setKey supplies one. Two entries are equal when
 * their notification titles match, if the platform reports API level 68 or higher; otherwise they
 * are equal when they come from the same package.
 */
package auto.reply.whats.responder.model;

import android.annotation.SuppressLint;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import auto.reply.whats.responder.util.SdkUtils;
import auto.reply.whats.responder.util.TitleExtractor;

import java.util.concurrent.ScheduledFuture;

public class NotificationEntry
{
    private StatusBarNotification statusBarNotification;
    /**
     * Set only through setTask; it stays null until a caller schedules work for this entry.
     */
    private ScheduledFuture<?> cancelTask;

    private String key;

    @SuppressLint("NewApi")
    public NotificationEntry(StatusBarNotification statusBarNotification)
    {
        this.statusBarNotification = statusBarNotification;
        // Below API 21 the key stays null here.
        this.key = SdkUtils.isSdkAtLeast21() ? statusBarNotification.getKey() : null;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTask(ScheduledFuture<?> task)
    {
        this.cancelTask = task;
    }

    public StatusBarNotification getStatusBarNotification()
    {
        return statusBarNotification;
    }

    public ScheduledFuture<?> getTask()
    {
        return cancelTask;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (SdkUtils.isSdkAtLeast68())
        {
            // Titles are read from each notification's extras bundle under the "android.title"
            // key.
            String otherTitle = TitleExtractor.getTitle(NotificationCompat.getExtras(((NotificationEntry) obj).getStatusBarNotification().getNotification()));
            String title =  TitleExtractor.getTitle(NotificationCompat.getExtras(statusBarNotification.getNotification()));

            // If either title is missing the entries are unequal, so two untitled entries never
            // compare equal on this branch.
            if(otherTitle==null || title==null)
            {
                return false;
            }

            return otherTitle.equals(title);
        }
        else
        {
            // On this branch any two notifications from the same package compare equal, whatever
            // their content.
            return ((NotificationEntry) obj).getStatusBarNotification().getPackageName().equals(statusBarNotification.getPackageName());
        }
    }
}
