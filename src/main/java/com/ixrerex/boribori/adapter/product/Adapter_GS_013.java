/*
 * Shows a product list two items per row in a RecyclerView. Row p binds list indexes 2p and 2p+1.
 * getItemCount rounds up, so an odd-sized list ends with a row whose second cell is hidden. Each
 * cell gets a sized image, brand, prefixed name and a price with an optional discount block. A tap
 * on a cell opens that product's detail URL in a web view, then logs the click through
 * DataStoryUtils with the corner descriptor list, the page code and a two-digit item number. The
 * list, descriptor list and preference helper are kept as passed in and read on every bind or
 * click.
 */
package com.ixrerex.boribori.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.PlanProductList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.listener.OnWishListener;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Adapter_GS_013 extends RecyclerView.Adapter<Adapter_GS_013.ViewHolder> {

    private OnWishListener onWishListener;
    private ArrayList<PlanProductList> arrayList;
    /**
     * Corner descriptor strings for click logging. Both click handlers read indexes 0 to 4 and
     * append "_" plus the item number to index 2. With fewer than five entries, the logging call
     * throws; the handlers catch this.
     */
    private ArrayList<String> mCornerDescList;
    private PreferenceHelper mPreferenceUtils;
    private int mTabPosition;
    /**
     * Passed both to the web view and to the logging call on every tap.
     */
    private String mDynamicPageCode;

    public Adapter_GS_013(ArrayList<PlanProductList> planProductList, OnWishListener onWishListener,
                          ArrayList<String> mCornerDescList, PreferenceHelper preferenceHelper,
                          int mTabPosition, String dynamicPageCode) {
        this.arrayList = planProductList;
        this.onWishListener = onWishListener;
        this.mCornerDescList = mCornerDescList;
        this.mPreferenceUtils = preferenceHelper;
        this.mTabPosition = mTabPosition;
        this.mDynamicPageCode = dynamicPageCode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_gs_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();

        // Row p starts at list index 2p. A row past the end of the list returns at once and leaves
        // the holder as its previous bind set it.
        if (arrayList.size() <= position * 2) {
            return;
        }
        PlanProductList planProductList_0 = arrayList.get(position * 2);

        // Sizes the first image and its frame to the ResolutionUtils dimensions before the URL is
        // loaded into it.
        ResolutionUtils.resizeImage(ResolutionUtils.GS_013_WIDTH, ResolutionUtils.GS_013_HEIGHT, holder.image_gs_2nd_list_product_1, holder.frame_2nd_list_product_1);
        Utils.setImageURL(context, holder.image_gs_2nd_list_product_1, planProductList_0.basicExtUrl, true);
        holder.text_gs_2nd_list_brand_1.setText(planProductList_0.brandNm);

        Utils.setPrefix(holder.text_gs_2nd_list_product_1, planProductList_0.decoWord, planProductList_0.prdNm);

        // The discount block shows only when the checked rate and the sale price are both
        // non-zero. For example, normPrc 20000, selPrc 15000 and rate 25 show 15000 as the price,
        // 20000 struck through and 25 as the rate. Both branches set all four views, so a recycled
        // holder keeps nothing from its previous item.
        int discountRate_0 = Utils.checkDiscountRate(planProductList_0.dscRt);
        if (discountRate_0 != 0 && planProductList_0.selPrc != 0) {
            holder.text_gs_2nd_list_cost_price_1.setText(Utils.priceSetting(planProductList_0.normPrc));
            holder.text_gs_2nd_list_percent_1.setText(String.valueOf(discountRate_0));
            Utils.setStrikeLineText(holder.text_gs_2nd_list_cost_price_1);
            holder.text_gs_2nd_list_percent_1.setVisibility(View.VISIBLE);
            holder.text_gs_2nd_list_percent_character_1.setVisibility(View.VISIBLE);
            holder.text_gs_2nd_list_cost_price_1.setVisibility(View.VISIBLE);
            holder.text_gs_2nd_list_cost_price_character_1.setVisibility(View.VISIBLE);
        } else {
            holder.text_gs_2nd_list_percent_1.setVisibility(View.GONE);
            holder.text_gs_2nd_list_percent_character_1.setVisibility(View.GONE);
            holder.text_gs_2nd_list_cost_price_1.setVisibility(View.GONE);
            holder.text_gs_2nd_list_cost_price_character_1.setVisibility(View.GONE);
        }
        // A zero sale price falls back to the normal price. So an item with selPrc 0 shows normPrc
        // as its price and hides the discount block, whatever its rate.
        if (planProductList_0.selPrc == 0) {
            holder.text_gs_2nd_list_price_1.setText(Utils.priceSetting(planProductList_0.normPrc));
        } else {
            holder.text_gs_2nd_list_price_1.setText(Utils.priceSetting(planProductList_0.selPrc));
        }

        // The listener captures this item and this position at bind time. The web view is started
        // before logging, so a logging exception never stops the navigation.
        holder.layout_gs_product_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startWebView(context, planProductList_0.prdDtlUrl, mDynamicPageCode);
                // The log suffix is the one-based list index, zero-padded while the zero-based
                // index is below 9. For example, row 3 gives index 6 and "07", and row 5 gives
                // index 10 and "11".
                String pageNum = "";
                if ((position * 2) < 9) {
                    pageNum = "0" + ((position * 2) + 1);
                } else {
                    pageNum = "" + ((position * 2) + 1);
                }
                // Any exception from logging, including a descriptor list shorter than five, is
                // printed and reported to Crashlytics instead of propagating out of the tap.
                try {
                    DataStoryUtils.loggingDataStory(context, mDynamicPageCode, mCornerDescList.get(0), mCornerDescList.get(1)
                            , (String) mCornerDescList.get(2) + "_" + pageNum, mCornerDescList.get(3), mCornerDescList.get(4), mPreferenceUtils);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("Adapter_GS_013 loggingDataStory Exception");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });

        // With an odd-sized list, the last row has no second item. For example, 5 items give rows
        // 0 to 2, and row 2 holds only index 4.
        if (arrayList.size() <= (position * 2) + 1) {
            ResolutionUtils.resizeImage(ResolutionUtils.IMAGE_TYPE_320_WIDTH, ResolutionUtils.IMAGE_TYPE_320_HEIGHT, holder.image_gs_2nd_list_product_2, holder.frame_2nd_list_product_2);
            // A full row makes the right cell visible again below, so a holder recycled from a
            // last odd row shows its right item when reused.
            holder.layout_gs_product_2.setVisibility(View.INVISIBLE);
            return;
        }
        PlanProductList planProductList_1 = arrayList.get((position * 2) + 1);
        holder.layout_gs_product_2.setVisibility(View.VISIBLE);

        // The second cell's image is sized the same way as the first before its URL is loaded.
        ResolutionUtils.resizeImage(ResolutionUtils.GS_013_WIDTH, ResolutionUtils.GS_013_HEIGHT, holder.image_gs_2nd_list_product_2, holder.frame_2nd_list_product_2);
        Utils.setImageURL(context, holder.image_gs_2nd_list_product_2, planProductList_1.basicExtUrl, true);
        holder.text_gs_2nd_list_brand_2.setText(planProductList_1.brandNm);

        Utils.setPrefix(holder.text_gs_2nd_list_product_2, planProductList_1.decoWord, planProductList_1.prdNm);

        int discountRate_1 = Utils.checkDiscountRate(planProductList_1.dscRt);
        if (discountRate_1 != 0 && planProductList_1.selPrc != 0) {
            holder.text_gs_2nd_list_cost_price_2.setText(Utils.priceSetting(planProductList_1.normPrc));
            holder.text_gs_2nd_list_percent_2.setText(String.valueOf(discountRate_1));
            Utils.setStrikeLineText(holder.text_gs_2nd_list_cost_price_2);
            holder.text_gs_2nd_list_percent_2.setVisibility(View.VISIBLE);
            holder.text_gs_2nd_list_percent_character_2.setVisibility(View.VISIBLE);
            holder.text_gs_2nd_list_cost_price_2.setVisibility(View.VISIBLE);
            holder.text_gs_2nd_list_cost_price_character_2.setVisibility(View.VISIBLE);
        } else {
            holder.text_gs_2nd_list_percent_2.setVisibility(View.GONE);
            holder.text_gs_2nd_list_percent_character_2.setVisibility(View.GONE);
            holder.text_gs_2nd_list_cost_price_2.setVisibility(View.GONE);
            holder.text_gs_2nd_list_cost_price_character_2.setVisibility(View.GONE);
        }
        // Sets the second cell's price label from its product type code before the price text is
        // filled.
        Utils.checkSDeal(holder.text_gs_2nd_list_price_character_2, planProductList_1.prdTypCd);
        if (planProductList_1.selPrc == 0) {
            holder.text_gs_2nd_list_price_2.setText(Utils.priceSetting(planProductList_1.normPrc));
        } else {
            holder.text_gs_2nd_list_price_2.setText(Utils.priceSetting(planProductList_1.selPrc));
        }
        // Same order as the first cell: open the detail URL, then log with the second item's own
        // number.
        holder.layout_gs_product_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startWebView(context, planProductList_1.prdDtlUrl, mDynamicPageCode);
                String pageNum = "";
                // Same padding rule for index 2p+1. Row 0 gives "02", and row 4 gives index 9,
                // which is not below 9, so "10".
                if ((position * 2 + 1) < 9) {
                    pageNum = "0" + ((position * 2 + 1) + 1);
                } else {
                    pageNum = "" + ((position * 2 + 1) + 1);
                }
                // Logging failures here are caught and reported exactly as for the first cell.
                try {
                    DataStoryUtils.loggingDataStory(context, mDynamicPageCode, mCornerDescList.get(0), mCornerDescList.get(1)
                            , (String) mCornerDescList.get(2) + "_" + pageNum, mCornerDescList.get(3), mCornerDescList.get(4), mPreferenceUtils);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("Adapter_GS_013 loggingDataStory Exception");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Rounds up so a leftover odd item still gets its own row. 4 items give 2 rows, 5 give 3,
        // and an empty list gives 0.
        if (arrayList.size() % 2 == 0) {
            return arrayList.size() / 2;
        } else {
            return (arrayList.size() / 2) + 1;
        }
    }

    /**
     * Holds the views for both cells of a row. Names ending in 1 are filled from index 2p, and
     * names ending in 2 from index 2p+1.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layout_gs_product_1, layout_gs_product_2;
        FrameLayout frame_2nd_list_product_1, frame_2nd_list_product_2;
        ImageView image_gs_2nd_list_product_1, image_gs_2nd_list_product_2;
        TextView text_gs_2nd_list_brand_1, text_gs_2nd_list_product_1;
        TextView text_gs_2nd_list_percent_1, text_gs_2nd_list_percent_character_1, text_gs_2nd_list_price_1, text_gs_2nd_list_price_character_1, text_gs_2nd_list_cost_price_1, text_gs_2nd_list_cost_price_character_1;
        TextView text_gs_2nd_list_brand_2, text_gs_2nd_list_product_2;
        TextView text_gs_2nd_list_percent_2, text_gs_2nd_list_percent_character_2, text_gs_2nd_list_price_2, text_gs_2nd_list_price_character_2, text_gs_2nd_list_cost_price_2, text_gs_2nd_list_cost_price_character_2;
        TextView text_gs_2nd_list1_tag_1, text_gs_2nd_list1_tag_2, text_gs_2nd_list1_tag_3;
        TextView text_gs_2nd_list2_tag_1, text_gs_2nd_list2_tag_2, text_gs_2nd_list2_tag_3;

        /**
         * Each view is looked up once here, so binds reuse the cached references instead of
         * searching the row again.
         */
        ViewHolder(View view) {
            super(view);
            layout_gs_product_1 = view.findViewById(R.id.layout_gs_product_1);
            layout_gs_product_2 = view.findViewById(R.id.layout_gs_product_2);
            frame_2nd_list_product_1 = view.findViewById(R.id.frame_2nd_list_product_1);
            frame_2nd_list_product_2 = view.findViewById(R.id.frame_2nd_list_product_2);
            image_gs_2nd_list_product_1 = view.findViewById(R.id.image_gs_2nd_list_product_1);
            text_gs_2nd_list_brand_1 = view.findViewById(R.id.text_gs_2nd_list_brand_1);
            text_gs_2nd_list_product_1 = view.findViewById(R.id.text_gs_2nd_list_product_1);
            text_gs_2nd_list_percent_1 = view.findViewById(R.id.text_gs_2nd_list_percent_1);
            text_gs_2nd_list_percent_character_1 = view.findViewById(R.id.text_gs_2nd_list_percent_character_1);
            text_gs_2nd_list_price_1 = view.findViewById(R.id.text_gs_2nd_list_price_1);
            text_gs_2nd_list_price_character_1 = view.findViewById(R.id.text_gs_2nd_list_price_character_1);
            text_gs_2nd_list_cost_price_1 = view.findViewById(R.id.text_gs_2nd_list_cost_price_1);
            text_gs_2nd_list_cost_price_character_1 = view.findViewById(R.id.text_gs_2nd_list_cost_price_character_1);
            image_gs_2nd_list_product_2 = view.findViewById(R.id.image_gs_2nd_list_product_2);
            text_gs_2nd_list_brand_2 = view.findViewById(R.id.text_gs_2nd_list_brand_2);
            text_gs_2nd_list_product_2 = view.findViewById(R.id.text_gs_2nd_list_product_2);
            text_gs_2nd_list_percent_2 = view.findViewById(R.id.text_gs_2nd_list_percent_2);
            text_gs_2nd_list_percent_character_2 = view.findViewById(R.id.text_gs_2nd_list_percent_character_2);
            text_gs_2nd_list_price_2 = view.findViewById(R.id.text_gs_2nd_list_price_2);
            text_gs_2nd_list_price_character_2 = view.findViewById(R.id.text_gs_2nd_list_price_character_2);
            text_gs_2nd_list_cost_price_2 = view.findViewById(R.id.text_gs_2nd_list_cost_price_2);
            text_gs_2nd_list_cost_price_character_2 = view.findViewById(R.id.text_gs_2nd_list_cost_price_character_2);
            text_gs_2nd_list1_tag_1 = view.findViewById(R.id.text_gs_2nd_list1_tag_1);
            text_gs_2nd_list1_tag_2 = view.findViewById(R.id.text_gs_2nd_list1_tag_2);
            text_gs_2nd_list1_tag_3 = view.findViewById(R.id.text_gs_2nd_list1_tag_3);
            text_gs_2nd_list2_tag_1 = view.findViewById(R.id.text_gs_2nd_list2_tag_1);
            text_gs_2nd_list2_tag_2 = view.findViewById(R.id.text_gs_2nd_list2_tag_2);
            text_gs_2nd_list2_tag_3 = view.findViewById(R.id.text_gs_2nd_list2_tag_3);
        }
    }
}
