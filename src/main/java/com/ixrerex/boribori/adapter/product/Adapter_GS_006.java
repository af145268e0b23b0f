/*
 * Binds ProductSummary items into rows of the product_gs_006 layout in a RecyclerView, following
 * the same bind steps as Adapter_GS_005 but with its own image size and views. Each row loads
 * basicExtUrl with IMAGE_TYPE_320 dimensions, has no advertising line, and passes true as the last
 * argument to both setImageURL and startWebView. When there is no discount, the struck cost price
 * is made INVISIBLE rather than GONE, so it keeps its space. A tap opens the detail page and then
 * logs a DataStoryUtils entry from the five corner strings plus a zero-padded, one-based row
 * index.
 */
package com.ixrerex.boribori.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

/**
 * Holds the caller's list directly, and getItemCount reads its size on each call, so edits to that
 * list need a RecyclerView notification before they show.
 */
public class Adapter_GS_006 extends RecyclerView.Adapter<Adapter_GS_006.ViewHolder> {
    private ArrayList<ProductSummary> arrayList;
    private int mTabPosition;
    private String mDynamicPageCode;
    /**
     * Indexes 0 to 4 are read when a row is tapped. A shorter list fails inside the guarded
     * logging call only, after navigation has already started.
     */
    private ArrayList<String> mCornerDescList;
    private PreferenceHelper mPreferenceUtils;

    public Adapter_GS_006(ArrayList<ProductSummary> arrayList, ArrayList<String> cornerDesc, PreferenceHelper preferenceUtils, int tabPosition, String DynamicPageCode) {
        this.arrayList = arrayList;
        this.mCornerDescList = cornerDesc;
        this.mPreferenceUtils = preferenceUtils;
        this.mTabPosition = tabPosition;
        this.mDynamicPageCode = DynamicPageCode;
    }

    @NonNull
    @Override
    public Adapter_GS_006.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed so the layout's own layout parameters are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_gs_006, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_GS_006.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ProductSummary item = arrayList.get(position);

        // Sizes both the product image and its cover to the IMAGE_TYPE_320 dimensions before
        // loading, unlike the GS_005-specific sizes in the sibling adapter.
        ResolutionUtils.resizeImage(ResolutionUtils.IMAGE_TYPE_320_WIDTH, ResolutionUtils.IMAGE_TYPE_320_HEIGHT, holder.image_gs_006_product, holder.cover_image_gs_006_product);
        // Loads basicExtUrl with true as the last flag. The click handler passes the same URL and
        // flag to startWebView.
        Utils.setImageURL(context, holder.image_gs_006_product, arrayList.get(position).basicExtUrl, true);

        holder.text_gs_006_brand.setText(item.brandNm);
        Utils.setPrefix(holder.text_gs_006_product, item.decoWord, item.prdNm);

        int dscRt = Utils.checkDiscountRate(item.dscRt);
        // Shows the discount only when both the rate and the sale price are nonzero. For example,
        // rate 15 with selPrc 17000 shows "15" and the struck normPrc, while selPrc 0 takes the
        // hidden branch whatever the rate.
        if (dscRt != 0 && item.selPrc != 0) {
            // Visibility is reset in both branches because rows are recycled, so a row bound
            // earlier to an item without a discount can show the block again.
            holder.text_gs_006_percent.setVisibility(View.VISIBLE);
            holder.text_gs_006_percent_character.setVisibility(View.VISIBLE);
            holder.text_gs_006_cost_price.setVisibility(View.VISIBLE);
            holder.text_gs_006_cost_price_character.setVisibility(View.VISIBLE);
            holder.text_gs_006_percent.setText(String.valueOf(dscRt));
            Utils.setStrikeLineText(holder.text_gs_006_cost_price);
            holder.text_gs_006_cost_price.setText(Utils.priceSetting(item.normPrc));
        } else {
            holder.text_gs_006_percent.setVisibility(View.GONE);
            holder.text_gs_006_percent_character.setVisibility(View.GONE);
            // The percent views are removed from the layout, but both cost price views are made
            // INVISIBLE, so they keep their space while nothing is drawn.
            holder.text_gs_006_cost_price.setVisibility(View.INVISIBLE);
            holder.text_gs_006_cost_price_character.setVisibility(View.INVISIBLE);
        }

