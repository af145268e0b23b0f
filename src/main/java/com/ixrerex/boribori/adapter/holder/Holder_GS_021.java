/*
 * Builds a corner out of inflated child views. It shows an optional title, a grid of up to 8
 * product images taken from the planProductList of "07" entries, and a flex box of up to 20 tags
 * made from "11" entries. Both containers are emptied on each bind before they are refilled, so a
 * recycled view never keeps children of the previous item. Each image or tag click opens its own
 * URL and logs the corner description.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.PlanProductList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_GS_021 extends BaseViewHolder<CornerListModel> {

    private GridLayout gridLayout_gs_021;
    private FlexboxLayout flexBox_gs_021;
    private TextView text_gs_021_title;

    public Holder_GS_021(View itemView) {
        super(itemView);
        gridLayout_gs_021 = itemView.findViewById(R.id.gridlayout_gs_021);
        flexBox_gs_021 = itemView.findViewById(R.id.flexbox_gs_021);
        text_gs_021_title = itemView.findViewById(R.id.text_gs_021_title);
    }

    /**
     * Sets the title, clears and refills both containers from the first group's first content,
     * then shows the grid only if it got images.
     */
    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position,
            int widthPosition, String screenName) {

        String cornerTitle = item.cornerList.cornerTitle;
        // Hidden when empty and shown otherwise, so a recycled view does not keep an earlier GONE
        // state.
        if (cornerTitle != null && !cornerTitle.isEmpty()) {
            text_gs_021_title.setText(cornerTitle);
            text_gs_021_title.setVisibility(View.VISIBLE);
        } else {
            text_gs_021_title.setVisibility(View.GONE);
        }

        LayoutInflater layoutInflater =
                (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater, bind stops after the title, and children from an earlier bind stay
        // in place.
        if (layoutInflater == null) return;

        // Cleared before filling, because the child-count caps below read the current counts.
        flexBox_gs_021.removeAllViews();
        gridLayout_gs_021.removeAllViews();

        String cornerDesc = item.cornerList.cornerDesc;
        ArrayList<String> cornerDescList = new ArrayList<>();
        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_021 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Only the first group's first content is read; an empty list at either level throws
        // IndexOutOfBoundsException here.
        for (DetailList detailList : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            if (detailList.contsTypCd.equals("07")) {
                // Null or empty plan lists are skipped without touching the grid.
                if (detailList.planProductList == null || detailList.planProductList.size() <= 0)
                    continue;
                for (PlanProductList planProductList : detailList.planProductList) {
                    // The cap counts children across all "07" entries together: entries with 5 and
                    // 6 products add 5 and then 3, for 8 in total. The loop keeps iterating but
                    // adds nothing more.
                    if (gridLayout_gs_021.getChildCount() < 8) {
                        addImageView(layoutInflater, gridLayout_gs_021, planProductList, cornerDesc,
                                preferenceHelper, position, screenName);
                    }
                }
            } else {
                // Entries that are neither "07" nor "11" are ignored, and the cap of 20 counts all
                // tags together.
                if (flexBox_gs_021.getChildCount() < 20 && detailList.contsTypCd.equals("11")) {
                    addTag(layoutInflater, flexBox_gs_021, detailList, cornerDesc,
                            preferenceHelper, position, screenName);
                }
            }
        }

        // Hides the grid when it has no images and shows it again when a later bind adds images.
        if (gridLayout_gs_021.getChildCount() == 0) {
            gridLayout_gs_021.setVisibility(View.GONE);
        } else {
            gridLayout_gs_021.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates with attachToRoot false and adds the view itself. The image size comes from a 180
     * by 180 reference passed through ResolutionUtils, and the image URL and click target come
     * from the plan product.
     */
    private void addImageView(LayoutInflater layoutInflater, GridLayout gridLayout,
            PlanProductList detailList, String cornerDesc, PreferenceHelper preferenceHelper,
            int position, String screenName) {
        View v = layoutInflater.inflate(R.layout.product_gs_021, gridLayout, false);
        ImageView imageView = v.findViewById(R.id.image_product_gs_021);

        int resolutionWidth = ResolutionUtils.getResolutionWidth(180);
        int resolutionHeight = ResolutionUtils.getResolutionHeight(180, 180, resolutionWidth);
        imageView.setLayoutParams(new ConstraintLayout.LayoutParams(resolutionWidth, resolutionHeight));
        Utils.setImageURL(itemView.getContext(), imageView, detailList.basicExtUrl, true);
        imageView.setOnClickListener(
                v1 -> {
                    Utils.startWebView(itemView.getContext(), detailList.prdDtlUrl, screenName);
                    DataStoryUtils
                            .loggingDataStory(itemView.getContext(), screenName, cornerDesc, preferenceHelper);
                }
        );
        gridLayout.addView(v);
    }

    /**
     * Shows textCont after a "#", so "spring" becomes "#spring". The whole inflated view handles
     * the click, not just the TextView, and the click opens the entry's connUrl.
     */
    private void addTag(LayoutInflater layoutInflater, FlexboxLayout flexBoxLayout,
            DetailList detailList, String cornerDesc, PreferenceHelper preferenceHelper, int position,
            String screenName) {
        View v = layoutInflater.inflate(R.layout.product_ch_001, flexBoxLayout, false);
        TextView textView = v.findViewById(R.id.text_product_ch_001);

        textView.setText("#" + detailList.textCont);
        v.setOnClickListener(
                v1 -> {
                    Utils.startWebView(itemView.getContext(), detailList.connUrl, screenName);
                    DataStoryUtils
                            .loggingDataStory(itemView.getContext(), screenName, cornerDesc, preferenceHelper);
                }
        );
        flexBoxLayout.addView(v);
    }
}
