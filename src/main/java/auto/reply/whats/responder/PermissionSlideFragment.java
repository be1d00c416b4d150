/*
 * Shows an intro slide that asks the user to grant notification listener access, and blocks moving
 * past the slide until access is on. The grant button opens the system notification listener
 * settings, and the info icon shows a tips popup. When the user comes back, onResume checks access
 * again with NotificationAccessChecker and swaps the grant overlay for an already-granted label.
 */
package auto.reply.whats.responder;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.paolorotolo.appintro.ISlidePolicy;

public class PermissionSlideFragment extends Fragment implements ISlidePolicy {

    private NotificationAccessChecker accessChecker;

    private Button grantButton;
    private ImageView infoIcon;
    private RelativeLayout overlay;
    private TextView alreadyGrantedText;

    void openNotificationSettings() {
        Intent intent;
        // Both branches open the same settings screen: API 22 and above use the Settings constant,
        // and older versions give its action string literally. 15 is only the request code, and
        // nothing in this class reads it back.
        if (Build.VERSION.SDK_INT >= 22) {
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        } else {
            intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        }
        startActivityForResult(intent, 15);
    }

    void showPermissionTips() {
        // Inflates tips_info and puts the permissions_info string into its text view. It then
        // passes that view, the accent colour and infoIcon to the popup builder.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.tips_info, null);
        ((TextView) view.findViewById(R.id.tvInfoText)).setText(getString(R.string.permissions_info));

        new com.d.a.a(getActivity())
                .a(view)
                .c(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.colorAccent))
                .a(1)
                .b(infoIcon)
                .a(1, 1000, new float[]{-600, 100, -50, 50, 0})
                .a(1000, 0.3f, 1.0f)
                .b(1, 500, new float[]{-50, 800})
                .b(500, 1.0f, 0)
                .a(false)
                .b(true)
                .a(24, 24).a();
    }

    /**
     * The intro slider asks this before letting the user move to the next slide. While access is
     * off it returns false, and onUserIllegallyRequestedNextPage runs instead.
     */
    @Override
    public boolean isPolicyRespected() {
        return accessChecker.isListenerEnabled();
    }

    /**
     * Adds nothing to the default handling. The state after returning from settings is refreshed
     * in onResume, which runs whenever the fragment becomes active again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.permission_slide, container, false);

        // accessChecker is created here, so it already exists when onResume reads it.
        accessChecker = new NotificationAccessChecker(getActivity());
        grantButton = (Button) root.findViewById(R.id.btGrantReadNotifications);
        infoIcon = (ImageView) root.findViewById(R.id.ivReadNotificationsInfo);
        overlay = (RelativeLayout) root.findViewById(R.id.overlayGrantStuff);
        alreadyGrantedText = (TextView) root.findViewById(R.id.tvAlreadyGranted);

        grantButton.setOnClickListener(new GrantClickListener(this));
        infoIcon.setOnClickListener(new ShowTipsClickListener(this));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With access on, the grant overlay is hidden and the granted label is shown; otherwise it
        // is the reverse.
        if (accessChecker.isListenerEnabled()) {
            overlay.setVisibility(View.GONE);
            alreadyGrantedText.setVisibility(View.VISIBLE);
        } else {
            overlay.setVisibility(View.VISIBLE);
            alreadyGrantedText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserIllegallyRequestedNextPage() {
        Toast.makeText(getActivity(), "Please you should grant \"Read Notification Permission\"", Toast.LENGTH_LONG).show();
    }

    /**
     * Both listener classes keep the fragment in a field and forward the click to one of its
     * methods.
     */
    class GrantClickListener implements View.OnClickListener {
        final PermissionSlideFragment fragment;

        GrantClickListener(PermissionSlideFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.openNotificationSettings();
        }
    }

    class ShowTipsClickListener implements View.OnClickListener {
        final PermissionSlideFragment fragment;

        ShowTipsClickListener(PermissionSlideFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.showPermissionTips();
        }
    }

}
