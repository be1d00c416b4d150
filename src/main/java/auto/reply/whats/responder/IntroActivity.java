/*
 * Onboarding slideshow built on the AppIntro library, where both skip and done open MainActivity
 * and finish this screen. In onCreate a permission slide is placed first only when
 * notification-listener access is missing, followed by the layout slides. A preferences flag hides
 * the skip button on the very first run.
 */
package auto.reply.whats.responder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

public class IntroActivity extends AppIntro {
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private boolean showNotificationSlide = false;

    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = getSharedPreferences("AutoReplySPtoWA", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        if (!new NotificationAccessChecker(this).isListenerEnabled()) {
            this.showNotificationSlide = true;
            addSlide(new PermissionSlideFragment());
        }
        addSlide(LayoutResFragment.newInstance(R.layout.intro1));
        addSlide(LayoutResFragment.newInstance(R.layout.intro2));
        addSlide(LayoutResFragment.newInstance(R.layout.intro4));
        addSlide(LayoutResFragment.newInstance(R.layout.intro5));
        // Slides appear in insertion order, so intro3 is shown last, after intro5.
        addSlide(LayoutResFragment.newInstance(R.layout.intro3));
        setBarColor(getResources().getColor(R.color.colorPrimary));
        // The flag is false only before the first run; that run hides Skip and stores true with a
        // synchronous commit, so each later launch of the intro shows Skip.
        if (this.prefs.getBoolean("intro_first_time", false)) {
            showSkipButton(true);
            return;
        }
        showSkipButton(false);
        this.prefsEditor.putBoolean("intro_first_time", true).commit();
    }
}
