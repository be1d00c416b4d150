/*
 * Gates the app on notification-listener access. The grant button opens the system
 * notification-listener settings with request code 15. When the user returns from settings,
 * onActivityResult checks access again through NotificationAccessChecker and moves on to
 * IntroActivity if it is granted, or shows a toast if not. onResume shows the already-granted
 * label whenever access is enabled. The checker is created in onCreate, so onResume and
 * onActivityResult depend on onCreate having run first.
 */
package auto.reply.whats.responder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NotificationSetting extends AppCompatActivity {
    private Button grantButton;
    private TextView alreadyGrantedText;
    private ImageView infoImage;
    private RelativeLayout overlayLayout;
    private Toolbar toolbar;
    /**
     * Created in onCreate and read by onResume, onActivityResult and openMainIfGranted, which all
     * assume it is already set.
     */
    private NotificationAccessChecker permissionChecker;

    /**
     * Opens MainActivity and finishes this screen, but only while the listener is enabled;
     * otherwise it does nothing.
     */
    private void openMainIfGranted() {
        if (permissionChecker.isListenerEnabled()) {
            Intent mainActivityIntent = new Intent(this, MainActivity.class);
            startActivity(mainActivityIntent);
            finish();
        }
    }

    void openNotificationSettings() {
        Intent settingsIntent;

        if (android.os.Build.VERSION.SDK_INT >= 22)
            settingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        else
            settingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // Request code 15 is the value onActivityResult matches to recognise the return from this
        // settings screen.
        startActivityForResult(settingsIntent, 15);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its font settings to the views inflated
        // in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Inflates tips_info with no parent, fills its text with permissions_info, and passes that
     * view, the accent colour and infoImage to the com.d.a.a builder chain below.
     */
    void showPermissionTips() {
        LayoutInflater inflater = getLayoutInflater();
        View tipsLayout = inflater.inflate(R.layout.tips_info, null);
        ((TextView) tipsLayout.findViewById(R.id.tvInfoText)).setText(getString(R.string.permissions_info));
        new com.d.a.a(this).a(tipsLayout).c(android.support.v4.content.ContextCompat.getColor(this, R.color.colorAccent)).a(1).b(infoImage)
                .a(1, 1000, new float[]{-600, 100, -50, 50, 0})
                .a(1000, 0.3f, 1f)
                .b(1, 500, new float[]{-50, 800})
                .b(500, 1f, 0f).a(false).b(true).a(24, 24).a();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen gives no result, so the code expects RESULT_CANCELED. Access is
        // re-checked here rather than trusting the result.
        if (resultCode == RESULT_CANCELED && requestCode == 15) {
            if (permissionChecker.isListenerEnabled()) {
                // Finishing after starting IntroActivity removes this screen from the back stack,
                // so Back does not return to it.
                startActivity(new Intent(this, IntroActivity.class));
                finish();
            } else {
                // Access is still missing, so the screen stays open and the user can press the
                // grant button again.
                Toast.makeText(this, "Please you should grant \"Read Notification Permission\"", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_slide);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setSubtitle("");

        // The checker must exist before onResume, which runs right after onCreate and calls it.
        permissionChecker = new NotificationAccessChecker(this);
        grantButton = (Button) findViewById(R.id.btGrantReadNotifications);
        infoImage = (ImageView) findViewById(R.id.ivReadNotificationsInfo);
        overlayLayout = (RelativeLayout) findViewById(R.id.overlayGrantStuff);
        alreadyGrantedText = (TextView) findViewById(R.id.tvAlreadyGranted);
        grantButton.setOnClickListener(new GrantAccessListener(this));
        infoImage.setOnClickListener(new TipsListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the return from the settings screen,
        // so the label follows the current access state.
        if (permissionChecker.isListenerEnabled()) {
            alreadyGrantedText.setVisibility(View.VISIBLE);
        } else {
            openMainIfGranted();
            alreadyGrantedText.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler for the grant button; it holds the activity and forwards to
     * openNotificationSettings.
     */
    class GrantAccessListener implements View.OnClickListener {
        final NotificationSetting activity;

        GrantAccessListener(NotificationSetting activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.openNotificationSettings();

        }
    }

    /**
     * Click handler for the info icon; it forwards to showPermissionTips.
     */
    class TipsListener implements View.OnClickListener {
        final NotificationSetting activity;

        TipsListener(NotificationSetting activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showPermissionTips();
        }
    }
}
