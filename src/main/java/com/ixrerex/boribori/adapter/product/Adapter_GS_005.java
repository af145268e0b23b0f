/*
 * Binds a list of ProductSummary items into rows of the product_gs_005 layout inside a
 * RecyclerView, filling brand, name, advertising line, price, discount and tag views from each
 * item and loading its hztlExtUrl image. onCreateViewHolder inflates a row and ViewHolder looks up
 * its child views once, then onBindViewHolder fills them for whichever item now owns that recycled
 * row. Tapping a row opens the item's detail URL through Utils.startWebView and then sends a
 * DataStoryUtils log entry built from the five corner description strings and the row's one-based,
 * zero-padded index.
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
 * The adapter keeps the caller's list itself, and getItemCount reads its size on every call, so
 * changes to that list reach the screen only once the RecyclerView is notified of them.
 */
public class Adapter_GS_005 extends RecyclerView.Adapter<Adapter_GS_005.ViewHolder> {
    private ArrayList<ProductSummary> arrayList;
    private int mTabPosition;
    private String mDynamicPageCode;
    /**
     * Only read when a row is tapped, at indexes 0 to 4. A list with fewer than five entries
     * throws IndexOutOfBoundsException inside the click handler's try block, so that tap logs
     * nothing while the web view has already been started.
     */
    private ArrayList<String> mCornerDescList;
    private PreferenceHelper mPreferenceUtils;

    public Adapter_GS_005(ArrayList<ProductSummary> arrayList, ArrayList<String> cornerDesc, PreferenceHelper preferenceUtils, int tabPosition, String DynamicPageCode) {
        this.arrayList = arrayList;
        this.mCornerDescList = cornerDesc;
        this.mPreferenceUtils = preferenceUtils;
        this.mTabPosition = tabPosition;
        this.mDynamicPageCode = DynamicPageCode;
    }

    @NonNull
    @Override
    public Adapter_GS_005.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        // Passing the parent still lets the layout's own layout parameters be applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_gs_005, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_GS_005.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ProductSummary item = arrayList.get(position);

        // The image and its cover view are sized to the GS_005 dimensions before the URL is
        // loaded, so the image lands in a view that already has its final size.
        ResolutionUtils.resizeImage(ResolutionUtils.GS_005_WIDTH, ResolutionUtils.GS_005_HEIGHT, holder.image_gs_005_product, holder.cover_image_gs_005_product);
        Utils.setImageURL(context, holder.image_gs_005_product, arrayList.get(position).hztlExtUrl, false);

        holder.text_gs_text_brand.setText(item.brandNm);
        Utils.setPrefix(holder.text_gs_text_product, item.decoWord, item.prdNm);
        Utils.checkAdvrtStmt(holder.text_gs_text_info, item.advrtStmt, 0);

        // The discount block needs a nonzero rate and a nonzero sale price. A rate of 20 with
        // selPrc 8000 shows "20" and the struck normPrc; a rate of 20 with selPrc 0 hides the
        // block and shows normPrc as the price.
        int dscRt = Utils.checkDiscountRate(item.dscRt);
        if (dscRt != 0 && item.selPrc != 0) {
            // Both branches set all four views' visibility because holders are reused. A row
            // hidden for an item without a discount would otherwise stay hidden when it is rebound
            // to an item that has one.
            holder.text_gs_text_percent.setVisibility(View.VISIBLE);
            holder.text_gs_text_percent_character.setVisibility(View.VISIBLE);
            holder.text_gs_text_cost_price.setVisibility(View.VISIBLE);
            holder.text_gs_text_cost_price_character.setVisibility(View.VISIBLE);
            holder.text_gs_text_percent.setText(String.valueOf(dscRt));
            Utils.setStrikeLineText(holder.text_gs_text_cost_price);
            holder.text_gs_text_cost_price.setText(Utils.priceSetting(item.normPrc));
        } else {
            holder.text_gs_text_percent.setVisibility(View.GONE);
            holder.text_gs_text_percent_character.setVisibility(View.GONE);
            holder.text_gs_text_cost_price.setVisibility(View.GONE);
            holder.text_gs_text_cost_price_character.setVisibility(View.GONE);
        }

