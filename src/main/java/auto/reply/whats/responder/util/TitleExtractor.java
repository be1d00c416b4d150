/*
 * Reads a notification title from an extras bundle's "android.title" key.
 */
package auto.reply.whats.responder.util;

import android.annotation.TargetApi;
import android.os.Bundle;

public class TitleExtractor
{
    @TargetApi(19)
    public static String getTitle(Bundle bundle)
    {
        return bundle.getString("android.title");
    }
}
