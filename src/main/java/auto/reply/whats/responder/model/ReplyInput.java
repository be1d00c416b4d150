/*
 * A Parcelable copy of one RemoteInput's result key, label, choices, free-form flag and extras, so
 * ReplyAction can carry it through a Parcel and later rebuild an equivalent RemoteInput. The
 * fields are filled swapped relative to the source, and ReplyAction.send swaps them back, so these
 * two classes must change together.
 */
package auto.reply.whats.responder.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.RemoteInput;

public class ReplyInput implements Parcelable
{
    public static final Creator CREATOR = new Creator() {
        public ReplyInput createFromParcel(Parcel parcel)
        {
            return new ReplyInput(parcel);
        }

        public ReplyInput[] newArray(int i)
        {
            return new ReplyInput[i];
        }
    };
    /**
     * Starts as an empty array so choices stays non-null when the source RemoteInput offers no
     * choices.
     */
    private String[] choices = new String[0];
    private boolean allowFreeInput;
    private Bundle extras;
    private String label;
    private String resultKey;

    /**
     * Reads in the order writeToParcel writes: resultKey, label, choices, the flag byte, then
     * extras.
     */
    public ReplyInput(Parcel parcel)
    {
        resultKey = parcel.readString();
        label = parcel.readString();
        choices = parcel.createStringArray();
        allowFreeInput = parcel.readByte() != 0;
        extras = parcel.readParcelable(Bundle.class.getClassLoader());
    }

    public ReplyInput(RemoteInput remoteInput)
    {
        // resultKey takes the source's label, and label takes the source's result key; send
        // reverses this pairing.
        resultKey = remoteInput.getLabel().toString();
        label = remoteInput.getResultKey();
        setChoices(remoteInput.getChoices());
        allowFreeInput = remoteInput.getAllowFreeFormInput();
        extras = remoteInput.getExtras();
    }

    public int describeContents()
    {
        return 0;
    }

    public Bundle getExtras()
    {
        return extras;
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * Converts each entry to a String so the array can go through writeStringArray. A null
     * argument leaves the current array in place.
     */
    public void setChoices(CharSequence[] sequences)
    {
        if (sequences != null)
        {
            choices = new String[sequences.length];
            for (int i = 0; i < sequences.length; i++)
            {
                choices[i] = sequences[i].toString();
            }

        }
    }

    public String getResultKey()
    {
        return resultKey;
    }

    public CharSequence[] getChoices()
    {
        return choices;
    }

    public boolean allowsFreeInput()
    {
        return allowFreeInput;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(resultKey);
        parcel.writeString(label);
        parcel.writeStringArray(choices);
        parcel.writeByte((byte) (allowFreeInput ? 1 : 0));
        parcel.writeParcelable(extras, i);
    }
}
