/*
 * Binds a corner item as two tappable images below the shared header. Each image comes from the
 * first detail of the first content in one corner group. bind builds a BaseHeader, pads the header
 * when it is visible, gathers the five corner descriptions, then hands each image to initView with
 * its zero-based slot. initView loads the image URL and sets a click listener. The listener passes
 * connUrl to Utils.startWebView and then logs through DataStoryUtils, with the slot turned into a
 * position suffix. Whether the second slot is filled depends on a second group being present.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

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

public class Holder_BF_011 extends BaseViewHolder<CornerListModel> {

    private ImageView image_holder_bf_011_1;
    private ImageView image_holder_bf_011_2;
    private View layout_item_header;

    public Holder_BF_011(@NonNull View itemView) {
        super(itemView);

        image_holder_bf_011_1 = itemView.findViewById(R.id.image_bf_011_1);
        image_holder_bf_011_2 = itemView.findViewById(R.id.image_bf_011_2);
        layout_item_header = itemView.findViewById(R.id.include);

    }

    @Override
    public void bind(CornerListModel categoryItem, PreferenceHelper pref, final int position, final int count, final String screenNm) {

        BaseHeader baseHeader = new BaseHeader(itemView, categoryItem, pref);

        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        // Both click listeners share these five descriptions. If reading them throws, the error
        // goes to Crashlytics and the list may hold fewer than five entries. The listener's get
        // calls then throw inside their own try, so only the log entry is lost.
        final ArrayList<String> cornerDescList = new ArrayList<>();
        try {
            cornerDescList.add(categoryItem.cornerList.cornerDesc1);
            cornerDescList.add(categoryItem.cornerList.cornerDesc2);
            cornerDescList.add(categoryItem.cornerList.cornerDesc3);
            cornerDescList.add(categoryItem.cornerList.cornerDesc4);
            cornerDescList.add(categoryItem.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().log("Holder_BF_011 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // This assumes at least one group with one content and one detail. The first image always
        // uses slot 0, which is logged as "01".
        initView(image_holder_bf_011_1, categoryItem.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0), cornerDescList, pref, 0, screenNm);

        // The second image is filled only when a second group exists, otherwise it is cleared and
        // its click listener removed.
        if (categoryItem.cornerList.cornerGroupList.size() > 1) {
            initView(image_holder_bf_011_2, categoryItem.cornerList.cornerGroupList.get(1).cornerContentList.get(0).detailList.get(0), cornerDescList, pref, 1, screenNm);
        } else {
            image_holder_bf_011_2.setImageDrawable(null);
            image_holder_bf_011_2.setOnClickListener(null);
        }

    }


    private void initView(ImageView imageView, final DetailList detailList, final ArrayList<String> cornerDescList, final PreferenceHelper pref, final int index, final String screenNm) {

        Utils.setImageURL(itemView.getContext(), imageView, detailList.imageUrl, true);
        imageView.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), detailList.connUrl, screenNm);

            // Slots are turned into one-based, two-digit numbers: index 0 gives "01" and index 1
            // gives "02". An index of 9 or more is written plainly, so 9 gives "10".
            String position = "";
            if (index < 9) {
                position = "0" + (index + 1);
            } else {
                position = (index + 1) + "";
            }

            try {
                // The slot is appended to the third description, so a third description "X" logs
                // as "X_02" for the second image. startWebView has already run, so a logging
                // failure does not affect it.
                DataStoryUtils.loggingDataStory(itemView.getContext(), screenNm, cornerDescList.get(0), cornerDescList.get(1), cornerDescList.get(2) + "_" + position, cornerDescList.get(3), cornerDescList.get(4), pref);

            } catch (Exception e) {
                e.printStackTrace();

                FirebaseCrashlytics.getInstance().log("Holder_BF_011 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }
}
