/*
 * Screen for creating or editing one auto-reply rule. A rule holds the received text, the reply
 * text, a delay given as a count and a unit, the target (a contact name or "All") and a reply type
 * of Contact, Group or Both. onCreate reads fragment_type and selected_object from the launching
 * intent. A positive id loads that rule from TitleDatabaseHelper into the form, and a fragment
 * type containing "All" fixes the target to "All". The add button updates the loaded rule, or
 * inserts a new one unless one already exists for the same target and received text. After saving,
 * the screen closes directly or when the interstitial ad is closed. onResume sends the user to
 * NotificationSetting while notification-listener access is missing.
 */
package auto.reply.whats.responder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RuleActivity extends AppCompatActivity {
    /**
     * Unit labels offered by the spinner. The saved delay is "count:label", and
     * OnAlarmReceiver.setAlarm matches it by the substrings Second, Minute and Hours.
     */
    private static final String[] timeUnits = {"Second", "Minute", "Hours"};
    private static String exampleText = "EXAMPLE";
    TextView replyText;
    SharedPreferences preferences;
    RelativeLayout replyTextLayout;
    ImageView replyInfoIcon;
    /**
     * Set in onResume and used as the Toast context by the save listener.
     */
    Context activityContext;
    RelativeLayout replyContainer;
    String title;
    String ticker;
    String contactName;
    TitleDatabaseHelper ruleStore;
    String blank = "";
    OnAlarmReceiver alarmReceiver = new OnAlarmReceiver();
    private NotificationAccessChecker notificationChecker;
    private BroadcastReceiver titleReceiver = new TitleReceiver(this);
    private BroadcastReceiver ignoredReceiver = new NoOpReceiver(this);
    private NativeBannerAd nativeAd;
    private InterstitialAd mInterstitialAd;
    /**
     * Non-null only when an existing rule was loaded in onCreate. The save path uses it to choose
     * update over insert, and the toolbar uses it for the target's name.
     */
    private Reply selectedRule;
    /**
     * Comes from the launching intent. Any value containing "All" switches the form to
     * reply-to-everyone mode, both in onCreate and when saving.
     */
    private String fragmentType;
    private int selectedId;
    private MaterialBetterSpinner timeUnitSpinner;
    private RadioGroup typeGroup;
    private RadioButton contactRadio;
    private RadioButton groupRadio;
    private RadioButton bothRadio;
    private MaterialEditText timeEdit;
    private RelativeLayout receiveContainer;
    private RelativeLayout contactLayout;
    private RelativeLayout receiveInfoLayout;
    private TextView receiveText;
    private ImageView receiveInfoIcon;
    private ImageView editInfoIcon;
    private MaterialEditText numberEdit;
    private Toolbar toolbar;
    private RelativeLayout innerTypeLayout;
    private FloatingActionButton addButton;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Starts as Contact in onCreate and then follows the radio group through ReplyTypeListener; it
     * is saved as the rule's reply type.
     */
    private String replyType;

    /**
     * When the interstitial is closed (onAdClosed), the activity finishes. Together with the save
     * path, the screen closes after the ad once a rule is saved.
     */
    private void loadInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_mob_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        // Loading starts with the screen so the ad may be ready by the time the user saves; if it
        // is not, the save path finishes without it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void loadNativeAd() {
        nativeAd = new NativeBannerAd(this, getResources().getString(R.string.fbNativeBannerAd_Id));
        nativeAd.j();
        // Only onAdLoaded acts: it adds the rendered banner to native_ad_containr. An error leaves
        // the container empty.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Ad into Container
                View adView = NativeBannerAdView.render(RuleActivity.this, nativeAd, NativeBannerAdView.Type.HEIGHT_100);

                // Add the Ad view to your ad container
                LinearLayout nativeAdContainer = (LinearLayout) RuleActivity.this.findViewById(R.id.native_ad_containr);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
    }

    /**
     * Opens a dialog prefilled with the view's current text. Set copies any non-empty text back
     * into the view, whatever its length. Empty text only shows a toast, and the dialog still
     * closes, as AlertDialog buttons dismiss by default.
     */
    public void showEditDialog(final TextView view, String titleText) {
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater1 = getLayoutInflater();
        final View dialogView = inflater1.inflate(R.layout.custom_dialog, null);
        mDialogBuilder.setView(dialogView);
        final EditText editText = (EditText) dialogView.findViewById(R.id.edit1);
        final TextView charNumberTextView = (TextView) dialogView.findViewById(R.id.mTextView);
        final TextView titleTextView = (TextView) dialogView.findViewById(R.id.mTitleTextView);
        titleTextView.setText(titleText);
        editText.setText(view.getText().toString());

        // The counter text is captured once, so each update is built from the original template
        // and not from the last value shown.
        final String text = charNumberTextView.getText().toString();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                int length = s.length();
                // Replaces the part just before the slash with the current length; for a counter
                // text such as "0/160" and 5 characters this gives "" + "5" + "/160" = "5/160".
                // The text must contain a slash after its first character, otherwise substring
                // throws.
                String mText = text.substring(0, text.indexOf("/") - 1) + String.valueOf(length)
                        + text.substring(1, text.length());
                charNumberTextView.setText(mText);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // setup a dialog window
        mDialogBuilder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (editText.getText().toString().equals("")) {
                    Toast.makeText(RuleActivity.this, "You Cannot send Empty Text", Toast.LENGTH_LONG).show();
                } else if (editText.getText().length() > 2) {
                    view.setText(editText.getText().toString());
                    dialog.dismiss();
                } else {
                    view.setText(editText.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        // create an alert dialog
        AlertDialog alertD = mDialogBuilder.create();
        alertD.show();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets Calligraphy apply its font settings to this activity's inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        loadNativeAd();
        loadInterstitialAd();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("AutoReply");
        final Bundle bundle = getIntent().getExtras();
        // The extras are used without a check, so the activity must be started with extras that
        // include fragment_type; otherwise this line or the "All" check further down throws.
        fragmentType = bundle.getString("fragment_type");

        notificationChecker = new NotificationAccessChecker(this);
        ruleStore = new TitleDatabaseHelper(this, 1);
        preferences = getSharedPreferences("AutoReplySPtoWA", Context.MODE_PRIVATE);
        prefsEditor = preferences.edit();
        // The reply text starts from the YourReply preference, with a built-in fallback; an edited
        // rule overwrites it further down.
        String yourReplyMsg = preferences.getString("YourReply", "Hi there, I am busy right now ...");
        if (getPackageName().equals(getPackageName())) {
            replyText = (TextView) findViewById(R.id.yourReplyText);
            replyText.setText(yourReplyMsg);
            receiveText = (TextView) findViewById(R.id.receive_text);
            receiveText.setText("Hi..");
            replyContainer = (RelativeLayout) findViewById(R.id.reply_container);
            receiveContainer = (RelativeLayout) findViewById(R.id.receive_container);
            replyTextLayout = (RelativeLayout) findViewById(R.id.infoReplyTextLayout);
            receiveInfoLayout = (RelativeLayout) findViewById(R.id.infoReceiveTextLayout);
            contactLayout = (RelativeLayout) findViewById(R.id.infoContactLayout);
            innerTypeLayout = (RelativeLayout) findViewById(R.id.innerContainerType);
            replyInfoIcon = (ImageView) findViewById(R.id.infoReplyText);
            receiveInfoIcon = (ImageView) findViewById(R.id.infoReceiveText);
            editInfoIcon = (ImageView) findViewById(R.id.infoEditText);
            numberEdit = (MaterialEditText) findViewById(R.id.et_number);
            addButton = (FloatingActionButton) findViewById(R.id.fab_add);
            typeGroup = (RadioGroup) findViewById(R.id.radio_group);
            contactRadio = (RadioButton) findViewById(R.id.rb_contact);
            groupRadio = (RadioButton) findViewById(R.id.rb_group);
            bothRadio = (RadioButton) findViewById(R.id.rb_both);
            timeEdit = (MaterialEditText) findViewById(R.id.et_time);
            // The adapter is backed by timeUnits, so the spinner offers exactly Second, Minute and
            // Hours.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, timeUnits);
            timeUnitSpinner = (MaterialBetterSpinner) findViewById(R.id.spinner2);
            timeUnitSpinner.setAdapter(adapter);
            // Checking Contact and setting replyType to match keeps the field and the radio group
            // in step for new rules. The change listener is attached later, so this call does not
            // go through it.
            contactRadio.setChecked(true);
            replyType = "Contact";

        }

        // The add-button hint keeps appearing on each visit until its target is tapped, because
        // the flag is written only in onTargetClick.
        boolean tapTargetHintRule = preferences.getBoolean("tap_target_hint_rule", false);
        if (!tapTargetHintRule) {
            TapTargetView.showFor(this, TapTarget.forView(addButton, "Click ok", "Add item to reply message on recived message which you want")
                    .outerCircleColor(R.color.colorAccent)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(R.color.colorPrimary)
                    .titleTextSize(20)
                    .titleTextColor(R.color.white)
                    .descriptionTextSize(14)
                    .descriptionTextColor(R.color.colorPrimary)
                    .textColor(R.color.black)
                    .textTypeface(Typeface.createFromAsset(getAssets(), "fonts/Junction02.otf")).dimColor(R.color.black)
                    .drawShadow(true)
                    .cancelable(false)
                    .tintTarget(true)
                    .transparentTarget(false)
                    .icon(getResources().getDrawable(R.drawable.ic_done_white))
                    .targetRadius(60),
                    new TapTargetView.Listener() {

                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            // commit writes synchronously, so the flag is stored before the
                            // activity can go away.
                            prefsEditor.putBoolean("tap_target_hint_rule", true).commit();
                        }
                    });
        }
        // Attached after the default check above; from here on, every radio change, including the
        // ones made when loading a rule, updates replyType.
        typeGroup.setOnCheckedChangeListener(new ReplyTypeListener(this));

        timeUnitSpinner.setOnItemClickListener(new ItemSelectListener());

        replyTextLayout.setOnClickListener(new ReplyInfoClickListener(this));

        receiveInfoLayout.setOnClickListener(new ReceiveInfoClickListener(this));

        contactLayout.setOnClickListener(new ContactInfoClickListener(this));

        // Both message containers open the same edit dialog with different titles. The chosen text
        // goes straight into the shown TextView, which the save listener later reads back.
        replyContainer.setOnClickListener(new TextEditClickListener(this, replyText, "Enter Your Reply Message"));

        receiveContainer.setOnClickListener(new TextEditClickListener(this, receiveText, "Enter Received Message"));

        addButton.setOnClickListener(new SaveReplyClickListener());
        // A missing selected_object extra reads as 0, so only a positive id is treated as an
        // existing rule.
        selectedId = bundle.getInt("selected_object");
        if (selectedId > 0) {
            Reply rule = ruleStore.loadTitle(selectedId, new Reply());
            selectedRule = rule;
            if (rule != null) {
                replyText.setText(rule.replyMsg);
                receiveText.setText(rule.receiveMsg);
                // replyTime is stored as "count:unit"; for example "5:Minute" puts 5 in the count
                // field and Minute in the spinner. A stored value without a colon makes substring
                // throw.
                timeEdit.setText(rule.replyTime.substring(0, rule.replyTime.indexOf(":")));
                timeUnitSpinner.setText(rule.replyTime.substring(rule.replyTime.indexOf(":") + 1));
                numberEdit.setText(rule.title);
                // Any type other than Contact or Group, including Both, checks the Both button.
                // The listener attached above then sets replyType to the loaded rule's type.
                if (rule.replyType.equals("Contact")) {
                    contactRadio.setChecked(true);
                } else if (rule.replyType.equals("Group")) {
                    groupRadio.setChecked(true);
                } else {
                    bothRadio.setChecked(true);
                }
            }
        }
        // All mode fixes the target to "All" and disables editing; the save listener also uses
        // "All" itself in this mode. Only this mode shows the reply-type choice.
        if (fragmentType.contains("All")) {
            toolbar.setTitle("Reply to All");
            numberEdit.setText("All");
            numberEdit.setEnabled(false);
            innerTypeLayout.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.GONE);
        } else {
            // For a new rule selectedRule is null, so a placeholder title is shown.
            toolbar.setTitle(selectedRule != null ? "Reply to " + selectedRule.title : "Reply to ..");
            innerTypeLayout.setVisibility(View.GONE);
            numberEdit.setFocusableInTouchMode(true);
            numberEdit.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the Up arrow enabled on the toolbar in onCreate by closing this screen.
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        activityContext = this;
        // Hides any keyboard left open by the focused field when the screen comes back.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // Runs on every resume, so coming back without access keeps redirecting to the permission
        // screen.
        if (!notificationChecker.isListenerEnabled())
            startActivity(new Intent(this, NotificationSetting.class));
    }

    /**
     * Maps the checked radio id to the stored type name. An unknown id returns early and leaves
     * replyType unchanged.
     */
    private class ReplyTypeListener implements RadioGroup.OnCheckedChangeListener {
        public ReplyTypeListener(RuleActivity ruleActivity) {
            super();
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            String type = "";
            switch (checkedId) {
                case R.id.rb_contact:
                    type = "Contact";
                    break;
                case R.id.rb_group:
                    type = "Group";
                    break;
                case R.id.rb_both:
                    type = "Both";
                    break;
                default:
                    return;
            }
            replyType = type;
        }
    }

    /**
     * Builds a tips view from tips_info with the contact_text_info text and hands it to com.d.a.a
     * with the dialog_pressed colour and editInfoIcon.
     */
    private class ContactInfoClickListener implements View.OnClickListener {
        public ContactInfoClickListener(RuleActivity ruleActivity) {
            super();
        }

        @Override
        public void onClick(View v) {
            LayoutInflater inflater = getLayoutInflater();
            View tipsLayout = inflater.inflate(R.layout.tips_info, null);
            ((TextView) tipsLayout.findViewById(R.id.tvInfoText)).setText(getString(R.string.contact_text_info));
            new com.d.a.a(RuleActivity.this).a(tipsLayout).c(ContextCompat.getColor(RuleActivity.this, R.color.dialog_pressed)).a(1).b(editInfoIcon)
                    .a(1, 1000, new float[]{-600, 100, -50, 50, 0})
                    .a(1000, 0.3f, 1f)
                    .b(1, 500, new float[]{-50, 800})
                    .b(500, 1f, 0f).a(false).b(true).a(24, 24).a();
        }
    }

    /**
     * Binds one TextView and one dialog title, so a single class serves both message containers.
     */
    class TextEditClickListener implements View.OnClickListener {
        final RuleActivity activity;
        private final TextView textView;
        private final String text;

        TextEditClickListener(RuleActivity activity, TextView text, String highText) {
            this.activity = activity;
            this.textView = text;
            this.text = highText;
        }

        @Override
        public void onClick(View v) {
            activity.showEditDialog(textView, text);
        }
    }

    /**
     * Selection needs no handling here, because the save listener reads the unit from the
     * spinner's text.
     */
    private class ItemSelectListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }

    /**
     * Same tips construction as the contact listener, with the Receive_text_info text and
     * receiveInfoIcon.
     */
    private class ReceiveInfoClickListener implements View.OnClickListener {
        public ReceiveInfoClickListener(RuleActivity ruleActivity) {
            super();
        }

        @Override
        public void onClick(View v) {
            LayoutInflater inflater = getLayoutInflater();
            View tipsLayout = inflater.inflate(R.layout.tips_info, null);
            ((TextView) tipsLayout.findViewById(R.id.tvInfoText)).setText(getString(R.string.Receive_text_info));
            new com.d.a.a(RuleActivity.this).a(tipsLayout).c(ContextCompat.getColor(RuleActivity.this, R.color.dialog_pressed)).a(1).b(receiveInfoIcon)
                    .a(1, 1000, new float[]{-600, 100, -50, 50, 0})
                    .a(1000, 0.3f, 1f)
                    .b(1, 500, new float[]{-50, 800})
                    .b(500, 1f, 0f).a(false).b(true).a(24, 24).a();
        }
    }

    /**
     * Same tips construction, reaching the activity through its own field for the Reply_text_info
     * text and replyInfoIcon.
     */
    class ReplyInfoClickListener implements View.OnClickListener {
        final RuleActivity activity;

        ReplyInfoClickListener(RuleActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View tipsLayout = inflater.inflate(R.layout.tips_info, null);
            ((TextView) tipsLayout.findViewById(R.id.tvInfoText)).setText(activity.getString(R.string.Reply_text_info));
            new com.d.a.a(activity).a(tipsLayout).c(ContextCompat.getColor(activity, R.color.dialog_pressed)).a(1).b(activity.replyInfoIcon)
                    .a(1, 1000, new float[]{-600, 100, -50, 50, 0})
                    .a(1000, 0.3f, 1f)
                    .b(1, 500, new float[]{-50, 800})
                    .b(500, 1f, 0f).a(false).b(true).a(24, 24).a();
        }
    }

    /**
     * On a broadcast with title, ticker and received_text extras, it shows the received text and
     * sends a local "Default" broadcast. It then stores title and ticker on the activity. A
     * non-empty ticker sets contactName to the title when it contains "@", or when it has neither
     * "@" nor "added you".
     */
    class TitleReceiver extends BroadcastReceiver {
        final RuleActivity activity;

        TitleReceiver(RuleActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "received_text....." + intent.getStringExtra("received_text"), Toast.LENGTH_SHORT).show();
            Intent intent2 = new Intent("Default");
            intent2.putExtra("toto", "hello");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent2);
            activity.title = intent.getStringExtra("title");
            activity.ticker = intent.getStringExtra("ticker");
            // A broadcast without a ticker extra leaves ticker null, and this check then throws.
            if (!activity.ticker.equals("") && !activity.ticker.contains("@") && !activity.ticker.contains("added you")) {
                activity.contactName = activity.title;
                activity.preferences.getBoolean("Notification", true);
            }
            if (!activity.ticker.equals("") && activity.ticker.contains("@")) {
                activity.contactName = activity.title;
                if (activity.preferences.getBoolean("Notification", true)) {
                    activity.preferences.getBoolean("GroupChecked", true);
                }
            }
        }
    }

    /**
     * Accepts broadcasts and ignores every one of them.
     */
    private class NoOpReceiver extends BroadcastReceiver {
        public NoOpReceiver(RuleActivity ruleActivity) {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Saves the form as a rule and then closes the screen; a missing target or a duplicate keeps
     * it open.
     */
    private class SaveReplyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String number;
            String receivedText = receiveText.getText().toString();
            String replyMsg = replyText.getText().toString();
            long currentTime = System.currentTimeMillis();
            // Builds the same "count:unit" form that onCreate splits and OnAlarmReceiver parses;
            // for example 10 and Second give "10:Second". Empty fields still give ":".
            String timeUnit = timeEdit.getText().toString() + ":" + timeUnitSpinner.getText().toString();
            if (fragmentType.contains("All")) {
                number = "All";
            } else {
                number = numberEdit.getText().toString();
            }
            String replyType = RuleActivity.this.replyType;
            // Only an empty target is rejected. In All mode the target is "All", so this check
            // always passes there.
            if (!TextUtils.isEmpty(number)) {
                if (selectedRule != null) {
                    // Editing keeps the loaded rule's id and sets its alarm state to On with the
                    // current time.
                    ruleStore.updateTitle(new Reply(receivedText, number, currentTime, replyMsg, timeUnit, replyType, "On", selectedRule.id));
                } else if (ruleStore.findTitleId(number, receivedText).intValue() <= 0) {
                    ruleStore.insertTitle(new Reply(receivedText, number, currentTime, replyMsg, timeUnit, replyType, "On"));
                } else {
                    Toast.makeText(activityContext, R.string.item_alredy_exist, Toast.LENGTH_LONG).show();
                    return;
                }
                // With a loaded interstitial, the activity finishes from onAdClosed; otherwise it
                // finishes here, so a successful save closes the screen either way.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    finish();
                }
            } else {
                Toast.makeText(activityContext, "Please enter WhatsApp contact", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
