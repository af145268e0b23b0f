/*
 * Binds a corner item as a row of up to ten product cards. Each card shows an image and a name
 * from one detail of the first content of the first group. bind builds and pads the header,
 * gathers the five corner descriptions and clears the container. It then calls addView once per
 * detail until ten children exist. Each card's click passes connUrl to Utils.startWebView and logs
 * through DataStoryUtils with the card's one-based position.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

public class Holder_BF_015 extends BaseViewHolder<CornerListModel> {

    private LinearLayout layout_holder_bf_015_container;
    private View layout_item_header;

    public Holder_BF_015(@NonNull View itemView) {
        super(itemView);

        layout_holder_bf_015_container = itemView.findViewById(R.id.layout_bf_015_container);
        layout_item_header = itemView.findViewById(R.id.include);

    }

    @Override
    public void bind(CornerListModel categoryItem, PreferenceHelper pref, final int position, final int count, final String screenNm) {

        BaseHeader baseHeader = new BaseHeader(itemView, categoryItem, pref);

        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        LayoutInflater inflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When no inflater is available the container is not touched, so cards from an earlier
        // bind stay on screen.
        if (inflater != null) {

            // The holder is reused for other items, so old cards must be cleared first; otherwise
            // cards would pile up across binds.
            layout_holder_bf_015_container.removeAllViews();

            // If reading the descriptions fails, the list may be short. The get calls in the click
            // listener then throw inside their own try, so startWebView still runs and only the
            // log entry is lost.
            final ArrayList<String> cornerDescList = new ArrayList<>();
            try {
                cornerDescList.add(categoryItem.cornerList.cornerDesc1);
                cornerDescList.add(categoryItem.cornerList.cornerDesc2);
                cornerDescList.add(categoryItem.cornerList.cornerDesc3);
                cornerDescList.add(categoryItem.cornerList.cornerDesc4);
                cornerDescList.add(categoryItem.cornerList.cornerDesc5);
            } catch (Exception e) {
                e.printStackTrace();

                FirebaseCrashlytics.getInstance().log("Holder_BF_015 cornerDescList Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // index counts every detail, including skipped ones. The cap only stops additions once
            // ten children exist, so each added card's index still equals its place in the row, 0
            // to 9.
            int index = 0;
            for (DetailList detailList : categoryItem.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {

                if (layout_holder_bf_015_container.getChildCount() < 10) {
                    addView(inflater, layout_holder_bf_015_container, detailList, cornerDescList, pref, index, screenNm);
                }

                index++;
            }
        }
    }

    private void addView(LayoutInflater layoutInflater, LinearLayout layout_bf, final DetailList detailList, final ArrayList<String> cornerDescList, final PreferenceHelper pref, final int index, final String screenNm) {

        // The card is inflated against the container so it gets matching layout params. It is not
        // attached here because it is added at the end, once fully set up.
        View view = layoutInflater.inflate(R.layout.product_bf_015, layout_holder_bf_015_container, false);
        ImageView image_bf_015 = view.findViewById(R.id.image_product_bf_015);
        TextView text_bf_015 = view.findViewById(R.id.text_product_bf_015_name);
        text_bf_015.setText(detailList.textCont);

        ResolutionUtils.resizeImage(ResolutionUtils.BF_015_WIDTH, ResolutionUtils.BF_015_HEIGHT, image_bf_015);

        // The name's width is set to the same scaled width as the image, so the text lines up
        // under it.
        text_bf_015.getLayoutParams().width = ResolutionUtils.getResolutionWidth(ResolutionUtils.BF_015_WIDTH);

        Utils.setImageURL(itemView.getContext(), image_bf_015, detailList.imageUrl, true);
        view.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), detailList.connUrl, screenNm);

            String position = "";
            // The zero-based index becomes a one-based, two-digit suffix: 0 gives "01" and 9 gives
            // "10".
            if (index < 9) {
                position = "0" + (index + 1);
            } else {
                position = (index + 1) + "";
            }

            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(), screenNm, cornerDescList.get(0), cornerDescList.get(1), cornerDescList.get(2) + "_" + position, cornerDescList.get(3), cornerDescList.get(4), pref);

            } catch (Exception e) {
                e.printStackTrace();

                FirebaseCrashlytics.getInstance().log("Holder_BF_015 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        layout_bf.addView(view);
    }

}
