/*
 * Exercises RuleActivity, the form that creates or edits one reply rule, under Robolectric.
 * start() opens it with a fragment_type of All or Each and, for an existing rule, its database id.
 * edit() changes a text through the dialog that its container opens, and results are read back
 * through TitleDatabaseHelper. The tests cover saving a new rule, refusing empty text, an empty
 * contact or a duplicate rule, editing a saved rule, and the info tips.
 */
package auto.reply.whats.responder;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RuleActivityTest {
    private Application app;
    private TitleDatabaseHelper db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers this app's NotificationListener in the secure setting that lists enabled
        // notification listeners, before any activity starts.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
        db = new TitleDatabaseHelper(app, 1);
    }

    private RuleActivity start(String type, int id) {
        Intent intent = new Intent(app, RuleActivity.class).putExtra("fragment_type", type);
        // An id of 0 or less means a new rule, so selected_object is left out.
        if (id > 0) {
            intent.putExtra("selected_object", id);
        }
        // setup() takes the activity through create, start and resume, so its views are ready
        // before the test touches them.
        return Robolectric.buildActivity(RuleActivity.class, intent).setup().get();
    }

    private void edit(RuleActivity activity, int containerId, String text) {
        activity.findViewById(containerId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit1)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted to the main looper before the test reads the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(RuleActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savesNewAllRuleFromTheForm() {
        RuleActivity activity = start("All", 0);
        assertEquals("All", text(activity, R.id.et_number));
        // In All mode the contact field holds All and cannot be edited.
        assertFalse(activity.findViewById(R.id.et_number).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.innerContainerType).getVisibility());
        edit(activity, R.id.receive_container, "Hello");
        edit(activity, R.id.reply_container, "Busy now");
        assertEquals("Hello", text(activity, R.id.receive_text));
        ((EditText) activity.findViewById(R.id.et_time)).setText("5");
        ((TextView) activity.findViewById(R.id.spinner2)).setText("Minute");
        // Picks the group radio button, which is saved as replyType Group.
        activity.findViewById(R.id.rb_group).performClick();
        activity.findViewById(R.id.fab_add).performClick();

        List<Reply> rules = db.getDefaultTitles();
        assertEquals(1, rules.size());
        Reply rule = rules.get(0);
        assertEquals("Hello", rule.receiveMsg);
        assertEquals("Busy now", rule.replyMsg);
        // Time and unit are stored as one string joined by a colon: et_time 5 and unit Minute give
        // 5:Minute.
        assertEquals("5:Minute", rule.replyTime);
        assertEquals("Group", rule.replyType);
        assertEquals("On", rule.alarmOnOff);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editDialogRefusesEmptyText() {
        RuleActivity activity = start("All", 0);
        edit(activity, R.id.reply_container, "");
        assertEquals("You Cannot send Empty Text", ShadowToast.getTextOfLatestToast());
        // The refused empty text leaves the reply at its default.
        assertEquals("Hi there, I am busy right now ...", text(activity, R.id.yourReplyText));
    }

    @Test
    public void saveRefusesEmptyContactAndDuplicateRule() {
        RuleActivity each = start("Each", 0);
        each.findViewById(R.id.fab_add).performClick();
        assertEquals("Please enter WhatsApp contact", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the activity open and writes nothing.
        assertFalse(each.isFinishing());
        assertEquals(0, db.countTitles());

        // This All rule matches what an untouched new All form holds, so its save is expected to
        // be refused as a duplicate and the old reply kept.
        db.insertTitle(new Reply("Hi..", "All", 0, "old", "0:Second", "Contact", "On"));
        RuleActivity all = start("All", 0);
        all.findViewById(R.id.fab_add).performClick();
        assertEquals(app.getString(R.string.item_alredy_exist), ShadowToast.getTextOfLatestToast());
        assertFalse(all.isFinishing());
        assertEquals(1, db.countTitles());
        assertEquals("old", db.getDefaultTitles().get(0).replyMsg);
    }

    @Test
    public void editsExistingRule() {
        db.insertTitle(new Reply("hi", "Bob", 0, "yo", "2:Hours", "Both", "Off"));
        int id = db.findTitleId("Bob", "hi");
        RuleActivity activity = start("Each", id);
        assertEquals("hi", text(activity, R.id.receive_text));
        assertEquals("yo", text(activity, R.id.yourReplyText));
        assertEquals("Bob", text(activity, R.id.et_number));
        assertEquals("2", text(activity, R.id.et_time));
        assertEquals("Hours", text(activity, R.id.spinner2));
        // The type choice is hidden when editing, yet the saved type stays Both.
        assertEquals(View.GONE, activity.findViewById(R.id.innerContainerType).getVisibility());

        edit(activity, R.id.reply_container, "later");
        activity.findViewById(R.id.fab_add).performClick();
        assertEquals(1, db.countTitles());
        Reply rule = db.loadTitle(id, new Reply());
        assertEquals("later", rule.replyMsg);
        assertEquals("2:Hours", rule.replyTime);
        assertEquals("Both", rule.replyType);
        // The rule was saved Off, but saving the form turns it On.
        assertEquals("On", rule.alarmOnOff);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoIconsShowTips() {
        RuleActivity activity = start("Each", 0);
        // Each pair is an info layout id and the string that its tip popup should show.
        int[][] cases = {{R.id.infoReplyTextLayout, R.string.Reply_text_info},
                {R.id.infoReceiveTextLayout, R.string.Receive_text_info},
                {R.id.infoContactLayout, R.string.contact_text_info}};
        for (int[] c : cases) {
            activity.findViewById(c[0]).performClick();
            // Reads the popup most recently shown, so each click is checked before the next one.
            View tip = shadowOf(app).getLatestPopupWindow().getContentView();
            assertEquals(app.getString(c[1]), ((TextView) tip.findViewById(R.id.tvInfoText)).getText().toString());
        }
    }
}
