/*
 * Drives MainActivity's two rule lists under Robolectric: the first tab lists the rule titled All,
 * and the second lists the other rules. Tests insert rules straight through a TitleDatabaseHelper,
 * build the activity on the first tab() call and reuse it, then click rows and buttons. They idle
 * the main looper after steps that post delayed work. checkOnlyRow walks one row through folding,
 * switching off, opening the editor and deleting by long press. checkRewardGate covers the video
 * prompt that the add buttons show from two rules on.
 */
package auto.reply.whats.responder;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ramotion.foldingcell.FoldingCell;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReplyListsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rows inserted through this helper are the ones the activity's lists show, and the tests read
     * saved changes back through it.
     */
    private final TitleDatabaseHelper db = new TitleDatabaseHelper(app, 1);
    private MainActivity activity;

    @Before
    public void grantAndSkipHints() {
        // Runs before each test, before any activity is built: it registers this app's
        // NotificationListener in the secure setting that lists enabled listeners, then sets both
        // hint flags. commit() writes them at once, so the activity built later reads them.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListener.class).flattenToString());
        app.getSharedPreferences("AutoReplySPtoWA", 0).edit().putBoolean("tap_target_hint", true)
                .putBoolean("tap_target_hint_done", true).commit();
    }

    private void add(String title, String received, String reply) {
        // Every rule starts with reply time 5:Minute, type Contact and switch On, so the switch
        // step can expect Off after one toggle.
        db.insertTitle(new Reply(received, title, 0, reply, "5:Minute", "Contact", "On"));
    }

    private static void idle() {
        // Runs main-looper tasks that fall due within the next two seconds, including work posted
        // with a delay, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private View tab(int page) {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
        }
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(page);
        // instanceof binds tighter than ==, so this asserts that page 0 is a TitleListFragment and
        // that any other page is not.
        assertTrue(fragment instanceof TitleListFragment == (page == 0));
        return fragment.getView();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void assertEditor(Intent intent, String mode) {
        assertEquals(RuleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(mode, intent.getStringExtra("fragment_type"));
    }

    /** Shows the one rule of the list, folds, switches, edits, then deletes it by a long press. */
    private void checkOnlyRow(View tab, String title, String mode) {
        ListView list = tab.findViewById(R.id.list);
        assertEquals(View.GONE, tab.findViewById(R.id.noWhatTitle).getVisibility());
        // Two rules exist, but each tab lists only its own, so exactly one row is expected.
        assertEquals(1, list.getCount());
        FoldingCell row = (FoldingCell) list.getChildAt(0);
        assertEquals(title, text(row, R.id.tvc_title));
        assertEquals("Received: hi " + title, text(row, R.id.tv_receive));
        assertEquals("Reply: hello " + title, text(row, R.id.tv_send));
        int id = db.findTitleId(title, "hi " + title);

        row.findViewById(R.id.im_more).performClick();
        idle();
        assertTrue(row.isUnfolded());
        row.findViewById(R.id.im_less).performClick();
        idle();
        assertFalse(row.isUnfolded());

        ((SwitchButton) row.findViewById(R.id.switch_title)).toggle();
        idle();
        assertEquals("Off", db.loadTitle(id, new Reply()).alarmOnOff);

        row.findViewById(R.id.imc_icon).performClick();
        Intent edit = next();
        assertEditor(edit, mode);
        assertEquals(id, edit.getIntExtra("selected_object", 0));

        View bar = row.findViewById(R.id.long_layout);
        // The first long press only shows the undo/delete bar. Undo hides it and both rules
        // remain; only a second long press followed by delete removes the row from the database
        // and the list.
        assertTrue(row.performLongClick());
        assertEquals(View.VISIBLE, bar.getVisibility());
        row.findViewById(R.id.txt_undo).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(2, db.countTitles());
        row.performLongClick();
        row.findViewById(R.id.txt_delete).performClick();
        assertEquals(1, db.countTitles());
        assertEquals(0, list.getCount());
    }

    @Test
    public void replyToAllListsTheAllRulesWhoseRowsFoldSwitchEditAndDelete() {
        add("All", "hi All", "hello All");
        add("Bob", "hi Bob", "hello Bob");
        checkOnlyRow(tab(0), "All", "All");
    }

    @Test
    public void replyToEachListsTheOtherRulesWithLetterIconsWhoseRowsFoldSwitchEditAndDelete() {
        add("All", "hi All", "hello All");
        add("Bob", "hi Bob", "hello Bob");
        View tab = tab(1);
        View row = ((ListView) tab.findViewById(R.id.list)).getChildAt(0);
        // Unfolds the row before drawing its icon, then folds it again so checkOnlyRow starts from
        // a folded row.
        row.findViewById(R.id.im_more).performClick();
        idle();
        StringBuilder drawn = new StringBuilder();
        // A Canvas whose drawText only records the text, so the letter the icon draws can be read:
        // B for the rule titled Bob.
        row.findViewById(R.id.icon).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        assertEquals("B", drawn.toString());
        row.findViewById(R.id.im_less).performClick();
        idle();
        checkOnlyRow(tab, "Bob", "Each");
    }

    /** A pager whose first page is Reply to Each marks it visible before its view exists. */
    @Test
    public void replyToEachAsAPagersFirstPageOpensWithItsRules() {
        add("Bob", "hi Bob", "hello Bob");
        tab(1);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        // TabPagerAdapter is an inner class, so it needs the activity built by tab(1) as its
        // enclosing instance.
        MainActivity.TabPagerAdapter pages = activity.new TabPagerAdapter(activity, activity.getSupportFragmentManager());
        pages.addPage(new EachReplyFragment(), "Reply to Each");
        pager.setAdapter(pages);
        activity.setContentView(pager);
        idle();
        assertEquals(1, ((ListView) pager.findViewById(R.id.list)).getCount());
    }

    @Test
    public void bothListsShowTheEmptyTextWithoutRules() {
        // tab() builds the activity only on its first call, so both pages come from the same
        // activity.
        for (int page = 0; page < 2; page++) {
            assertEquals(View.VISIBLE, tab(page).findViewById(R.id.noWhatTitle).getVisibility());
            assertEquals(View.GONE, tab(page).findViewById(R.id.list).getVisibility());
        }
    }

    @Test
    public void addOpensTheEditorInTheTabsModeUnderTwoRules() {
        add("All", "hi All", "hello All");
        // With only one rule, the add buttons open RuleActivity at once, with the fragment_type of
        // their tab.
        tab(0).findViewById(R.id.add_item).performClick();
        assertEditor(next(), "All");
        tab(1).findViewById(R.id.add_item_each).performClick();
        assertEditor(next(), "Each");
    }

    /** From two rules on, add asks for a video and opens the editor only once it rewarded. */
    private void checkRewardGate(int page, int addId, String mode) {
        tab(page).findViewById(addId).performClick();
        // From two rules on, the click starts no activity and only opens the video dialog.
        assertNull(next());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.video_ad_message), text(ask.getWindow().getDecorView(), android.R.id.message));
        ask.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // After the dialog is accepted and the looper idled, the test expects a toast about the
        // network.
        assertEquals("Please Check Your network", ShadowToast.getTextOfLatestToast());

        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(page);
        // Reflection reads the fragment's private rewardedAd field, then that object's listener
        // field, so the test can call the listener's callbacks directly.
        RewardedVideoAdListener video = ReflectionHelpers.getField(
                ReflectionHelpers.getField(fragment, "rewardedAd"), "listener");
        // Before onRewarded, the test expects the show_full_video toast after this call and no
        // started activity. After onRewarded, it expects the same call to open the editor in the
        // tab's mode.
        video.d();
        assertEquals(app.getString(R.string.show_full_video), ShadowToast.getTextOfLatestToast());
        assertNull(next());
        video.onRewarded(null);
        video.d();
        assertEditor(next(), mode);
    }

    @Test
    public void fromTwoRulesAddOpensTheEditorOnlyAfterARewardedVideo() {
        add("All", "hi All", "hello All");
        add("Bob", "hi Bob", "hello Bob");
        checkRewardGate(0, R.id.add_item, "All");
        checkRewardGate(1, R.id.add_item_each, "Each");
    }
}
