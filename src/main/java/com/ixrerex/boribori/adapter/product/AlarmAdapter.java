/*
 * Shows FingerPush messages as alarm rows with title, content, a dotted date, an optional banner,
 * a category label and opened or unopened colors. Binding picks the colors from the item's opened
 * flag and the label by matching labelCode against three fixed code arrays. A click opens the
 * message link, calls checkPush with the message tag and mode, then notifies the listener given to
 * the constructor. The data list is held by reference and shared with the caller.
 */
package com.ixrerex.boribori.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fingerpush.android.dataset.PushList;
import com.ixrerex.boribori.R;

import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.ixrerex.boribori.util.PushHelper.checkPush;
import static com.ixrerex.boribori.util.ResolutionUtils.ALARM_BANNER_HEIGHT;
import static com.ixrerex.boribori.util.ResolutionUtils.ALARM_BANNER_WIDTH;
import static com.ixrerex.boribori.util.ResolutionUtils.resizeImage;
import static com.ixrerex.boribori.util.Utils.setImageURL;
import static com.ixrerex.boribori.util.Utils.startWebView;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder> {

    private List<PushList> mData;
    /**
     * Called last on each click, after the link has been opened and checkPush has run.
     */
    private OnAlarmListItemSelectedInterface mAlarmItemClickListener;

    /**
     * Codes are compared by exact string equality in setLabel; the benefit array is checked first,
     * then notice, then community.
     */
    private String[] label_benefit = new String[]{"loUxlPbjwZ","x6nNVaeTGz","gfy2GdpsHv","8jJR8zlcrl","NITuLvOfNT","hzBXsj7Z8a","bUB38WO6RP","JFzWYLSqbN","0F23IBn5Da","u1L5u1t9Pc","bdKeJHVIOO"};
    private String[] label_notice = new String[]{"9tGuOTEoiL","btNoUohrkG","RyjZrzAea2","YBaPfoL5vV","hIbz89dzyq","96ZAozr6ka","MfJ3AaLeBd","9BYilJDmXH","OVeTCIOFtW","8rsDgszlNQ","CguGyqnPCm"};
    private String[] label_community = new String[]{"FpKGXbfEho","fjLMGjGTSk","n9dvSyasCU","fBhWHZy9RV"};


    public AlarmAdapter(List<PushList> data, OnAlarmListItemSelectedInterface listener) {
        mData = data;
        mAlarmItemClickListener = listener;
    }

    public interface OnAlarmListItemSelectedInterface {
        void onAlarmItemSelected(View v, int position);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_alarm, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        PushList item = mData.get(position);

        holder.text_alarm_title.setText(item.title);

        holder.text_alarm_content.setText(item.content);

        // The first four, next two and next two characters of date are joined with dots, so date
        // needs at least eight characters; a shorter string makes substring throw
        // StringIndexOutOfBoundsException.
        holder.text_alarm_date.setText(String.format("%s.%s.%s", item.date.substring(0, 4), item.date.substring(4, 6), item.date.substring(6, 8)));

        // A null or empty imgUrl hides the banner; otherwise it is made visible again, needed when
        // a recycled row had it hidden, then sized and loaded.
        if (mData.get(position).imgUrl != null && !mData.get(position).imgUrl.isEmpty()) {
            holder.image_alarm_banner.setVisibility(VISIBLE);
            resizeImage(ALARM_BANNER_WIDTH, ALARM_BANNER_HEIGHT, holder.image_alarm_banner);
            setImageURL(context, holder.image_alarm_banner, item.imgUrl, false);
        } else {
            holder.image_alarm_banner.setVisibility(GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // The link is found through getAdapterPosition at click time, while the tag, mode and
            // listener position come from the item and position captured at bind time.
            startWebView(context, mData.get(holder.getAdapterPosition()).link);

            checkPush(context, item.msgTag, item.mode);
            mAlarmItemClickListener.onAlarmItemSelected(v, position);
        });

        // setLabel leaves the text unchanged when labelCode matches none of the three arrays.
        setLabel(item, holder.text_alarm_label);

        // Only the exact string "Y" counts as opened and any other value gets the unopened colors;
        // opened must not be null because equals is called on it.
        if (item.opened.equals("Y")) {
            setOpenedColor(context, holder);
        } else {
            setNotOpenedColor(context, holder);
        }
    }

    /**
     * Uses one color for all four texts and swaps the label border, overriding whatever
     * setNotOpenedColor left on a recycled row.
     */
    public void setOpenedColor(Context context, ViewHolder viewHolder) {
        viewHolder.text_alarm_title.setTextColor(ContextCompat.getColor(context, R.color.color_opened));
        viewHolder.text_alarm_content.setTextColor(ContextCompat.getColor(context, R.color.color_opened));
        viewHolder.text_alarm_date.setTextColor(ContextCompat.getColor(context, R.color.color_opened));
        viewHolder.text_alarm_label.setTextColor(ContextCompat.getColor(context, R.color.color_opened));
        viewHolder.text_alarm_label.setBackgroundResource(R.drawable.bg_border_opened);
    }

    /**
     * Sets a separate color for each text and the darker label border; binding calls exactly one
     * of these two methods, so every row gets a full color set.
     */
    public void setNotOpenedColor(Context context, ViewHolder viewHolder) {
        viewHolder.text_alarm_title.setTextColor(ContextCompat.getColor(context, R.color.color_111111));
        viewHolder.text_alarm_content.setTextColor(ContextCompat.getColor(context, R.color.color_707070));
        viewHolder.text_alarm_date.setTextColor(ContextCompat.getColor(context, R.color.color_959595));
        viewHolder.text_alarm_label.setTextColor(ContextCompat.getColor(context, R.color.color_383e5c));
        viewHolder.text_alarm_label.setBackgroundResource(R.drawable.bg_border_383e5c);
    }

    /**
     * Returns on the first match, so a code present in more than one array would get the label of
     * the array checked earliest.
     */
    private void setLabel(PushList item, TextView label) {
        for (String label_benefit : label_benefit) {
            if (label_benefit.equals(item.labelCode)) {
                label.setText("맞춤 혜택");
                return;
            }
        }
        for (String label_notice : label_notice) {
            if (label_notice.equals(item.labelCode)) {
                label.setText("스마트 알림");
                return;
            }
        }
        for (String label_community : label_community) {
            if (label_community.equals(item.labelCode)) {
                label.setText("커뮤니티");
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row's five child views, looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_alarm_banner;
        TextView text_alarm_title, text_alarm_content, text_alarm_date, text_alarm_label;

        ViewHolder(View itemView) {
            super(itemView);

            text_alarm_title = itemView.findViewById(R.id.text_alarm_title);

            text_alarm_content = itemView.findViewById(R.id.text_alarm_content);

            text_alarm_date = itemView.findViewById(R.id.text_alarm_date);

            text_alarm_label = itemView.findViewById(R.id.text_alarm_label);

            image_alarm_banner = itemView.findViewById(R.id.image_alarm_banner);
        }
    }
}
