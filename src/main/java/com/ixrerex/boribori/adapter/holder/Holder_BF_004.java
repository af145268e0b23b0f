/*
 * Lists up to ten product images from a corner as views inflated into a LinearLayout. Each bind
 * refreshes the header, clears the container and rebuilds one child per detail through addView.
 * addView sizes the image from fixed BF_004 ratios, loads it, and attaches a click handler that
 * opens the link and logs an analytics event whose third field carries the item's position.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_BF_004 extends BaseViewHolder<CornerListModel> {

    private LinearLayout layout_holder_bf_004_container;
    private View layout_item_header;

    public Holder_BF_004(View itemView) {
        super(itemView);
        layout_holder_bf_004_container = itemView.findViewById(R.id.layout_bf_004_container);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel model, PreferenceHelper preferenceHelper, int position, int curSeq, String corner_id) {
        new BaseHeader(itemView, model, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        LayoutInflater layoutInflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            // Clearing first keeps a recycled or rebound holder from stacking the new items after
            // the old ones.
            layout_holder_bf_004_container.removeAllViews();
            ArrayList<String> cornerDescList = new ArrayList<>();

            // If reading the model fails partway, the list ends up shorter than five, and the
            // click handlers' get calls then fail inside their own catch.
            try {
                cornerDescList.add(model.cornerList.cornerDesc1);
                cornerDescList.add(model.cornerList.cornerDesc2);
                cornerDescList.add(model.cornerList.cornerDesc3);
                cornerDescList.add(model.cornerList.cornerDesc4);
                cornerDescList.add(model.cornerList.cornerDesc5);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_BF_004 cornerDescList Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Counts only the items actually added, so it matches each child's position in the
            // container.
            int i = 0;
            for (DetailList detail : model.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
                int max = 10;
                // Once ten children exist, the loop still visits the remaining details but adds
                // nothing for them.
                if (layout_holder_bf_004_container.getChildCount() >= max) continue;
                addView(layoutInflater, layout_holder_bf_004_container, detail, cornerDescList, preferenceHelper, i++, corner_id);
            }
        }
    }

    /**
     * Inflates one item against the container so its layout params fit that parent, appends it
     * last, and captures index i in its click handler for logging.
     */
    private void addView(LayoutInflater layoutInflater, LinearLayout layout, DetailList detail, ArrayList<String> cornerDescList, PreferenceHelper preferenceHelper, int i, String corner_id) {
        View content = layoutInflater.inflate(R.layout.product_bf_004, layout_holder_bf_004_container, false);
        ImageView imageView = content.findViewById(R.id.image_product_bf_004);

        // Every item gets the same size from the BF_004 constants, independent of the image data.
        int width = ResolutionUtils.getResolutionWidth(ResolutionUtils.BF_004_WIDTH);
        int height = ResolutionUtils.getResolutionHeight(ResolutionUtils.BF_004_WIDTH, ResolutionUtils.BF_004_HEIGHT, width);
        // The image's layout params are replaced outright, so any size set in the inflated layout
        // is not kept.
        imageView.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));

        Utils.setImageURL(itemView.getContext(), imageView, detail.imageUrl, false);

        content.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), detail.connUrl, corner_id);

            // The sequence is 1-based with two digits: i = 0 gives "01" and i = 9 gives "10".
            String seq = i < 9 ? "0" + (i + 1) : "" + (i + 1);

            try {
                // Index 2 carries the sequence suffix, so each item logs with its own third
                // description value.
                DataStoryUtils.loggingDataStory(itemView.getContext(), corner_id, cornerDescList.get(0), cornerDescList.get(1), cornerDescList.get(2) + "_" + seq, cornerDescList.get(3), cornerDescList.get(4), preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_BF_004 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        layout.addView(content);
    }
}
