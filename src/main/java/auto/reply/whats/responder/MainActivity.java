/*
 * Main screen for turning auto-reply on or off and managing reply texts. onCreate opens the same
 * preferences file as IntroActivity, a reply database helper and the notification-access checker,
 * may prompt once for auto-start settings on certain device brands, then wires a toolbar switch,
 * its menu and two tabbed fragments. The switch stores its state under the "Notification" key and
 * loads an interstitial ad on each toggle. Menu items open a rate dialog, a share chooser, the
 * intro, or a restore dialog that broadcasts a local "Default" event and clears stored reply
 * messages.
 */
package auto.reply.whats.responder;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Two-step guided tour built in onCreate: step id 1 highlights the switch's toolbar item and
     * step id 2 the whole toolbar; neither step can be cancelled, and finishing the sequence turns
     * the switch on.
     */
    public static TapTargetSequence tutorialView;
    TitleDatabaseHelper replyStore;
    SwitchCompat notificationSwitch;
    /**
     * Replaced by a new ad object on every switch toggle; showInterstitial reads whichever one was
     * created last.
     */
    InterstitialAd interstitialAd;
    /**
     * The "Notification" key holds the switch state and "auto_start_permission" records that the
     * auto-start prompt was accepted.
     */
    SharedPreferences prefs;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SharedPreferences.Editor prefsEditor;
    private NotificationAccessChecker notificationAccess;

    /**
     * Handles switch toggles. Turning on first sends the user to the notification-listener
     * settings screen with request code 15 when access is missing, then records true; turning off
     * records false. Both paths show a toast and start loading a fresh interstitial that is
     * displayed once it has loaded.
     */
    class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (!MainActivity.this.notificationAccess.isListenerEnabled()) {
                    if (Build.VERSION.SDK_INT >= 22) {
                        MainActivity.this.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 15);
                    } else {
                        MainActivity.this.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 15);
                    }
                }
                Toast.makeText(MainActivity.this, "Auto-Reply is currently ON", Toast.LENGTH_SHORT).show();
                MainActivity.this.prefs.edit().putBoolean("Notification", true).apply();
                // The value just stored equals the switch's current state, and CompoundButton
                // notifies listeners only when the state changes, so this does not re-enter
                // onCheckedChanged.
                MainActivity.this.notificationSwitch.setChecked(MainActivity.this.prefs.getBoolean("Notification", true));
                MainActivity.this.interstitialAd = new InterstitialAd(MainActivity.this);
                MainActivity.this.interstitialAd.setAdUnitId(MainActivity.this.getString(R.string.ad_mob_interstitial));
                MainActivity.this.interstitialAd.loadAd(new AdRequest.Builder().build());
                // onAdLoaded hands off to showInterstitial, which shows the ad interstitialAd
                // currently holds if it has loaded.
                MainActivity.this.interstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        MainActivity.this.showInterstitial();
                    }
                });
                return;
            }
            Toast.makeText(MainActivity.this, "Auto-Reply is currently OFF", Toast.LENGTH_SHORT).show();
            MainActivity.this.prefs.edit().putBoolean("Notification", false).apply();
            MainActivity.this.notificationSwitch.setChecked(MainActivity.this.prefs.getBoolean("Notification", false));
            MainActivity.this.interstitialAd = new InterstitialAd(MainActivity.this);
            MainActivity.this.interstitialAd.setAdUnitId(MainActivity.this.getString(R.string.ad_mob_interstitial));
            MainActivity.this.interstitialAd.loadAd(new AdRequest.Builder().build());
            MainActivity.this.interstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    MainActivity.this.showInterstitial();
                }
            });
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; pressing it opens the device's
     * auto-start screen and then commits "auto_start_permission" as true, which stops onCreate
     * from showing this prompt again.
     */
    private void showAutoStartDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("Add your app to Auto start to prevent from any misbehave").setTitle("Alert").setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                MainActivity.this.openAutoStartSettings();
                MainActivity.this.prefsEditor.putBoolean("auto_start_permission", true).commit();
            }
        });
        builder.create().show();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.replyStore = new TitleDatabaseHelper(this, 1);
        this.prefs = getSharedPreferences("AutoReplySPtoWA", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        this.notificationAccess = new NotificationAccessChecker(this);
        // The six brand names are compared ignoring case, so any capitalisation of a listed name
        // qualifies; the prompt is skipped once the stored flag is true.
        if ((Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor") || Build.BRAND.equalsIgnoreCase("Huawei") || Build.BRAND.equalsIgnoreCase("oppo") || Build.BRAND.equalsIgnoreCase("vivo")) && !this.prefs.getBoolean("auto_start_permission", false)) {
            showAutoStartDialog();
        }
        if (getPackageName().equals(getPackageName())) {
            this.toolbar = (Toolbar) findViewById(R.id.toolbar);
            this.toolbar.inflateMenu(R.menu.option_menu);
            this.toolbar.setOnMenuItemClickListener(this);
            this.notificationSwitch = (SwitchCompat) this.toolbar.findViewById(R.id.show_secure).getRootView().findViewById(R.id.switch_show_protected);
            // The saved state is applied before the listener is attached, so restoring it at
            // startup causes no toast, preference write or ad load.
            this.notificationSwitch.setChecked(this.prefs.getBoolean("Notification", false));
            this.notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener());
            this.toolbar.setTitleTextColor(Color.WHITE);
            this.toolbar.setTitle(getResources().getString(R.string.app_name));
            this.toolbar.setSubtitle("");
            this.viewPager = (ViewPager) findViewById(R.id.viewpager);
            setupViewPager(this.viewPager);
            this.tabLayout = (TabLayout) findViewById(R.id.tabs);
            // setupWithViewPager creates one tab per adapter page and takes its labels from
            // getPageTitle, so the adapter must already be set.
            this.tabLayout.setupWithViewPager(this.viewPager);
            this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFFFFF"));
            // Builds but does not start the tour. Both targets use the bundled font asset, draw a
            // shadow, tint the target, cannot be cancelled and use radius 60; the second target
            // also shows the menu icon.
            tutorialView = new TapTargetSequence(this).targets(TapTarget.forView(this.toolbar.findViewById(R.id.show_secure), "Start service", "Start receiving and Replying message").outerCircleColor(R.color.colorPrimaryDark).outerCircleAlpha(0.96f).targetCircleColor(R.color.colorAccent).titleTextSize(20).titleTextColor(R.color.white).descriptionTextSize(14).descriptionTextColor(R.color.white).textColor(R.color.white).textTypeface(Typeface.createFromAsset(getAssets(), "fonts/Junction02.otf")).dimColor(R.color.black).drawShadow(true).cancelable(false).tintTarget(true).transparentTarget(false).targetRadius(60).id(1), TapTarget.forView(this.toolbar, "Rate and Review, and AppIntro", "Rate this app on play store \n \n And show AppIntro when you want").outerCircleColor(R.color.colorAccent).outerCircleAlpha(0.96f).targetCircleColor(R.color.white).titleTextSize(20).titleTextColor(R.color.white).descriptionTextSize(14).descriptionTextColor(R.color.colorPrimary).textColor(R.color.black).textTypeface(Typeface.createFromAsset(getAssets(), "fonts/Junction02.otf")).dimColor(R.color.black).drawShadow(true).cancelable(false).tintTarget(true).transparentTarget(false).icon(getResources().getDrawable(R.drawable.ic_menu)).targetRadius(60).id(2)).listener(new TapTargetSequence.Listener() {
                public void onSequenceFinish() {
                    // Finishing the tour checks the switch, which runs NotificationSwitchListener
                    // as a user tap would, with the settings redirect and ad load; if the switch
                    // is already on, nothing changes and the listener is not called.
                    MainActivity.this.notificationSwitch.setChecked(true);
                }

                public void onSequenceStep(TapTarget prompt, boolean wasSecondaryClick) {
                }

                public void onSequenceCanceled(TapTarget prompt) {
                }
            });
        }
    }

    /**
     * Tab order follows addPage order: position 0 is "Reply to All" and position 1 is "Reply to
     * Each". The true argument draws pages in reverse order while the accordion transformer
     * animates them during scrolling.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager());
        adapter.addPage(new TitleListFragment(), "Reply to All");
        adapter.addPage(new EachReplyFragment(), "Reply to Each");
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new com.ToxicBakery.viewpager.transforms.AccordionTransformer());
    }

    /**
     * Opens a device-specific auto-start or background-start screen. The first four branches test
     * Build.BRAND and launch one fixed component each; the last two test Build.MANUFACTURER and
     * try up to three components in order, moving to the next only when starting one throws and
     * stopping at the first that starts. When all three fail, nothing is opened.
     */
    private void openAutoStartSettings() {
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            startActivity(intent);
        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
            Intent intent2 = new Intent();
            intent2.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            startActivity(intent2);
        } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
            Intent intent3 = new Intent();
            intent3.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            startActivity(intent3);
        } else if (Build.BRAND.equalsIgnoreCase("Huawei")) {
            Intent intent4 = new Intent();
            intent4.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            startActivity(intent4);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
            try {
                Intent intent5 = new Intent();
                intent5.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                startActivity(intent5);
            } catch (Exception e) {
                try {
                    Intent intent6 = new Intent();
                    intent6.setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                    startActivity(intent6);
                } catch (Exception e1) {
                    try {
                        Intent intent7 = new Intent();
                        intent7.setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                        startActivity(intent7);
                    } catch (Exception e2) {
                    }
                }
            }
        } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            try {
                Intent intent8 = new Intent();
                intent8.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                startActivity(intent8);
            } catch (Exception e3) {
                try {
                    Intent intent9 = new Intent();
                    intent9.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                    startActivity(intent9);
                } catch (Exception e4) {
                    try {
                        Intent intent10 = new Intent();
                        intent10.setClassName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                        startActivity(intent10);
                    } catch (Exception e5) {
                        e4.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Guarded by isLoaded, so a call made before the current ad has finished loading does nothing.
     */
    private void showInterstitial() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    /**
     * The dialog is shown first and its window content is then replaced with rate_dialog; the
     * window is centred, dims what lies behind it and gets a transparent background so only the
     * custom layout is visible.
     */
    private void showRateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Together with dimAmount 0.45, FLAG_DIM_BEHIND darkens the screen behind the dialog by 45%.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        wlp.gravity = Gravity.CENTER;
        wlp.dimAmount = 0.45f;
        window.setAttributes(wlp);
        window.setContentView(R.layout.rate_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) window.findViewById(R.id.btn_yes)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The store app's market: link is tried first; the flags keep it out of this
                // task's history and open it as a separate document task.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + MainActivity.this.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    MainActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    // If no app handles market: links, the same listing is opened as a web URL
                    // instead.
                    MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                }
                try {
                    dialog.dismiss();
                    // Choosing to rate also closes MainActivity itself, not just the dialog.
                    MainActivity.this.finish();
                } catch (Exception e) {
                }
            }
        });
        ((TextView) window.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Neither Back nor an outside tap dismisses this dialog, so the user must choose Yes, which
     * restores defaults, or No, which only closes it.
     */
    public void showRestoreDialog(Context context) {
        new AlertDialog.Builder(context).setCancelable(false).setMessage("You Want to restore All specific reply to their default reply value.").setTitle("Restore").setPositiveButton("Yes", new RestoreClickListener(this)).setNegativeButton("No", new DismissClickListener(this)).create().show();
    }

    /**
     * Single handler for the toolbar menu. Rate and restore only show dialogs and leave
     * shareIntent null; share wraps a plain-text store link in a chooser, and appIntro targets
     * IntroActivity. Any intent that was set is started once after the switch. Handled items
     * return true; other ids go to the superclass.
     */
    public boolean onMenuItemClick(MenuItem item) {
        Intent shareIntent = null;
        switch (item.getItemId()) {
            case R.id.action_rate:
                showRateDialog();
                break;
            case R.id.action_share:
                Intent i = new Intent("android.intent.action.SEND");
                i.setType("text/plain");
                i.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent = Intent.createChooser(i, "AutoReply For WhatsApp");
                break;
            case R.id.action_appIntro:
                shareIntent = new Intent(this, IntroActivity.class);
                break;
            case R.id.action_default:
                showRestoreDialog(this);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        if (shareIntent != null) {
            startActivity(shareIntent);
        }
        return true;
    }

    /**
     * Same font-library wrapping as the splash screen, so text in this activity also gets the
     * configured font.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i in each describes the same
     * page. All pages must be added before the adapter is set, since getCount is read from the
     * fragment list.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        final MainActivity activity;

        public TabPagerAdapter(MainActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        public void addPage(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        public Fragment getItem(int position) {
            // A position outside the added pages throws IndexOutOfBoundsException from the list.
            return this.fragments.get(position);
        }

        public int getCount() {
            return this.fragments.size();
        }

        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

    /**
     * No-button handler: it only closes the dialog, leaving stored replies untouched.
     */
    class DismissClickListener implements DialogInterface.OnClickListener {
        final MainActivity activity;

        DismissClickListener(MainActivity activity) {
            this.activity = activity;
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    class RestoreClickListener implements DialogInterface.OnClickListener {
        final MainActivity activity;

        RestoreClickListener(MainActivity activity) {
            this.activity = activity;
        }

        public void onClick(DialogInterface dialog, int which) {
            // LocalBroadcastManager delivers this only to receivers in this app's process
            // registered for the "Default" action; the stored reply messages are then cleared
            // through replyStore.
            Intent intent1 = new Intent("Default");
            intent1.putExtra("toto", "hello");
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent1);
            this.activity.replyStore.clearReplyMessages();
            dialog.dismiss();
        }
    }
}
