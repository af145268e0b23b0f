/*
 * Shows product summaries as swipeable pages, with one freshly inflated layout per product.
 * instantiateItem inflates the page, sizes the image and its cover together and loads the
 * product's horizontal image. It then hands the page to setProduct, which fills brand, name, ad
 * text, prices, discount and tags and sets a click handler. The click opens the product detail URL
 * in a web view and then logs a corner event built from the five-entry mCornerDescList. The page
 * view itself is the key object the pager tracks, and destroyItem removes that same view.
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

public class Adapter_GS_019 extends PagerAdapter {

    private Context mContext;
    private ArrayList<ProductSummary> arrayList;
    /**
     * Read at indexes 0 to 4 on each click; a list with fewer than five entries throws, and that
     * exception is caught and reported to Crashlytics.
     */
    private ArrayList<String> mCornerDescList;
    private PreferenceHelper preferenceUtils;
    private int tabPosition;
    /**
     * Passed both to the web view and to the logging call as the page code.
     */
    private String dynamicPageCode;

    public Adapter_GS_019(Context context, ArrayList<ProductSummary> list, ArrayList<String> mCornerDescList, PreferenceHelper preferenceUtils, int position, String dynamicPageCode) {
        this.mContext = context;
        this.arrayList = list;
        this.mCornerDescList = mCornerDescList;
        this.preferenceUtils = preferenceUtils;
        this.tabPosition = position;
        this.dynamicPageCode = dynamicPageCode;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, so the explicit addView below is what puts the page
        // into the pager.
        View view = inflater.inflate(R.layout.product_gs_019, container, false);

        ImageView image_product = (ImageView) view.findViewById(R.id.image_gs_019_product);
        View view_product_cover = view.findViewById(R.id.cover_image_gs_019_product);
        // Gives the image and its cover the same width and height before the image URL is loaded
        // into them.
        ResolutionUtils.resizeImage(ResolutionUtils.GS_019_WIDTH, ResolutionUtils.GS_019_HEIGHT, image_product, view_product_cover);

        // position indexes arrayList directly, so it must be below getCount(); no wrapping is done
        // here.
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

        // Fixes the name to exactly two lines so every page has the same text height whether the
        // name is short or long.
        text_gs_text_product.setLines(2);

        Utils.checkAdvrtStmt(text_gs_text_info, productSummary.advrtStmt, 1);

        int discountRate = Utils.checkDiscountRate(productSummary.dscRt);

        // Discount parts are hidden when the rate is zero or there is no selling price; with
        // selPrc 0 and normPrc 10000 the shown price is already 10000, so a struck-out 10000
        // beside it would repeat it. Each page is freshly inflated, so no branch has to set views
        // back to VISIBLE.
        if (discountRate == 0 || productSummary.selPrc == 0) {
            text_gs_text_percent.setVisibility(View.GONE);
            text_gs_text_percent_character.setVisibility(View.GONE);
            text_gs_text_cost_price.setVisibility(View.GONE);
            text_gs_text_cost_price_character.setVisibility(View.GONE);
        } else {
            text_gs_text_cost_price.setText(Utils.priceSetting(productSummary.normPrc));
            text_gs_text_percent.setText(String.valueOf(discountRate));
            Utils.setStrikeLineText(text_gs_text_cost_price);
        }

        Utils.checkSDeal(text_gs_text_price_character, productSummary.prdTypCd);

        if (productSummary.selPrc == 0) {
            text_gs_text_price.setText(Utils.priceSetting(productSummary.normPrc));
        } else {
            text_gs_text_price.setText(Utils.priceSetting(productSummary.selPrc));
        }

        Utils.checkFlag(text_gs_tag_1, text_gs_tag_2, text_gs_tag_3, productSummary.flag);

        // The lambda captures this page's productSummary and position; the web view is started
        // before logging, so a logging exception cannot stop navigation.
        view.setOnClickListener(v -> {

            Utils.startWebView(mContext, productSummary.prdDtlUrl, dynamicPageCode);

            // Two-digit sequence from the 1-based position: position 0 gives "01", 8 gives "09", 9
            // gives "10"; it is appended to entry 2 after an underscore.
            String cornerSeq = position < 9 ? "0" + (position + 1) : "" + (position + 1);

            try {
                DataStoryUtils.loggingDataStory(mContext, dynamicPageCode, mCornerDescList.get(0), mCornerDescList.get(1), mCornerDescList.get(2) + "_" + cornerSeq,
                        mCornerDescList.get(3), mCornerDescList.get(4), preferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Adapter_GS_019 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        });
    }

    /**
     * object is the view instantiateItem returned, so this undoes its addView.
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
     * Identity comparison works because instantiateItem returns the page view itself as its key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
