/*
 * Provides ViewPager pages for a list of ProductSummary items by inflating a fresh product_gs_009
 * page at each position. The page's image is sized to GS_009 and loaded from hztlExtUrl, which is
 * also the URL handed to startWebView on a tap. instantiateItem loads the image, calls setProduct
 * to fill the text, discount, price and tags and set the tap handler, then adds the page to the
 * container and returns it as its own key. destroyItem and isViewFromObject rely on that same view
 * object, and a tap logs a DataStoryUtils entry with a zero-padded, one-based page index.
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

public class Adapter_GS_009 extends PagerAdapter {
    /**
     * Serves as the source of the inflater and as the context for startWebView and DataStoryUtils
     * on each tap.
     */
    private Context mContext;
    private ArrayList<ProductSummary> arrayList;

    /**
     * The click handler reads entries 0 to 4, so the list needs at least five entries for a tap to
     * be logged.
     */
    private ArrayList<String> mCornerDescList;
    private PreferenceHelper preferenceUtils;

    private int tabPosition;
    private String dynamicPageCode;

    public Adapter_GS_009(Context context, ArrayList<ProductSummary> arrayList,
                          ArrayList<String> cornerDesc, PreferenceHelper preferenceHelper, int tabPosition, String DynamicPageCode) {
        this.mContext = context;
        this.arrayList = arrayList;
        this.mCornerDescList = cornerDesc;
        this.preferenceUtils = preferenceHelper;
        this.tabPosition = tabPosition;
        this.dynamicPageCode = DynamicPageCode;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new page is inflated on every call, with attachToRoot false, so it must be added to
        // the container explicitly below.
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.product_gs_009, container, false);
        ImageView image_gs_009_product = view.findViewById(R.id.image_gs_009_product);
        View cover_image_gs_009_product = view.findViewById(R.id.cover_image_gs_009_product);
        // The image and its cover are sized to the GS_009 dimensions before the hztlExtUrl image
        // is loaded into them.
        ResolutionUtils.resizeImage(ResolutionUtils.GS_009_WIDTH, ResolutionUtils.GS_009_HEIGHT, image_gs_009_product, cover_image_gs_009_product);
        Utils.setImageURL(mContext, image_gs_009_product, arrayList.get(position).hztlExtUrl, false);
        // The page is filled before it is attached, so it is complete when the pager first lays it
        // out.
        setProduct(view, arrayList.get(position), position);
        // Adding the page here is required by PagerAdapter. The returned view is the key passed
        // back to destroyItem and isViewFromObject.
        container.addView(view);
        return view;
    }

    private void setProduct(View view, ProductSummary item, int position) {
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

        text_gs_text_brand.setText(item.brandNm);
        Utils.setPrefix(text_gs_text_product, item.decoWord, item.prdNm);
        // Holds the product name to two lines so pages of different items line up in height.
        text_gs_text_product.setLines(2);
        Utils.checkAdvrtStmt(text_gs_text_info, item.advrtStmt, 1);

        int dscRt = Utils.checkDiscountRate(item.dscRt);
        // Only the no-discount branch changes visibility, which is enough because each page comes
        // from a fresh inflate. For example, rate 10 with selPrc 9000 shows "10" and the struck
        // normPrc.
        if (dscRt != 0 && item.selPrc != 0) {
            text_gs_text_cost_price.setText(Utils.priceSetting(item.normPrc));
            text_gs_text_percent.setText(String.valueOf(dscRt));
            Utils.setStrikeLineText(text_gs_text_cost_price);
        } else {
            text_gs_text_percent.setVisibility(View.GONE);
            text_gs_text_percent_character.setVisibility(View.GONE);
            text_gs_text_cost_price.setVisibility(View.GONE);
            text_gs_text_cost_price_character.setVisibility(View.GONE);
        }

        Utils.checkSDeal(text_gs_text_price_character, item.prdTypCd);
        // If no sale price is set (0), the regular price normPrc is shown.
        if (item.selPrc == 0) {
            text_gs_text_price.setText(Utils.priceSetting(item.normPrc));
        } else {
            text_gs_text_price.setText(Utils.priceSetting(item.selPrc));
        }
        Utils.checkFlag(text_gs_tag_1, text_gs_tag_2, text_gs_tag_3, item.flag);

        // Each page gets its own listener closing over its item and position, and pages are never
        // rebound, so these values stay correct.
        view.setOnClickListener(v -> {
            Utils.startWebView(mContext, item.prdDtlUrl, dynamicPageCode, item.hztlExtUrl, item.prdTypCd, false);
            // A one-based index with two digits: page 0 gives "01" and page 9 gives "10". It is
            // appended to corner entry 2 after "_".
            String index = (position < 9) ? "0" + (position + 1) : "" + (position + 1);
            // Logging runs after navigation, and any exception it throws is caught and sent to
            // Crashlytics, so the tap still opens the page.
            try {
                DataStoryUtils.loggingDataStory(mContext, dynamicPageCode, mCornerDescList.get(0), mCornerDescList.get(1),
                        mCornerDescList.get(2) + "_" + index, mCornerDescList.get(3), mCornerDescList.get(4), preferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Adapter_GS_009 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        View v = (View) view;
        // Takes out the exact view that instantiateItem added and returned for this position.
        container.removeView(v);
    }

    @Override
    public int getCount() {
        return this.arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the page view returned by instantiateItem, because the page and its key
        // are the same object.
        return view == object;
    }
}
