/*
 * Binds each reply rule to a `FoldingCell` row showing its title, received and reply texts, type,
 * time and an on/off switch. Flipping the switch writes "On" or "Off" to the reply and saves it
 * with `updateAlarmState`. The icon opens `RuleActivity` with the reply id and `fragment_type`
 * "All". The more/less areas fold or unfold the cell and toggle its position in
 * `selectedPositions`, which lets recycled cells get back the right fold state. `deleteReply`
 * removes the rule from storage and the list, then renumbers the expanded positions.
 */
package auto.reply.whats.responder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ramotion.foldingcell.FoldingCell;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashSet;

public class FoldingReplyAdapter extends ArrayAdapter {

    /**
     * Assigned anew at the start of every `getView` call, so `deleteReply` and the switch listener
     * only have a helper once at least one row has been bound.
     */
    TitleDatabaseHelper storage;
    SharedPreferences prefs;
    /**
     * Holds the positions of expanded cells. Deletions shift the later entries down by one.
     */
    private HashSet<Integer> selectedPositions = new HashSet<>();
    private ArrayList<Reply> replies;
    private Context context;

    public FoldingReplyAdapter(Context context, int textViewResourceId, ArrayList<Reply> replies) {
        super(context, textViewResourceId, replies);
        this.replies = replies;
        this.context = context;
        prefs = context.getSharedPreferences("AutoReplySPtoWA", Context.MODE_PRIVATE);
    }

    /**
     * Example: expanded positions {1, 3, 5} and deleting 3 gives {1, 4}. Position 1 stays, 3 is
     * dropped with its row, and 5 moves down to 4.
     */
    public void deleteReply(int position) {
        // The database delete runs first, while the reply at `position` is still in the list, so
        // its id can be read.
        storage.deleteTitle(this.replies.get(position).id);
        this.replies.remove(position);
        HashSet<Integer> shifted = new HashSet<>();
        for (int pos : this.selectedPositions) if (pos != position) shifted.add(pos > position ? pos - 1 : pos);
        this.selectedPositions = shifted;
        notifyDataSetChanged();
    }

    /**
     * `getCount` and `getItem` are overridden to read this field, so the new list drives the rows
     * even though the `ArrayAdapter` superclass keeps the list given to the constructor.
     */
    public void setReplies(ArrayList<Reply> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    public Reply getReply(int position) {
        return replies.get(position);
    }

    /**
     * toggle item selection by position
     */
    public void toggleExpanded(int pos) {
        if (this.selectedPositions.contains(pos)) {
            removeExpanded(pos);
        } else {
            addExpanded(pos);
        }
    }

    /**
     * remove item selection by position
     */
    public void removeExpanded(int pos) {
        this.selectedPositions.remove(Integer.valueOf(pos));
    }

    /**
     * add item selection by position
     */
    public void addExpanded(int pos) {
        this.selectedPositions.add(Integer.valueOf(pos));
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int i) {
        return getReply(i);
    }

    /**
     * Caches the row's child views; it is stored as the cell's tag, so a recycled cell skips the
     * `findViewById` lookups.
     */
    private static class ReplyViewHolder {
        public TextView titleView;
        public TextView messageText;
        public TextView receivedText;
        public TextView replyText;
        public TextView timeText;
        public SwitchButton switchButton;
        public LinearLayout lessLayout;
        public LinearLayout moreLayout;
        public ImageView iconView;
        TextView sendLabel, receiveLabel;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Both the helper and the preferences are recreated on every bind.
        storage = new TitleDatabaseHelper(getContext(), 1);
        prefs = getContext().getSharedPreferences("AutoReplySPtoWA", Context.MODE_PRIVATE);
        ReplyViewHolder viewHolder;
        final Reply reply = getReply(position);
        // Recycled views are assumed to be `FoldingCell`s inflated from `item_apply` by this
        // method.
        FoldingCell expandCell = (FoldingCell) convertView;
        if (expandCell == null) {
            viewHolder = new ReplyViewHolder();
            expandCell = (FoldingCell) LayoutInflater.from(getContext()).inflate(R.layout.item_apply, parent, false);
            viewHolder.sendLabel = (TextView) expandCell.findViewById(R.id.tv_send);
            viewHolder.receiveLabel = (TextView) expandCell.findViewById(R.id.tv_receive);
            viewHolder.titleView = (TextView) expandCell.findViewById(R.id.tvc_title);
            viewHolder.replyText = (TextView) expandCell.findViewById(R.id.yourReplyText);
            viewHolder.receivedText = (TextView) expandCell.findViewById(R.id.receive_text);
            viewHolder.timeText = (TextView) expandCell.findViewById(R.id.time_text);
            viewHolder.messageText = (TextView) expandCell.findViewById(R.id.text);
            viewHolder.iconView = (ImageView) expandCell.findViewById(R.id.imc_icon);
            viewHolder.moreLayout = (LinearLayout) expandCell.findViewById(R.id.im_more);
            viewHolder.lessLayout = (LinearLayout) expandCell.findViewById(R.id.im_less);
            viewHolder.switchButton = (SwitchButton) expandCell.findViewById(R.id.switch_title);

            expandCell.setTag(viewHolder);
        } else {
            // Only recycled cells are set to match `selectedPositions`, with the `FoldingCell`
            // skip-animation flag set to true. A freshly inflated cell keeps the layout's initial
            // state.
            if (this.selectedPositions.contains(position)) {
                expandCell.unfold(true);
            } else {
                expandCell.fold(true);
            }
            viewHolder = (ReplyViewHolder) expandCell.getTag();
        }

        // A null reply leaves the cell unbound, showing whatever it held before.
        if (reply == null) {
            return expandCell;
        }

        viewHolder.sendLabel.setText(String.format(context.getResources().getString(R.string.all_send_text), reply.replyMsg));
        viewHolder.receiveLabel.setText(String.format(context.getResources().getString(R.string.all_receive_text), reply.receiveMsg));
        viewHolder.titleView.setText(reply.title);
        viewHolder.replyText.setText(reply.replyMsg);
        viewHolder.receivedText.setText(reply.receiveMsg);
        viewHolder.messageText.setText(reply.replyType);
        viewHolder.timeText.setText(reply.replyTime);
        // Checked whenever the stored text contains "On", e.g. "On" is checked and "Off" is not.
        viewHolder.switchButton.setChecked(reply.alarmOnOff.contains("On"));
        // A new listener is attached on each bind, after `setChecked`, so a recycled switch writes
        // to the reply of the row it now shows.
        viewHolder.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    reply.alarmOnOff = "On";
                } else {
                    reply.alarmOnOff = "Off";
                }
                storage.updateAlarmState(reply);
            }
        });
        viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RuleActivity.class);
                // The reply is looked up again at click time, so the id comes from whatever list
                // the adapter holds then.
                intent.putExtra("selected_object", getReply(position).id);
                intent.putExtra("fragment_type", "All");
                context.startActivity(intent);
            }
        });
        // A final copy is needed so the click listeners below can capture the cell.
        final FoldingCell foldingCell = expandCell;
        viewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldingCell.unfold(false);
                toggleExpanded(position);
            }
        });
        viewHolder.lessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldingCell.fold(false);
                toggleExpanded(position);
            }
        });
        return expandCell;
    }

}
