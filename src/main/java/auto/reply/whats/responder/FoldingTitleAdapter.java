/*
 * Binds Reply rules to folding list cells. Each row shows the rule's title, its sent and received
 * texts, its reply time, an on/off switch and an icon built from the first letter of the title.
 * Expanded state is kept per position in expandedPositions; the more and less buttons toggle it,
 * and getView reads it to restore recycled cells. Switch changes are written straight to the
 * database through TitleDatabaseHelper, and the collapsed icon opens RuleActivity for that rule.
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

public class FoldingTitleAdapter extends ArrayAdapter {

    /**
     * getCount and getItem read this list rather than the superclass's list, so this field decides
     * what is shown.
     */
    private ArrayList<Reply> titles;
    private Context context;
    /**
     * Assigned in getView, so removeItem relies on at least one row having been drawn first.
     */
    TitleDatabaseHelper dbHelper;
    SharedPreferences prefs;
    String firstLetter;

    /**
     * Positions recorded as expanded. They are keyed by list position, not by rule ID.
     */
    private HashSet<Integer> expandedPositions = new HashSet<>();


    public FoldingTitleAdapter(Context context, int resource, ArrayList<Reply> objects) {
        super(context, resource, objects);
        titles = objects;
        this.context = context;
        prefs = context.getSharedPreferences("AutoReplySPtoWA", Context.MODE_PRIVATE);
    }

    /**
     * Deletes the row from the database by its ID, then removes it from the list, moves the later
     * expanded positions down by one, then redraws.
     */
    public void removeItem(int position) {
        dbHelper.deleteTitle(titles.get(position).id);
        titles.remove(position);
        HashSet<Integer> shifted = new HashSet<>();
        for (int pos : expandedPositions) if (pos != position) shifted.add(pos > position ? pos - 1 : pos);
        expandedPositions = shifted;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference; later calls to getCount and getView use the new list.
     */
    public void setItems(ArrayList<Reply> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return getTitle(position);
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        dbHelper = new TitleDatabaseHelper(getContext(), 1);
        prefs = getContext().getSharedPreferences("AutoReplySPtoWA", Context.MODE_PRIVATE);
        ViewHolder viewHolder;
        final Reply reply = getTitle(position);
        FoldingCell cell = (FoldingCell) v;
        // A null convertView means a new cell: it is inflated and its child views are cached in a
        // ViewHolder stored as the cell's tag.
        if (cell == null) {
            viewHolder = new ViewHolder();
            LayoutInflater vi = LayoutInflater.from(getContext());
            cell = (FoldingCell) vi.inflate(R.layout.itemlistrow, parent, false);
            viewHolder.titleText = cell.findViewById(R.id.tv_title);
            viewHolder.sendText = cell.findViewById(R.id.tv_send);
            viewHolder.receiveText = cell.findViewById(R.id.tv_receive);
            viewHolder.collapsedTitleText = cell.findViewById(R.id.tvc_title);
            viewHolder.replyText = cell.findViewById(R.id.yourReplyText);
            viewHolder.receiveMsgText = cell.findViewById(R.id.receive_text);
            viewHolder.timeText = cell.findViewById(R.id.time_text);
            viewHolder.icon = cell.findViewById(R.id.icon);
            viewHolder.collapsedIcon = cell.findViewById(R.id.imc_icon);
            viewHolder.moreButton = cell.findViewById(R.id.im_more);
            viewHolder.lessButton = cell.findViewById(R.id.im_less);
            viewHolder.switchButton = cell.findViewById(R.id.switch_title);
            cell.setTag(viewHolder);
        } else {
            // for an existing cell set the valid state (without animation)
            if (expandedPositions.contains(position)) {
                cell.unfold(true);
            } else {
                cell.fold(true);
            }
            viewHolder = (ViewHolder) cell.getTag();
        }
        if (null == reply)
            return cell;
        // firstLetter is reset to "" first. A null or empty title makes substring throw; the
        // exception is printed and the icon is built from the empty string.
        try {
            firstLetter = "";
            firstLetter = reply.title.substring(0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firstLetter != null) {
            viewHolder.icon.setImageDrawable(com.b.a.a_2.a().a(firstLetter, com.b.a.a.a.b.a(firstLetter)));
        }

        // all_send_text and all_receive_text are format strings that take the message text as
        // their argument.
        String text = String.format(context.getResources().getString(R.string.all_send_text), reply.replyMsg);
        viewHolder.sendText.setText(text);
        text = String.format(context.getResources().getString(R.string.all_receive_text), reply.receiveMsg);
        viewHolder.receiveText.setText(text);
        viewHolder.replyText.setText(reply.replyMsg);
        viewHolder.receiveMsgText.setText(reply.receiveMsg);
        viewHolder.collapsedTitleText.setText(reply.title);
        viewHolder.titleText.setText(reply.title);
        viewHolder.timeText.setText(reply.replyTime);
        // The switch is checked when alarmOnOff contains "On". "Off" does not contain it, so it
        // shows unchecked.
        viewHolder.switchButton.setChecked(reply.alarmOnOff.contains("On"));

        // The callback stores "On" or "Off" on this row's Reply and writes only that column
        // through updateAlarmState.
        viewHolder.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton paramSwitchButton, boolean paramBoolean) {
                if (paramBoolean) reply.alarmOnOff = "On";
                else reply.alarmOnOff = "Off";
                dbHelper.updateAlarmState(reply);
            }
        });

        viewHolder.collapsedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rule is looked up again by position when the icon is clicked. Its ID goes to
                // RuleActivity with fragment_type "Each".
                Intent intent = new Intent(context, RuleActivity.class);
                intent.putExtra("selected_object", getTitle(position).id);
                intent.putExtra("fragment_type", "Each");
                context.startActivity(intent);
            }
        });

        // A final copy lets the click listeners reach the cell. Each button both animates the cell
        // and flips the position in expandedPositions, so a recycled cell is later restored to the
        // same state.
        final FoldingCell finalCell = cell;
        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalCell.unfold(false);
                toggleExpanded(position);
            }
        });

        viewHolder.lessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalCell.fold(false);
                toggleExpanded(position);
            }
        });

        return cell;
    }

    public void collapse(int pos) {
        expandedPositions.remove(pos);
    }

    public void expand(int pos) {
        expandedPositions.add(pos);
    }

    public Reply getTitle(int pos) {
        return titles.get(pos);
    }

    /**
     * Flips one position between expanded and collapsed; calling it twice leaves the set as it
     * was.
     */
    public void toggleExpanded(int position) {
        if (expandedPositions.contains(position)) {
            collapse(position);
        } else {
            expand(position);
        }
    }

    /**
     * Cached child views of one cell, stored as the cell's tag so findViewById runs only when the
     * cell is inflated.
     */
    private static class ViewHolder {
        public TextView timeText;
        public ImageView collapsedIcon;
        public ImageView icon;
        public LinearLayout lessButton;
        public LinearLayout moreButton;
        public SwitchButton switchButton;
        public TextView titleText;
        TextView sendText;
        TextView receiveText;
        public TextView collapsedTitleText;
        TextView replyText;
        TextView receiveMsgText;
    }
}
