/*
 * Reports whether this app holds notification listener access by looking for its package name in
 * the enabled_notification_listeners secure setting. A null setting counts as not enabled.
 */
package auto.reply.whats.responder;

import android.content.Context;
import android.provider.Settings;

public class NotificationAccessChecker {

    private Context context;

    NotificationAccessChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    boolean isListenerEnabled() {
        String flat = Settings.Secure.getString(this.context.getContentResolver(),
                "enabled_notification_listeners");
        return flat != null && flat.contains(this.context.getPackageName());
    }
}
