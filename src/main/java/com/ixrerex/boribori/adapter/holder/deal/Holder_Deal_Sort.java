/*
 * Sort bar row with two options. Tapping one tells the listener the sort code, "1" for the popular
 * view and "2" for the recent view, then restyles both views so only the tapped one looks selected
 * and logs a tracking event. Bind only attaches click listeners; the starting look of the two
 * views comes from the layout.
 */
package com.ixrerex.boribori.adapter.holder.deal;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.util.DataStoryUtils;

public class Holder_Deal_Sort extends BaseViewHolder {

    private TextView text_deal_sort_popular;

    private TextView text_deal_sort_recent;

    /**
     * Receives the sort code string chosen in this row.
     */
    public interface OnSortListener {
        void onItemClick(String sort);
    }

    private OnSortListener mListener;

    public Holder_Deal_Sort(View view, OnSortListener mListener) {
        super(view);

        this.mListener = mListener;

        text_deal_sort_popular = view.findViewById(R.id.text_deal_sort_popular);

        text_deal_sort_recent = view.findViewById(R.id.text_deal_sort_recent);

    }

    @Override
    public void bind(Object data, PreferenceHelper preferenceUtils, int parentPosition, int childPosition, String viewType) {
        // The listener is told first, then both views are restyled, so the tapped option is marked
        // selected and the other is reset.
        text_deal_sort_popular.setOnClickListener(view -> {
            mListener.onItemClick("1");
            setCheck(text_deal_sort_popular, true);
            setCheck(text_deal_sort_recent, false);
            DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMRE", "top", preferenceUtils);
        });

        text_deal_sort_recent.setOnClickListener(view -> {
            mListener.onItemClick("2");
            setCheck(text_deal_sort_popular, false);
            setCheck(text_deal_sort_recent, true);
            DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMRE", "new", preferenceUtils);
        });
    }

    /**
     * The selected state uses the bg_border_383e5c_deal background with white text. The unselected
     * state uses the bg_border_d0d0d0_deal background with color_383e5c text.
     */
    private void setCheck(TextView textView, boolean isCheck) {
        if (isCheck) {
            textView.setBackgroundResource(R.drawable.bg_border_383e5c_deal);
            textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_ffffff));
        } else {
            textView.setBackgroundResource(R.drawable.bg_border_d0d0d0_deal);
            textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_383e5c));
        }
    }
}
