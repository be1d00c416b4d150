/*
 * Shows the user's custom reply rules in a list, and limits adding new rules behind a rewarded
 * video ad. `loadReplies` reads every rule from `TitleDatabaseHelper`. It shows either the list or
 * the empty view, and it runs on create, on resume and when the fragment becomes visible. The
 * `ReplyReceiver`, listening for the local "Default" broadcast, does the same work but also swaps
 * in a new adapter. The add button opens `RuleActivity` directly while fewer than two rules are
 * stored; otherwise it asks the user to watch a rewarded video. `rewardEarned` carries the reward
 * from `onRewarded` to the `d()` callback, which then opens `RuleActivity`. Long-pressing a row
 * reveals a delete/undo strip, and a native banner ad is loaded into a container found from the
 * root view.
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

import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class EachReplyFragment extends Fragment {

    public int tapCount = 0;
    public int retryCount = 0;
    TitleDatabaseHelper replyStore;
    ArrayList<Reply> replies;
    SharedPreferences prefs;
    ListView listView;
    TextView emptyView;
    private NativeBannerAd nativeAd;
    private com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;
    /**
     * Set true by `onRewarded` and read and cleared in `d()`, so each earned reward opens
     * `RuleActivity` only once and a later ad must be watched fully again.
     */
    private boolean rewardEarned = false;
    /**
     * Registered for "Default" in onCreateView. The receiver reloads the list and replaces the adapter
     * whenever it runs.
     */
    private BroadcastReceiver receiver = new ReplyReceiver(this);
    private SharedPreferences.Editor prefsEditor;
    private FloatingActionButton addButton;
    private FoldingTitleAdapter adapter;

    /**
     * Builds the banner from the id in resources and attaches the listener. Only `onAdLoaded`
     * acts: it renders a height-100 view and adds it to the container. Every other callback is
     * empty, so on an error the container simply stays as it was.
     */
    private void loadNativeAd(final View view) {
        nativeAd = new NativeBannerAd(getActivity(), getResources().getString(R.string.fbNativeBannerAd_Id));
        nativeAd.j();
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                View adView = NativeBannerAdView.render(getActivity(), nativeAd, NativeBannerAdView.Type.HEIGHT_100);
                // The container is looked up from the root of the whole view hierarchy, not only
                // inside the fragment's inflated layout, so it may belong to the hosting
                // activity's layout.
                LinearLayout nativeAdContainer = (LinearLayout) view.getRootView().findViewById(R.id.native_ad_contain);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onError(com.facebook.ads.Ad b, com.facebook.ads.AdError error) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad b) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad b) {
            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad b) {
            }
        });
    }

    /**
     * Shows a blocking progress dialog, gets the rewarded ad instance, attaches the listener and
     * only then loads. Attaching the listener before the load call ensures the load result reaches
     * it. Only `onRewardedVideoAdFailedToLoad` and `a()` dismiss the dialog.
     */
    private void showRewardAd() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user cannot dismiss it by hand; it stays until one of the two
        // dismissing callbacks runs.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        rewardedAd = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(getContext());
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), "Please Check Your network", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void a() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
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
                // Example: the user watches to the end, so `onRewarded` has set the flag; here
                // `RuleActivity` opens and the flag resets to false. If the flag is false, the
                // toast asking for the full video is shown and nothing opens.
                if (rewardEarned) {
                    rewardEarned = false;
                    openRuleActivity();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.show_full_video), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void e() {
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                rewardEarned = true;
            }

            @Override
            public void f() {
            }
        });

        loadRewardedAd();
    }

    /**
     * Assigns the result to the `replies` field as well as returning it, so callers pass it
     * straight to the adapter. `emptyView` and `listView` must already be bound. An empty result
     * shows the empty text and hides the list.
     */
    private ArrayList<Reply> loadReplies() {
        replies = replyStore.getCustomTitles();
        if (replies.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        return replies;
    }

    private void loadRewardedAd() {
        rewardedAd.loadAd(getResources().getString(R.string.rewarded_admob_id), new AdRequest.Builder().build());
    }

    private void openRuleActivity() {
        // Tags the launch with `fragment_type` "Each"; the adapter below uses "All" for the same
        // extra.
        startActivity(new Intent(getActivity(), RuleActivity.class).putExtra("fragment_type", "Each"));
    }

    /**
     * There is only a positive button, so dismissing the dialog any other way loads no ad.
     */
    public void showWatchVideoDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.video_ad_message))
                .setTitle(getString(R.string.video_ad_title))
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showRewardAd();
                    }
                })
                .create()
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every helper and view is bound before `loadReplies` runs, because it touches `emptyView`
        // and `listView`. `adapter` is assigned last, and `setUserVisibleHint` relies on that.
        View itemView = inflater.inflate(R.layout.tf_fragmen, container, false);
        replyStore = new TitleDatabaseHelper(getContext(), 1);
        prefs = getContext().getSharedPreferences("AutoReplySPtoWA", Context.MODE_PRIVATE);
        emptyView = itemView.findViewById(R.id.noWhatTitle);
        listView = itemView.findViewById(R.id.list);
        addButton = itemView.findViewById(R.id.add_item_each);
        prefsEditor = prefs.edit();
        loadNativeAd(itemView);
        adapter = new FoldingTitleAdapter(getContext(), R.layout.itemlistrow, loadReplies());
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new LongClickListener(this));
        addButton.setOnClickListener(new AddClickListener());
        // Registered with the local broadcast manager only; the matching unregister is in
        // `onDestroy`.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("Default"));
        return itemView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so rules added or edited in `RuleActivity` appear when the user
        // returns.
        adapter.setItems(loadReplies());
    }

    /**
     * This can be called before onCreateView, when prefs, addButton and adapter are still null;
     * it then does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null `adapter` implies `prefs` and `addButton` were bound too, because
        // `onCreateView` assigns the adapter after them.
        if (isVisibleToUser && adapter != null) {
            // The hint keeps appearing on each visible switch until the flag is stored. With
            // `cancelable(false)` the flag is only written in `onTargetClick`, and `commit` writes
            // it synchronously.
            if (!prefs.getBoolean("tap_target_hint_done", false)) {
                TapTargetView.showFor(getActivity(), TapTarget.forView(addButton, "Reply to Specific Whatsapp contact", "Set reply message to specific Whatsapp contact ")
                        .outerCircleColor(R.color.red_hint).outerCircleAlpha(0.96f).targetCircleColor(R.color.dark_gray_hint).titleTextSize(20).titleTextColor(R.color.white).descriptionTextSize(14)
                        .descriptionTextColor(R.color.colorPrimaryDark).textColor(R.color.black)
                        .textTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Junction02.otf"))
                        .dimColor(R.color.black).drawShadow(true).cancelable(false).tintTarget(true).transparentTarget(false)
                        .icon(getResources().getDrawable(R.drawable.ic_add_white)).targetRadius(60),
                        new TapTargetView.Listener() {
                            @Override
                            public void onTargetClick(TapTargetView target) {
                                super.onTargetClick(target);
                                prefsEditor.putBoolean("tap_target_hint_done", true).commit();
                            }
                        });
            }
            adapter.setItems(loadReplies());
        }
    }

    /**
     * Repeats the `loadReplies` visibility logic but builds a fresh `FoldingTitleAdapter` and
     * assigns it to the outer `adapter` field. Later `setItems` calls from `onResume` and
     * `setUserVisibleHint` therefore go to this new adapter.
     */
    class ReplyReceiver extends BroadcastReceiver {
        final EachReplyFragment host;

        ReplyReceiver(EachReplyFragment fragment) {
            host = fragment;
        }

        public void onReceive(Context context, Intent intent) {
            host.replies = host.replyStore.getCustomTitles();
            if (host.replies.isEmpty()) {
                host.emptyView.setVisibility(View.VISIBLE);
                host.listView.setVisibility(View.GONE);
            } else {
                host.emptyView.setVisibility(View.GONE);
                host.listView.setVisibility(View.VISIBLE);
            }
            adapter = new FoldingTitleAdapter(host.getActivity(), R.layout.itemlistrow, host.replies);
            host.listView.setAdapter(adapter);
        }
    }

    class LongClickListener implements AdapterView.OnItemLongClickListener {
        final EachReplyFragment host;

        LongClickListener(EachReplyFragment fragment) {
            host = fragment;
        }

        /**
         * The `position` captured here is used when delete is tapped, so the row removed is the
         * one that was long-pressed. Undo only hides the strip again.
         */
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long j) {
            LinearLayout longLayout = view.findViewById(R.id.long_layout);
            final TextView deleteText = view.findViewById(R.id.txt_delete);
            TextView undoText = view.findViewById(R.id.txt_undo);
            longLayout.setVisibility(View.VISIBLE);
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.removeItem(position);
                    longLayout.setVisibility(View.GONE);
                }
            });
            undoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    longLayout.setVisibility(View.GONE);
                }
            });
            // Returning true consumes the long press, so no normal item click follows it.
            return true;
        }
    }

    private class AddClickListener implements View.OnClickListener {
        public void onClick(View view) {
            // Example: `countTitles` returns 1, so `RuleActivity` opens directly; when it returns
            // 2 or more, the video dialog is shown instead.
            if (replyStore.countTitles() >= 2) {
                showWatchVideoDialog();
            } else {
                openRuleActivity();
            }
        }
    }
}
