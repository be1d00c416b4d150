/*
 * Checks, on a Robolectric host, a transformation object built from a context whose configuration
 * carries the Turkish locale, once with one word and once with a null source.
 */
package auto.reply.whats.responder;

import android.content.Context;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AllCapsTest {
    @Test
    public void upperCasesWithTheLocaleItWasMadeWith() {
        Configuration turkish = new Configuration();
        // In Turkish a lowercase i upper-cases to a dotted İ, which is why the expected value
        // reads TİTLE and not TITLE.
        turkish.setLocale(new Locale("tr"));
        Context context = RuntimeEnvironment.getApplication().createConfigurationContext(turkish);
        android.support.v7.h.a caps = new android.support.v7.h.a(context);
        assertEquals("TİTLE", caps.getTransformation("title", null).toString());
        assertNull(caps.getTransformation(null, null));
    }
}
