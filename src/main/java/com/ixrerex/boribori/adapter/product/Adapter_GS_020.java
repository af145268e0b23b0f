/*
 * Shows product summaries as pager pages, inflating a new layout for each product, sizing the
 * image and cover and loading the horizontal image URL. setProduct fills brand, two-line name, ad
 * text, discount, price and tags, then sets a click handler. The click opens the detail URL in a
 * web view, also passing the horizontal image URL and product type code, and logs a corner event
 * from the five-entry mCornerDescList. The logged sequence is derived from the page position
 * doubled, so pages produce odd sequence numbers. Pages are keyed by their own view and removed
 * again in destroyItem.
 */
package com.ixrerex.boribori.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Adapter_GS_020 extends PagerAdapter {

    private Context mContext;
    private ArrayList<ProductSummary> arrayList;
    /**
     * Entries 0 to 4 are read on every click; fewer entries make the logging call throw, which is
     * caught and sent to Crashlytics.
     */
    private ArrayList<String> mCornerDescList;
    private PreferenceHelper preferenceUtils;
    private int tabPosition;
    private String dynamicPageCode;

    public Adapter_GS_020(Context mContext, ArrayList<ProductSummary> arrayList, ArrayList<String> mCornerDescList, PreferenceHelper preferenceUtils, int position, String dynamicPageCode) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.mCornerDescList = mCornerDescList;
        this.preferenceUtils = preferenceUtils;
        this.tabPosition = position;
        this.dynamicPageCode = dynamicPageCode;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false; the page joins the container only through addView at the end of
        // this method.
        View view = inflater.inflate(R.layout.product_gs_020, container, false);

        ImageView image_product = (ImageView) view.findViewById(R.id.image_gs_020_product);
        View view_product_cover = view.findViewById(R.id.cover_image_gs_020_product);
        // Sizes image and cover together before the image URL is set.
        ResolutionUtils.resizeImage(ResolutionUtils.GS_020_WIDTH, ResolutionUtils.GS_020_HEIGHT, image_product, view_product_cover);

        // position is a direct index into arrayList and must be below getCount().
        Utils.setImageURL(mContext, image_product, arrayList.get(position).hztlExtUrl, false);
        setProduct(view, arrayList.get(position), position);

        container.addView(view);
        return view;
    }

    private void setProduct(View view, final ProductSummary productSummary, int position) {

        TextView text_gs_text_brand = view.findViewById(R.id.text_gs_text_brand);
        TextView text_gs_text_product = view.findViewById(R.id.text_gs_text_product);
        TextView text_gs_text_info = view.findViewById(R.id.text_gs_text_info);

        TextView text_gs_text_percent = view.findViewById(R.id.text_gs_text_percent);
        TextView text_gs_text_percent_character = view.findViewById(R.id.text_gs_text_percent_character);
        TextView text_gs_text_price = view.findViewById(R.id.text_gs_text_price);
        TextView text_gs_text_price_character = view.findViewById(R.id.text_gs_text_price_character);
        TextView text_gs_text_cost_price = view.findViewById(R.id.text_gs_text_cost_price);
        TextView text_gs_text_cost_price_character = view.findViewById(R.id.text_gs_text_cost_price_character);

        TextView text_gs_tag_1 = view.findViewById(R.id.text_gs_tag_1);
        TextView text_gs_tag_2 = view.findViewById(R.id.text_gs_tag_2);
        TextView text_gs_tag_3 = view.findViewById(R.id.text_gs_tag_3);

        text_gs_text_brand.setText(productSummary.brandNm);

        Utils.setPrefix(text_gs_text_product, productSummary.decoWord, productSummary.prdNm);

        // Exactly two lines for the name keeps every page the same height.
        text_gs_text_product.setLines(2);

        Utils.checkAdvrtStmt(text_gs_text_info, productSummary.advrtStmt, 1);

        int discountRate = Utils.checkDiscountRate(productSummary.dscRt);

        // With no discount rate or no selling price, the percent and struck cost price are hidden,
        // since the shown price then falls back to normPrc below. Pages are never reused, so the
        // VISIBLE state is never restored.
        if (discountRate == 0 || productSummary.selPrc == 0) {
            text_gs_text_percent.setVisibility(View.GONE);
            text_gs_text_percent_character.setVisibility(View.GONE);
            text_gs_text_cost_price.setVisibility(View.GONE);
            text_gs_text_cost_price_character.setVisibility(View.GONE);
        } else {
            text_gs_text_cost_price.setText(Utils.priceSetting(productSummary.normPrc));
            text_gs_text_percent.setText(String.valueOf(discountRate));
            // Applied to the cost price only in the discount case, after its text is set.
            Utils.setStrikeLineText(text_gs_text_cost_price);
        }

        Utils.checkSDeal(text_gs_text_price_character, productSummary.prdTypCd);

        // A selling price of 0 means none: normPrc is shown instead, e.g. selPrc 0 and normPrc
        // 25000 shows 25000.
        if (productSummary.selPrc == 0) {
            text_gs_text_price.setText(Utils.priceSetting(productSummary.normPrc));
        } else {
            text_gs_text_price.setText(Utils.priceSetting(productSummary.selPrc));
        }

        Utils.checkFlag(text_gs_tag_1, text_gs_tag_2, text_gs_tag_3, productSummary.flag);

        view.setOnClickListener(v -> {

            // Besides the detail URL and page code, this passes the horizontal image URL, the
            // product type code and false to startWebView.
            Utils.startWebView(mContext, productSummary.prdDtlUrl, dynamicPageCode, productSummary.hztlExtUrl, productSummary.prdTypCd, false);

            // Sequence counts by odd numbers: position p gives 2p+1, so positions 0, 1, 4 and 5
            // log "01", "03", "09" and "11".
            int seqPosition = position * 2;

            String cornerSeq = seqPosition < 9 ? "0" + (seqPosition + 1) : "" + (seqPosition + 1);

            // Any exception from logging is caught and reported, so a short mCornerDescList does
            // not crash the click after the web view has been started.
            try {
                DataStoryUtils.loggingDataStory(mContext, dynamicPageCode, mCornerDescList.get(0), mCornerDescList.get(1), mCornerDescList.get(2) + "_" + cornerSeq,
                        mCornerDescList.get(3), mCornerDescList.get(4), preferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Adapter_GS_020 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        });
    }

    /**
     * object is the view instantiateItem added, so it is removed as-is.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * The page view is its own key, matching what instantiateItem returns.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