        Utils.checkSDeal(holder.text_gs_text_price_character, item.prdTypCd);
        // A sale price of 0 is taken to mean none is set, so the regular price normPrc is shown in
        // its place.
        if (item.selPrc == 0) {
            holder.text_gs_text_price.setText(Utils.priceSetting(item.normPrc));
        } else {
            holder.text_gs_text_price.setText(Utils.priceSetting(item.selPrc));
        }

        // A new listener is set on every bind and captures this bind's item and position, so a
        // recycled row never opens the product it showed before.
        holder.itemView.setOnClickListener(v -> {
            Utils.startWebView(context, item.prdDtlUrl, mDynamicPageCode, item.hztlExtUrl, item.prdTypCd, false);
            // Turns the zero-based position into a two-digit, one-based label: position 0 gives
            // "01", 8 gives "09", 9 gives "10", 120 gives "121".
            String index = (position < 9) ? "0" + (position + 1) : "" + (position + 1);
            // startWebView has already run before this point, so any exception thrown while
            // logging, including a short corner list, is only printed and sent to Crashlytics and
            // does not undo the navigation.
            try {
                DataStoryUtils.loggingDataStory(context, mDynamicPageCode, mCornerDescList.get(0), mCornerDescList.get(1),
                        mCornerDescList.get(2) + "_" + index, mCornerDescList.get(3), mCornerDescList.get(4), mPreferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Adapter_GS_005 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        // Runs on every bind, so the three tag views follow the current item's flag and not what a
        // previous item left on them.
        Utils.checkFlagGone(holder.text_gs_tag_1, holder.text_gs_tag_2, holder.text_gs_tag_3, item.flag);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the child views once per inflated row so binding does not repeat findViewById
     * lookups. All fields are package-private and are read directly by onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_gs_005_product;
        /**
         * A plain View, not an ImageView, resized together with the product image so the two stay
         * the same size.
         */
        View cover_image_gs_005_product;

        TextView text_gs_text_brand;
        TextView text_gs_text_product;
        /**
         * Filled through Utils.checkAdvrtStmt with mode 0. Adapter_GS_006 has no such view.
         */
        TextView text_gs_text_info;

        TextView text_gs_text_percent;
        TextView text_gs_text_percent_character;

        TextView text_gs_text_price;
        TextView text_gs_text_price_character;

        TextView text_gs_text_cost_price;
        TextView text_gs_text_cost_price_character;

        TextView text_gs_tag_1;
        TextView text_gs_tag_2;
        TextView text_gs_tag_3;

        ViewHolder(View itemView) {
            super(itemView);

            image_gs_005_product = itemView.findViewById(R.id.image_gs_005_product);
            cover_image_gs_005_product = itemView.findViewById(R.id.cover_image_gs_005_product);

            text_gs_text_brand = itemView.findViewById(R.id.text_gs_text_brand);
            text_gs_text_product = itemView.findViewById(R.id.text_gs_text_product);
            text_gs_text_info = itemView.findViewById(R.id.text_gs_text_info);

            text_gs_text_percent = itemView.findViewById(R.id.text_gs_text_percent);
            text_gs_text_percent_character = itemView.findViewById(R.id.text_gs_text_percent_character);

            text_gs_text_price = itemView.findViewById(R.id.text_gs_text_price);
            text_gs_text_price_character = itemView.findViewById(R.id.text_gs_text_price_character);

            text_gs_text_cost_price = itemView.findViewById(R.id.text_gs_text_cost_price);
            text_gs_text_cost_price_character = itemView.findViewById(R.id.text_gs_text_cost_price_character);

            text_gs_tag_1 = itemView.findViewById(R.id.text_gs_tag_1);
            text_gs_tag_2 = itemView.findViewById(R.id.text_gs_tag_2);
            text_gs_tag_3 = itemView.findViewById(R.id.text_gs_tag_3);
        }
    }
}
