/*
 * Lays out a corner without a RecyclerView. Every bind clears a LinearLayout and inflates one
 * product_gs_001_small row per product entry, while an entry whose contsTypCd is "02" sets the
 * background image and its click handler instead. addView fills a row's brand, name, prices,
 * discount and image from a ProductSummary. It also attaches a click that opens the product and
 * logs a data-story event built from the corner descriptions and the row's product index. After
 * all rows are added, each gets 10dp padding on every side.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_GS_010 extends BaseViewHolder<CornerListModel> {

    private View layout_item_header;
    private ImageView image_gs_010_bg;
    private LinearLayout layout_gs_010_container;

    public Holder_GS_010(View itemView) {
        super(itemView);

        layout_item_header = itemView.findViewById(R.id.include);
        image_gs_010_bg = itemView.findViewById(R.id.image_gs_010_bg);
        layout_gs_010_container = itemView.findViewById(R.id.layout_gs_010_container);
    }

    @Override
    public void bind(CornerListModel data, PreferenceHelper preferenceHelper, int sectionSize, int linkTypCd, String srcKeyword) {
        new BaseHeader(itemView, data, preferenceHelper);

        // Padding is skipped only for a GONE header.
        if(layout_item_header.getVisibility()!=View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // This is a copy of the first group's first content list. There is no cap, so every entry
        // becomes either a row or the background.
        ArrayList<DetailList> detailList = new ArrayList<>(data.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList);
        // The click handler in addView reads indices 0 to 4, in order cornerDesc1 to cornerDesc5.
        // A read failure leaves only the entries added before it.
        ArrayList<String> cornerDescList = new ArrayList<>();

        try {
            cornerDescList.add(data.cornerList.cornerDesc1);
            cornerDescList.add(data.cornerList.cornerDesc2);
            cornerDescList.add(data.cornerList.cornerDesc3);
            cornerDescList.add(data.cornerList.cornerDesc4);
            cornerDescList.add(data.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_010 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        final LayoutInflater inflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null inflater ends bind before removeAllViews, so rows from an earlier bind stay in
        // place.
        if (inflater == null) return;

        // Rows are rebuilt from scratch on each bind. Without clearing, a reused holder would
        // append a second set.
        layout_gs_010_container.removeAllViews();

        // Counts product rows only, so background entries do not shift logged positions. For
        // example, details [02, product, product] give indices 0 and 1.
        int sectionProduct = 0;

        for (DetailList dl : detailList) {

            // When several entries have code "02", each one overwrites the image and click
            // listener, so the last one wins. Its log call uses fixed strings, not cornerDescList.
            if(dl.contsTypCd.equals("02")) {
                ResolutionUtils.resizeImage(ResolutionUtils.GS_010_WIDTH_BG, ResolutionUtils.GS_010_HEIGHT_BG, image_gs_010_bg);
                Utils.setImageURL(itemView.getContext(), image_gs_010_bg, dl.imageUrl, true);
                image_gs_010_bg.setOnClickListener(view -> {
                    Utils.startWebView(itemView.getContext(), dl.connUrl, srcKeyword);
                    DataStoryUtils.loggingDataStory(itemView.getContext(), srcKeyword, "main", "trend", "plan", "", "", preferenceHelper);
                });
            } else {
                addView(inflater, layout_gs_010_container, dl.productSummary, cornerDescList, preferenceHelper, sectionProduct, srcKeyword);
                sectionProduct++;
            }
        }

        // Padding is applied after all rows exist, to each child, including the first and last.
        if (layout_gs_010_container.getChildCount() != 0) {
            int padding = Utils.dpToPx(10);
            for (int j = 0; j < layout_gs_010_container.getChildCount(); j++) {
                layout_gs_010_container.getChildAt(j).setPadding(padding, padding, padding, padding);
            }
        }
    }

    /**
     * sectionSize receives sectionProduct from bind and only feeds the logged position.
     */
    private void addView(LayoutInflater inflater, LinearLayout container, ProductSummary productSummary, ArrayList<String> cornerDescList, PreferenceHelper preferenceHelper, int sectionSize, String srcKeyword) {

        // The row is inflated unattached so the container supplies its layout params.
        // container.addView attaches it at the end.
        View rowView = inflater.inflate(R.layout.product_gs_001_small, layout_gs_010_container, false);

        ImageView image_gs_001_product = rowView.findViewById(R.id.image_gs_001_product);
        View cover_image_gs_001_product = rowView.findViewById(R.id.cover_image_gs_001_product);

        TextView text_gs_001_brand = rowView.findViewById(R.id.text_gs_001_brand);
        TextView text_gs_001_product = rowView.findViewById(R.id.text_gs_001_product);
        TextView text_gs_001_percent = rowView.findViewById(R.id.text_gs_001_percent);
        TextView text_gs_001_percent_character = rowView.findViewById(R.id.text_gs_001_percent_character);
        TextView text_gs_001_price = rowView.findViewById(R.id.text_gs_001_price);
        TextView text_gs_001_price_character = rowView.findViewById(R.id.text_gs_001_price_character);
        TextView text_gs_001_cost_price = rowView.findViewById(R.id.text_gs_001_cost_price);
        TextView text_gs_001_cost_price_character = rowView.findViewById(R.id.text_gs_001_cost_price_character);

        text_gs_001_brand.setText(productSummary.brandNm);
        text_gs_001_product.setText(Html.fromHtml(productSummary.prdNm));

        final int discountRate = Utils.checkDiscountRate(productSummary.dscRt);

        // Each row is freshly inflated, so views hidden here need no reset. With no discount or no
        // sale price, the percent views are removed and the cost price goes INVISIBLE, keeping its
        // space. For example, normPrc 20000, selPrc 15000 and rate 25 show a struck-through 20000,
        // a percent of 25 and a price of 15000, as formatted by Utils.priceSetting.
        if (discountRate == 0 || productSummary.selPrc == 0) {
            text_gs_001_percent.setVisibility(View.GONE);
            text_gs_001_percent_character.setVisibility(View.GONE);
            text_gs_001_cost_price.setVisibility(View.INVISIBLE);
            text_gs_001_cost_price_character.setVisibility(View.INVISIBLE);
        } else {
            text_gs_001_cost_price.setText(Utils.priceSetting(productSummary.normPrc));
            text_gs_001_percent.setText(String.valueOf(discountRate));
            Utils.setStrikeLineText(text_gs_001_cost_price);
        }

        Utils.checkSDeal(text_gs_001_price_character, productSummary.prdTypCd);

        // A zero sale price falls back to normPrc as the shown price.
        if (productSummary.selPrc == 0) {
            text_gs_001_price.setText(Utils.priceSetting(productSummary.normPrc));
        } else {
            text_gs_001_price.setText(Utils.priceSetting(productSummary.selPrc));
        }

        // Without basicExtUrl the image is neither resized nor loaded, and it keeps the layout's
        // own content.
        if (productSummary.basicExtUrl != null) {
            ResolutionUtils.resizeImage(ResolutionUtils.GS_010_WIDTH, ResolutionUtils.GS_010_HEIGHT, image_gs_001_product, cover_image_gs_001_product);
            Utils.setImageURL(itemView.getContext(), image_gs_001_product, productSummary.basicExtUrl, true);
        }

        rowView.setOnClickListener(view -> {
            Utils.startWebView(itemView.getContext(), productSummary.prdDtlUrl, srcKeyword, productSummary.basicExtUrl, productSummary.prdTypCd, true);

            String positionDescription;

            // Positions are 1-based and padded to two digits: index 0 gives 01, index 8 gives 09,
            // and index 9 gives 10.
            if (sectionSize < 9) {
                positionDescription = "0" + (sectionSize + 1);
            } else {
                positionDescription = "" + (sectionSize + 1);
            }

            // The web view is already started before logging. If cornerDescList has fewer than
            // five entries, get throws, and the catch records it to Crashlytics without undoing
            // the navigation. With a third description X, index 2 logs X_03.
            try {
                String des = cornerDescList.get(2) + "_" + positionDescription;

                DataStoryUtils.loggingDataStory(itemView.getContext(), srcKeyword, cornerDescList.get(0), cornerDescList.get(1), des, cornerDescList.get(3), cornerDescList.get(4), preferenceHelper);

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_GS_010 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        container.addView(rowView);
    }
}
