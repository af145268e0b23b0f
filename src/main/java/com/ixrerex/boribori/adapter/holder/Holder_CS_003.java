/*
 * Binds a header and a vertical stack of up to 20 product cards from the first detail list of the
 * corner's first group and first content. bind gathers the five corner descriptions, clears the
 * container, and calls addView for each entry with its index. addView alternates between two card
 * layouts by index parity, fills the image and the HTML-formatted title and description, and sets
 * a click listener. That listener opens the link and logs the card's two-digit position.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Context;
import android.text.Html;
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
import java.util.List;

public class Holder_CS_003 extends BaseViewHolder<CornerListModel> {

    private View layout_item_header;
    /**
     * A linear container whose cards are rebuilt on every bind.
     */
    private LinearLayout layout_holder_cs_003_container;

    public Holder_CS_003(@NonNull final View itemView) {
        super(itemView);
        layout_holder_cs_003_container = itemView.findViewById(R.id.layout_cs_003_container);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position, int viewType, String type) {

        new BaseHeader(itemView, item, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        ArrayList<String> cornerDescList = new ArrayList<>();

        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_CS_003 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        LayoutInflater inflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Clearing first keeps cards from an earlier bind of a recycled holder out of both the
            // view and the 20-card cap.
            layout_holder_cs_003_container.removeAllViews();

            //add item
            List<DetailList> detailList = item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList;

            // Since the container starts empty, i, nCount and the child count move together for
            // the first 20 entries; after that no more cards are added.
            int nCount = 0; // 사이즈 20이면 자른다
            for (int i = 0; i < detailList.size(); i++) {
                if (layout_holder_cs_003_container.getChildCount() < 20) {
                    addView(inflater, layout_holder_cs_003_container, detailList.get(i), i, cornerDescList, preferenceHelper, nCount, type);
                    nCount++;
                }
            }
        }
    }

    /**
     * nIndex picks the layout and the logged position.
     */
    private void addView(LayoutInflater layoutInflater, LinearLayout view, final DetailList detail, int nIndex, ArrayList<String> cornerDescList, PreferenceHelper preferenceHelper, int nPosition, String type) {
        View convertView;
        //Odd is left, Even is right
        if (nIndex % 2 == 0) {
            // The card is inflated against the container without being attached, so layout
            // parameters resolve before the addView call at the end.
            convertView = layoutInflater.inflate(R.layout.product_cs_003_start, layout_holder_cs_003_container, false);
        } else {
            convertView = layoutInflater.inflate(R.layout.product_cs_003_end, layout_holder_cs_003_container, false);
        }

        final ImageView image_cs_003_product = convertView.findViewById(R.id.image_cs_003_product);
        final TextView text_cs_003_title = convertView.findViewById(R.id.text_cs_003_title);
        final TextView text_cs_003_description = convertView.findViewById(R.id.text_cs_003_description);

        ResolutionUtils.resizeImage(ResolutionUtils.CM_003_WIDTH, ResolutionUtils.CM_003_HEIGHT, image_cs_003_product);

        Utils.setImageURL(itemView.getContext(), image_cs_003_product, detail.imageUrl, true);

        // Both texts are parsed as HTML, so markup in the entry shows as styled text rather than
        // raw tags.
        text_cs_003_title.setText(Html.fromHtml(detail.textCont));
        text_cs_003_description.setText(Html.fromHtml(detail.textCont2));

        convertView.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), detail.connUrl, type);

            // Index 0 gives "01" and index 11 gives "12", so the label is always at least two
            // digits.
            String checkPosition = "";
            if (nIndex < 9) {
                checkPosition = "0" + (nIndex + 1);
            } else {
                checkPosition = (nIndex + 1) + "";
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
                FirebaseCrashlytics.getInstance().log("Holder_CS_003 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        view.addView(convertView);
    }
}
