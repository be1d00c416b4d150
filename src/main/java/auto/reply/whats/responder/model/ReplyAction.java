/*
 * Captures one notification action that accepts typed input (its title, a sender string, its
 * PendingIntent, a wearable flag and one ReplyInput per remote input), so it can be passed through
 * a Parcel and later answered. send rebuilds every remote input, fills each one with the same
 * reply text and fires the stored PendingIntent with the results attached. The Parcel constructor
 * and writeToParcel must handle the fields in the same order.
 */
package auto.reply.whats.responder.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.util.Log;

import java.util.ArrayList;

public class ReplyAction implements Parcelable
{
    public static final Creator CREATOR = new Creator() {
        public ReplyAction createFromParcel(Parcel parcel)
        {
            return new ReplyAction(parcel);
        }

        public ReplyAction[] newArray(int i)
        {
            return new ReplyAction[i];
        }
    };
    private final String label;
    private final String sender;
    private final PendingIntent pendingIntent;
    private final boolean wearable;
    private final ArrayList<ReplyInput> replyInputs = new ArrayList<ReplyInput>();

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone
     * misreads every later field.
     */
    public ReplyAction(Parcel parcel)
    {
        label = parcel.readString();
        sender = parcel.readString();
        pendingIntent = parcel.readParcelable(PendingIntent.class.getClassLoader());
        wearable = parcel.readByte() != 0;
        parcel.readTypedList(replyInputs, ReplyInput.CREATOR);
        System.out.println("+111     " + label + "\n" + sender + "   " + wearable);
    }

    /**
     * An action without remote inputs leaves replyInputs empty, so send then attaches no reply
     * text.
     */
    public ReplyAction(NotificationCompat.Action action, String sender, boolean wearable)
    {
        label = action.title.toString();
        this.sender = sender;
        pendingIntent = action.actionIntent;
        if (action.getRemoteInputs() != null)
        {
            for (int i = 0; i < action.getRemoteInputs().length; i++)
            {
                replyInputs.add(new ReplyInput(action.getRemoteInputs()[i]));
            }

        }
        this.wearable = wearable;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Every input receives the same replyText. Throws CanceledException if the owning app has
     * cancelled the PendingIntent.
     */
    public void send(Context context, String replyText) throws android.app.PendingIntent.CanceledException
    {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ArrayList<RemoteInput> remoteInputs = new ArrayList<>();

        // Rebuild each remote input and fill it with the reply text
        for (ReplyInput replyInput : replyInputs)
        {
            Log.i( "", "RemoteInput: " + replyInput.getResultKey() );
            // ReplyInput keeps the source result key in label, so the text is stored under the key
            // the receiving app reads. The builder below swaps label and resultKey back to the
            // source RemoteInput's original values.
            bundle.putCharSequence(replyInput.getLabel(), replyText);
            RemoteInput.Builder builder = new RemoteInput.Builder(replyInput.getLabel());
            builder.setLabel(replyInput.getResultKey());
            builder.setChoices(replyInput.getChoices());
            builder.setAllowFreeFormInput(replyInput.allowsFreeInput());
            builder.addExtras(replyInput.getExtras());
            remoteInputs.add(builder.build());
        }

        // The results are written into the fill-in intent, and its extras are merged into the
        // PendingIntent's own intent when it is sent with request code 0.
        RemoteInput.addResultsToIntent(remoteInputs.toArray(new RemoteInput[remoteInputs.size()]), intent, bundle);
        pendingIntent.send(context, 0, intent);

    }

    /**
     * Field order must mirror the Parcel constructor; wearable becomes a single byte, 1 for true
     * and 0 for false.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(label);
        parcel.writeString(sender);
        parcel.writeParcelable(pendingIntent, i);
        parcel.writeByte((byte) (wearable ? 1 : 0));
        parcel.writeTypedList(replyInputs);
    }

}
