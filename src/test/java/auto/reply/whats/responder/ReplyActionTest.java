/*
 * Checks that ReplyDetector.createReplyAction picks a notification's reply action, and that the
 * ReplyAction it returns still sends after a round trip through a Parcel. Each test builds a
 * notification whose actions are broadcasts carrying one RemoteInput. It then has the ReplyAction
 * send text and reads back the last broadcast Robolectric recorded, as its action plus the replied
 * text.
 */
package auto.reply.whats.responder;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import auto.reply.whats.responder.model.ReplyAction;
import auto.reply.whats.responder.util.ReplyDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReplyActionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private NotificationCompat.Action action(String intentAction, String key) {
        // Request code and flags are both 0, so only the intent action tells the test's actions
        // apart. lastSent reports that action, for example test.REPLY.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(app, 0, new Intent(intentAction), 0);
        return new NotificationCompat.Action.Builder(0, "Reply", pendingIntent)
                .addRemoteInput(new android.support.v4.app.RemoteInput.Builder(key).setLabel("Reply").build())
                .build();
    }

    private NotificationCompat.Builder message() {
        return new NotificationCompat.Builder(app, "c").setContentTitle("Bob").setContentText("hi")
                .setSmallIcon(R.drawable.logo);
    }

    /** The last broadcast sent: its action and the text under the remote input key. */
    private String lastSent(String key) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast counts, so each send in a test is checked right after it is
        // made.
        Intent intent = sent.get(sent.size() - 1);
        return intent.getAction() + ":" + RemoteInput.getResultsFromIntent(intent).getCharSequence(key);
    }

    @Test
    public void survivesParcelAndStillSends() throws Exception {
        Notification notification = message().addAction(action("test.REPLY", "reply")).build();
        ReplyAction action = ReplyDetector.createReplyAction(notification, "Bob");
        Parcel parcel = Parcel.obtain();
        action.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what writeToParcel just wrote; without
        // this, reading would begin past the written data.
        parcel.setDataPosition(0);
        ReplyAction copy = (ReplyAction) ReplyAction.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        copy.send(app, "Busy now");
        assertEquals("test.REPLY:Busy now", lastSent("reply"));
    }

    @Test
    public void detectsDirectOrWearableReplyActionElseNone() throws Exception {
        // The first action's key is like and the second's is key_reply_text; the expected
        // broadcast shows that the second one is used.
        ReplyDetector.createReplyAction(message().addAction(action("test.OTHER", "like"))
                .addAction(action("test.DIRECT", "key_reply_text")).build(), "Bob").send(app, "a");
        assertEquals("test.DIRECT:a", lastSent("key_reply_text"));

        Notification wearable = message().extend(new NotificationCompat.WearableExtender()
                .addAction(action("test.WEAR", "voice_input"))).build();
        ReplyDetector.createReplyAction(wearable, "Bob").send(app, "b");
        assertEquals("test.WEAR:b", lastSent("voice_input"));

        // With only the like action and no wearable action, no reply action is expected.
        assertNull(ReplyDetector.createReplyAction(message().addAction(action("test.OTHER", "like")).build(), "Bob"));
    }
}
