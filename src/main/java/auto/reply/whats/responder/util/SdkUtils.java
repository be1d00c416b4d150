/*
 * Reports whether the running API level is at least 68 or at least 21.
 */
package auto.reply.whats.responder.util;

public class SdkUtils
{
    public static boolean isSdkAtLeast68()
    {
        return android.os.Build.VERSION.SDK_INT >= 68;
    }

    public static boolean isSdkAtLeast21()
    {
        return android.os.Build.VERSION.SDK_INT >= 21;
    }
}
