/*
 * Walks the intro slides on a Robolectric host, with and without notification access. It reads
 * slide contents through the activity's slide list and pager, and the started activity through the
 * application shadow.
 */
package auto.reply.whats.responder;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static View currentSlide(IntroActivity intro) {
        // Runs queued main-thread work first, so that the pager's move and the slide's view are in
        // place before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return intro.getSlides().get(intro.getPager().getCurrentItem()).getView();
    }

    private void assertOpensMain(IntroActivity intro, int button) {
        intro.findViewById(button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void permissionSlideBlocksUntilAccessThenSlidesRunInOrderToDone() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Without access the first slide is the permission one, and next refuses to move: it shows
        // a toast and stays on item 0.
        assertTrue(shows(currentSlide(intro), intro.getString(R.string.grant_access)));
        intro.findViewById(R.id.next).performClick();
        assertEquals("Please you should grant \"Read Notification Permission\"", ShadowToast.getTextOfLatestToast());
        assertEquals(0, intro.getPager().getCurrentItem());

        NotificationSettingTest.grant(app);
        // Once access is granted, the slides follow in this order, with intro3 last.
        for (int title : new int[]{R.string.intro1_title, R.string.intro2_title, R.string.intro4_title, R.string.intro5_title, R.string.intro3_title}) {
            intro.findViewById(R.id.next).performClick();
            assertTrue(shows(currentSlide(intro), intro.getString(title)));
        }
        assertOpensMain(intro, R.id.done);
    }

    @Test
    public void withAccessSkipIsHiddenOnFirstRunAndShownOnLaterRuns() {
        NotificationSettingTest.grant(app);
        IntroActivity first = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // With access from the start there are five slides, the permission slide left out, and
        // skip stays hidden on this first run.
        assertEquals(5, first.getSlides().size());
        assertTrue(shows(currentSlide(first), first.getString(R.string.intro1_title)));
        assertNotEquals(View.VISIBLE, first.findViewById(R.id.skip).getVisibility());

        // A second instance shows skip, so the first run leaves something behind that a later one
        // reads.
        IntroActivity later = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(View.VISIBLE, later.findViewById(R.id.skip).getVisibility());
        assertOpensMain(later, R.id.skip);
    }
}
