/*
 * Finds the notification action that accepts a typed reply and wraps it in a ReplyAction. It also
 * reads text and title from notification extras. createReplyAction scans the notification's own
 * actions on API 24 and later, then falls back to the wearable extender's actions. Both searches
 * test remote-input result keys with containsReplyKeyword, and the fallback also accepts keys
 * containing "input".
 */
package auto.reply.whats.responder.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.text.TextUtils;

import auto.reply.whats.responder.model.ReplyAction;

import java.util.Iterator;

public class ReplyDetector
{
    /**
     * Matched as substrings of the lowercased key, so entries must be lowercase; for example
     * "Android.Intent.Extra.TEXT" lowercases to a match.
     */
    private static final String[] REPLY_KEYWORDS = {"reply", "android.intent.extra.text"};

    private static final CharSequence INPUT_WORD = "input";

    /**
     * Returns the first action in index order that has any remote input with a matching result
     * key, or null.
     */
    private static NotificationCompat.Action findActionWithReplyInput(Notification notification)
    {
        for (int i = 0; i < NotificationCompat.getActionCount(notification); i++)
        {
            NotificationCompat.Action action = NotificationCompat.getAction(notification, i);
            if (action.getRemoteInputs() != null)
            {
                for (int j = 0; j < action.getRemoteInputs().length; j++)
                {
                    if (containsReplyKeyword(action.getRemoteInputs()[j].getResultKey()))
                    {
                        return action;
                    }
                }

            }
        }

        return null;
    }

    public static ReplyAction createReplyAction(Notification notification, String sender)
    {
        NotificationCompat.Action action;
        // Below API 24 only the wearable extender is searched.
        if (android.os.Build.VERSION.SDK_INT >= 24)
        {
            action = findActionWithReplyInput(notification);
        } else
        {
            action = null;
        }

        if (action == null)
        {
            action = findReplyActionFallback(notification);
        }

        if (action == null)
        {
            return null;
        } else
        {
            // The wearable flag is always true; a null return means no action qualified.
            return new ReplyAction(action, sender, true);
        }

    }

    @TargetApi(19)
    public static String getText(Bundle bundle)
    {
        // Prefers the main text, then the summary text, and returns null when both are null or
        // empty.
        CharSequence charsequence = bundle.getCharSequence("android.text");
        if (!TextUtils.isEmpty(charsequence))
        {
            return charsequence.toString();
        }
        charsequence = bundle.getString("android.summaryText");
        if (!TextUtils.isEmpty(charsequence))
        {
            return charsequence.toString();
        } else
        {
            return null;
        }

    }

    @TargetApi(19)
    public static String getTitle(Bundle bundle)
    {
        return bundle.getString("android.title");
    }

    private static boolean containsReplyKeyword(String key)
    {
        // Null or empty keys never match.
        if (TextUtils.isEmpty(key))
        {
            return false;
        }

        key = key.toLowerCase();
        for (String keyword : REPLY_KEYWORDS)
        {
            if (key.contains(keyword))
            {
                return true;
            }
        }

        return false;
    }

    // Searches the wearable extender's actions for a reply or input field
    private static NotificationCompat.Action findReplyActionFallback(Notification notification)
    {
        Iterator iterator = (new NotificationCompat.WearableExtender(notification)).getActions().iterator();

        NotificationCompat.Action action;
        do
        {
            // The loop ends only here or at a return, so an extender with no actions yields null.
            if (!iterator.hasNext())
            {
                break;
            }

            action = (NotificationCompat.Action) iterator.next();
            if (action.getRemoteInputs() != null)
            {
                for (int i = 0; i < action.getRemoteInputs().length; i++)
                {
                    RemoteInput remoteInput = action.getRemoteInputs()[i];

                    if (containsReplyKeyword(remoteInput.getResultKey()))
                    {
                        return action;
                    }

                    // Any key containing "input" in any case also qualifies here; for example
                    // "user_Input" lowercases to "user_input".
                    if (remoteInput.getResultKey().toLowerCase().contains(INPUT_WORD))
                    {
                        return action;
                    }
                }

            }
        } while (true);

        return null;
    }
}
