/*
 * Lists the default "All" reply rules from TitleDatabaseHelper in a ListView, with an empty-state
 * text when there are none and a native ad banner above. While fewer than two rules are stored,
 * the add button opens RuleActivity in "All" mode directly. From then on it first asks the user to
 * watch a rewarded video, and only a completed reward opens the screen. Long-pressing a row
 * reveals delete and undo buttons. The list is reloaded from the database on resume, when the page
 * becomes visible, and when RefreshReceiver gets a broadcast.
 */
package auto.reply.whats.responder;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class TitleListFragment extends Fragment {

    /**
     * Reassigned by reloadTitles and by RefreshReceiver. The adapter receives each new list
     * through setReplies or through a new adapter.
     */
    ArrayList<Reply> titles = new ArrayList<>();
    TitleDatabaseHelper dbHelper;
    FoldingReplyAdapter adapter;
    ListView listView;
    TextView emptyText;
    SharedPreferences prefs;
    private FloatingActionButton addButton;
    private SharedPreferences.Editor prefsEditor;

    private NativeBannerAd nativeAd;
    private RewardedVideoAd rewardedAd;
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    public int adCount = 0;
    public int rewardCount = 0;
    /**
     * Stays true until onCreateView finishes, so setUserVisibleHint does not reload before the
     * adapter and views exist.
     */
    private boolean initialLoad = true;
    /**
     * Shared between the rewarded-ad callbacks: the reward callback sets it, and d() reads it and
     * then clears it.
     */
    private boolean rewardEarned = false;

    /**
     * Requests a native ad and, once it loads, adds the generated view to native_ad_container. The
     * container is found through view.getRootView(), so the search covers the whole window, not
     * only this fragment's layout. The other callbacks do nothing, so a failed load simply leaves
     * the container empty.
     */
    private void loadNativeAd(final View view) {
        this.nativeAd = new NativeBannerAd(getActivity(), getResources().getString(R.string.fbNativeBannerAd_Id));
        this.nativeAd.j();
        this.nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeBannerAdView.render(getActivity(), TitleListFragment.this.nativeAd, NativeBannerAdView.Type.HEIGHT_100);
                LinearLayout nativeAdLayout = view.getRootView().findViewById(R.id.native_ad_container);
                nativeAdLayout.addView(adView);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
    }

    private void loadRewardedAd() {
        // The dialog cannot be cancelled, so it stays up until either the load callback or the
        // error callback dismisses it.
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCancelable(false);
        progress.setMessage("Loading...");
        progress.show();

        rewardedAd = MobileAds.getRewardedVideoAdInstance(getContext());
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem reward) {
                rewardEarned = true;
            }

            @Override
            public void a() {
                if (progress != null && progress.isShowing()) progress.dismiss();
                rewardedAd.a();
            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {
                // Open the rules only if the video was watched to the reward
                if (rewardEarned) {
                    // The flag is cleared before the screen opens, so the next video has to earn
                    // its own reward.
                    rewardEarned = false;
                    openAllRules();
                } else
                    Toast.makeText(getActivity(), getResources().getString(R.string.show_full_video), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void e() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int error) {
                // On a load error the dialog is dismissed and a network hint is shown. The int
                // error code is not inspected.
                if (progress != null && progress.isShowing()) progress.dismiss();
                Toast.makeText(getActivity(), "Please Check Your network", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void f() {

            }
        });
        // The listener is attached before the request goes out, so no callback is missed.
        requestRewardedAd();
    }

    private void requestRewardedAd() {
        rewardedAd.loadAd(getResources().getString(R.string.rewarded_admob_id), new AdRequest.Builder().build());
    }

    /**
     * Reloads only the "All" rows and switches between the empty text and the list. emptyText and
     * listView must already be assigned, so this works only after onCreateView has found them.
     */
    private ArrayList<Reply> reloadTitles() {
        titles = dbHelper.getDefaultTitles();
        if (titles.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        return titles;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ta_fragmen, container, false);
        // Opened with version 1, the same number FoldingTitleAdapter passes, so neither caller
        // triggers an upgrade of the shared file.
        dbHelper = new TitleDatabaseHelper(getContext(), 1);
        prefs = getContext().getSharedPreferences("AutoReplySPtoWA", Context.MODE_PRIVATE);

        emptyText = v.findViewById(R.id.noWhatTitle);
        listView = v.findViewById(R.id.list);
        addButton = v.findViewById(R.id.add_item);
        prefsEditor = prefs.edit();
        loadNativeAd(v);

        // One-time hint pointing at the add button
        if (!prefs.getBoolean("tap_target_hint", false)) {
            // The flag is written only in the callback below, so the hint keeps appearing on every
            // visit until that callback has run once.
            TapTargetView.showFor(
                    getActivity(),
                    TapTarget.forView(
                            addButton,
                            "Reply to All",
                            "Set reply message to All ")
                            .outerCircleColor(R.color.red_hint)
                            .outerCircleAlpha(0.96f)
                            .targetCircleColor(R.color.dark_gray_hint)
                            .titleTextSize(20)
                            .titleTextColor(R.color.white)
                            .descriptionTextSize(14)
                            .descriptionTextColor(R.color.colorPrimaryDark)
                            .textColor(R.color.black)
                            .textTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Junction02.otf"))
                            .dimColor(R.color.black)
                            .drawShadow(true)
                            .cancelable(false)
                            .tintTarget(true)
                            .transparentTarget(false)
                            .icon(getResources().getDrawable(R.drawable.ic_add_white))
                            .targetRadius(60),
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            prefsEditor.putBoolean("tap_target_hint", true).commit();
                            MainActivity.tutorialView.start();
                        }
                    });
        }

        // The view lookups above must come first, because reloadTitles sets the visibility of
        // emptyText and listView.
        titles = reloadTitles();

        adapter = new FoldingReplyAdapter(getContext()
                , R.layout.item_apply, titles);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new LongClickListener(this));

        addButton.setOnClickListener(new AddClickListener());

        // From here on, setUserVisibleHint may reload, since the adapter and views now exist.
        this.initialLoad = false;
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("Default"));

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up rules added or changed in RuleActivity when the user returns to this screen.
        adapter.setReplies(reloadTitles());
    }

    /**
     * A pager can call this before onCreateView, so reloading is skipped while initialLoad is
     * still true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!this.initialLoad) {
                adapter.setReplies(reloadTitles());
            }
        }
    }

    private void openAllRules() {
        startActivity(new Intent(getActivity(), RuleActivity.class).putExtra("fragment_type", "All"));
    }

    /**
     * Shows a dialog built from video_ad_title and video_ad_message. Only its Ok button starts
     * loadRewardedAd; dismissing the dialog any other way does nothing.
     */
    public void showRewardDialog() {
        new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.video_ad_message))
                .setTitle(getString(R.string.video_ad_title)).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                loadRewardedAd();
            }
        }).create().show();
    }

    private class AddClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // From two stored titles on, a rewarded video must be watched first
            if (dbHelper.countTitles() >= 2) {
                showRewardDialog();
            } else {
                openAllRules();
            }
        }
    }

    class LongClickListener implements AdapterView.OnItemLongClickListener {
        final TitleListFragment fragment;

        LongClickListener(TitleListFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            final LinearLayout longLayout = view.findViewById(R.id.long_layout);
            final TextView delete = view.findViewById(R.id.txt_delete);
            TextView undo = view.findViewById(R.id.txt_undo);

            // Reveals the delete/undo bar inside the pressed row. position is captured now and
            // used later when delete is tapped, and returning true consumes the long press so no
            // click follows.
            longLayout.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.deleteReply(position);
                    longLayout.setVisibility(View.GONE);
                }
            });

            undo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Undo only hides the bar; nothing has changed yet, because deletion happens
                    // only on the delete tap.
                    longLayout.setVisibility(View.GONE);
                }
            });
            return true;
        }
    }

    class RefreshReceiver extends BroadcastReceiver {
        final TitleListFragment fragment;

        RefreshReceiver(TitleListFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the work of reloadTitles but builds a new adapter instead of calling
            // setReplies. Assigning the outer adapter field means onResume and setUserVisibleHint
            // then work on the adapter that is now in the list.
            fragment.titles = fragment.dbHelper.getDefaultTitles();
            if (fragment.titles.isEmpty()) {
                fragment.emptyText.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
            } else {
                fragment.emptyText.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
            }
            adapter = new FoldingReplyAdapter(fragment.getActivity(), R.layout.item_apply, fragment.titles);
            fragment.listView.setAdapter(adapter);
        }
    }
}
