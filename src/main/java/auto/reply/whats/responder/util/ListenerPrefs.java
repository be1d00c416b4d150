/*
 * Records in the shared-preferences file "NotificationListener", under
 * "LISTENER_SERVICE_CONNECTED", whether the listener service is connected, committing
 * synchronously.
 */
package auto.reply.whats.responder.util;

import android.content.Context;

public class ListenerPrefs
{
    public static void setListenerConnected(Context context, boolean connected)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("NotificationListener", Context.MODE_MULTI_PROCESS).edit();
        editor.putBoolean("LISTENER_SERVICE_CONNECTED", connected);
        editor.commit();
    }
}