        Utils.checkSDeal(holder.text_gs_006_price_character, item.prdTypCd);
        // A sale price of 0 falls back to normPrc, matching the discount check above, which also
        // treats a selPrc of 0 as no sale.
        if (item.selPrc == 0) {
            holder.text_gs_006_price.setText(Utils.priceSetting(item.normPrc));
        } else {
            holder.text_gs_006_price.setText(Utils.priceSetting(item.selPrc));
        }

        // Reassigned on every bind and closing over this bind's item and position, so recycled
        // rows act for the product they currently show.
        holder.itemView.setOnClickListener(v -> {
            Utils.startWebView(context, item.prdDtlUrl, mDynamicPageCode, item.basicExtUrl, item.prdTypCd, true);
            // Position 0 becomes "01" and position 9 becomes "10". The label is joined to corner
            // entry 2 with "_", for example "<entry2>_03" for the third row.
            String index = (position < 9) ? "0" + (position + 1) : "" + (position + 1);
            // Logging errors, including IndexOutOfBoundsException from a short corner list, are
            // printed and sent to Crashlytics. They are not rethrown, so a failed log does not
            // crash the tap.
            try {
                DataStoryUtils.loggingDataStory(context, mDynamicPageCode, mCornerDescList.get(0), mCornerDescList.get(1),
                        mCornerDescList.get(2) + "_" + index, mCornerDescList.get(3), mCornerDescList.get(4), mPreferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Adapter_GS_006 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        // Called on every bind, so tag visibility and text follow the current item rather than the
        // last item bound to this holder.
        Utils.checkFlagGone(holder.text_gs_006_tag_1, holder.text_gs_006_tag_2, holder.text_gs_006_tag_3, item.flag);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up every child view once per inflated row. onBindViewHolder then fills them directly
     * through these package-private fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_gs_006_product;
        View cover_image_gs_006_product;

        TextView text_gs_006_brand;
        TextView text_gs_006_product;

        TextView text_gs_006_percent;
        TextView text_gs_006_percent_character;

        TextView text_gs_006_price;
        TextView text_gs_006_price_character;

        TextView text_gs_006_cost_price;
        TextView text_gs_006_cost_price_character;

        TextView text_gs_006_tag_1;
        TextView text_gs_006_tag_2;
        TextView text_gs_006_tag_3;

        ViewHolder(View itemView) {
            super(itemView);

            image_gs_006_product = itemView.findViewById(R.id.image_gs_006_product);
            cover_image_gs_006_product = itemView.findViewById(R.id.cover_image_gs_006_product);

            text_gs_006_brand = itemView.findViewById(R.id.text_gs_006_brand);
            text_gs_006_product = itemView.findViewById(R.id.text_gs_006_product);

            text_gs_006_percent = itemView.findViewById(R.id.text_gs_006_percent);
            text_gs_006_percent_character = itemView.findViewById(R.id.text_gs_006_percent_character);

            text_gs_006_price = itemView.findViewById(R.id.text_gs_006_price);
            text_gs_006_price_character = itemView.findViewById(R.id.text_gs_006_price_character);

            text_gs_006_cost_price = itemView.findViewById(R.id.text_gs_006_cost_price);
            text_gs_006_cost_price_character = itemView.findViewById(R.id.text_gs_006_cost_price_character);

            text_gs_006_tag_1 = itemView.findViewById(R.id.text_gs_006_tag_1);
            text_gs_006_tag_2 = itemView.findViewById(R.id.text_gs_006_tag_2);
            text_gs_006_tag_3 = itemView.findViewById(R.id.text_gs_006_tag_3);
        }
    }
}
