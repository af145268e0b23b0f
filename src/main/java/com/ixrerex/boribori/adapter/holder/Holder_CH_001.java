/*
 * Binds a header and a flowing set of tag chips, one for each entry in the first detail list of
 * the corner's first group and first content, up to 20 chips. bind gathers the corner's five
 * description fields, clears the flex container, and inflates a chip for each entry through
 * addView. Each chip shows the entry text after a "#" and, on click, opens the entry's link and
 * logs an event whose third description carries the chip's two-digit position.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Holder_CH_001 extends BaseViewHolder<CornerListModel> {

    private View layout_item_header;
    /**
     * A flex container whose children are rebuilt on every bind.
     */
    private FlexboxLayout layout_ch_001;

    public Holder_CH_001(@NonNull final View itemView) {
        super(itemView);
        layout_ch_001 = itemView.findViewById(R.id.layout_ch_001);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position, int viewType, String type) {

        new BaseHeader(itemView, item, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        // If reading the descriptions throws, the list stays short and the click logging later
        // fails inside its own try, which reports it.
        ArrayList<String> cornerDescList = new ArrayList<>();

        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_CH_001 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        LayoutInflater inflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {

            // Clearing first keeps chips from earlier binds of a recycled holder out of the count
            // and the display.
            layout_ch_001.removeAllViews();

            //add item
            List<DetailList> detailList = item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList;

            // Because the container starts empty, the child count and nCount stay equal, so the
            // first 20 entries get positions 0 to 19; later entries are still iterated but
            // skipped.
            int nCount = 0;
            for (DetailList detail : detailList) {  // 사이즈 20이면 자른다.
                if (layout_ch_001.getChildCount() < 20) {
                    addView(inflater, layout_ch_001, detail, cornerDescList, preferenceHelper, nCount, type);
                    nCount++;
                }
            }
        }
    }

    /**
     * Inflates one chip without attaching it, wires its click, then appends it to the container as
     * the last step.
     */
    private void addView(LayoutInflater layoutInflater, FlexboxLayout view, final DetailList detail, ArrayList<String> cornerDescList, PreferenceHelper preferenceHelper, int nPosition, String type) {
        View convertView = layoutInflater.inflate(R.layout.product_ch_001, view, false);

        final TextView text_product_ch_001 = convertView.findViewById(R.id.text_product_ch_001);
        text_product_ch_001.setText("#" + detail.textCont);

        convertView.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), detail.connUrl, type);

            // Same label rule as the tile holders: position 0 gives "01", 9 gives "10", 19 gives
            // "20".
            String checkPosition = "";
            if (nPosition < 9) {
                checkPosition = "0" + (nPosition + 1);
            } else {
                checkPosition = (nPosition + 1) + "";
            }

            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(), type,
                        cornerDescList.get(0),
                        cornerDescList.get(1),
                        cornerDescList.get(2) + "_" + checkPosition,
                        cornerDescList.get(3),
                        cornerDescList.get(4), preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_CH_001 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        view.addView(convertView);
    }
}
