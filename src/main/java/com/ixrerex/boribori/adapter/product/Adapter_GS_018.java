/*
 * Binds one product summary per row in a RecyclerView. Each row sizes a background image and a
 * product image and fills brand, prefixed name, advertising statement and a price with an optional
 * discount block. It also paints the background with a colour string shared by every row. A tap on
 * a row opens its detail URL in a web view, then logs the click through DataStoryUtils with the
 * corner descriptor list and a two-digit number derived from the position.
 */
package com.ixrerex.boribori.adapter.product;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Adapter_GS_018 extends RecyclerView.Adapter<Adapter_GS_018.ViewHolder> {

    /**
     * Background colour string for every row. It must be non-null, since onBindViewHolder calls
     * isEmpty on it. The bind step overwrites it with a fallback colour when it is empty or cannot
     * be parsed.
     */
    private String bgColor;
    private ArrayList<ProductSummary> arrayList;
    /**
     * Read at indexes 0 to 4 on each tap; index 2 gets "_" plus the item number appended.
     */
    private ArrayList<String> mCornerDescList;
    private PreferenceHelper preferenceUtils;
    private int tabPosition;
    private String dynamicPageCode;

    public Adapter_GS_018(ArrayList<ProductSummary> arrayList, String bgColor,
                          ArrayList<String> mCornerDescList, PreferenceHelper preferenceHelper,
                          int tabPosition, String dynamicPageCode) {
        this.arrayList = arrayList;
        this.bgColor = bgColor;
        this.mCornerDescList = mCornerDescList;
        this.preferenceUtils = preferenceHelper;
        this.tabPosition = tabPosition;
        this.dynamicPageCode = dynamicPageCode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_gs_018, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();

        // One item per row, so the position indexes the list directly.
        ProductSummary productSummary = arrayList.get(position);

        // The background and the product image use separate dimension pairs. The product image is
        // sized together with its cover view.
        ResolutionUtils.resizeImage(ResolutionUtils.GS_018_WIDTH_BG, ResolutionUtils.GS_018_HEIGHT_BG, holder.image_gs_018_bg);
        ResolutionUtils.resizeImage(ResolutionUtils.GS_018_WIDTH, ResolutionUtils.GS_018_HEIGHT, holder.image_gs_018_product, holder.cover_image_gs_018);
        Utils.setImageURL(context, holder.image_gs_018_product, arrayList.get(position).hztlExtUrl, false);
        holder.text_gs_text_brand.setText(productSummary.brandNm);
        Utils.setPrefix(holder.text_gs_text_product, productSummary.decoWord, productSummary.prdNm);

        // Passes the advertising statement and its label to the shared helper, with 0 as the third
        // argument.
        Utils.checkAdvrtStmt(holder.text_gs_text_info, productSummary.advrtStmt, 0);

        int discountRate = Utils.checkDiscountRate(productSummary.dscRt);
        // Same rule as the paired adapter: the discount block shows only with a non-zero rate and
        // a non-zero sale price, and the views hidden in the else branch are made visible
        // again on rebind.
        if (discountRate != 0 && productSummary.selPrc != 0) {
            holder.text_gs_text_percent.setVisibility(View.VISIBLE);
            holder.text_gs_text_percent_character.setVisibility(View.VISIBLE);
            holder.text_gs_text_cost_price.setVisibility(View.VISIBLE);
            holder.text_gs_text_cost_price_character.setVisibility(View.VISIBLE);
            holder.text_gs_text_percent.setText(String.valueOf(discountRate));
            Utils.setStrikeLineText(holder.text_gs_text_cost_price);
            holder.text_gs_text_cost_price.setText(Utils.priceSetting(productSummary.normPrc));
        } else {
            holder.text_gs_text_percent.setVisibility(View.GONE);
            holder.text_gs_text_percent_character.setVisibility(View.GONE);
            holder.text_gs_text_cost_price.setVisibility(View.GONE);
            holder.text_gs_text_cost_price_character.setVisibility(View.GONE);
        }
        Utils.checkSDeal(holder.text_gs_text_price_character, productSummary.prdTypCd);
        // A zero sale price falls back to the normal price, matching the discount rule above.
        if (productSummary.selPrc == 0) {
            holder.text_gs_text_price.setText(Utils.priceSetting(productSummary.normPrc));
        } else {
            holder.text_gs_text_price.setText(Utils.priceSetting(productSummary.selPrc));
        }
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, and the
        // catch then paints the fallback instead. Because the field itself is replaced, every
        // later bind in this adapter uses the fallback colour.
        if (!bgColor.isEmpty()) {
            try {
                holder.image_gs_018_bg.setBackgroundColor(Color.parseColor(bgColor));
            } catch (Exception e) {
                e.printStackTrace();
                bgColor = "#93b37a";
                holder.image_gs_018_bg.setBackgroundColor(Color.parseColor(bgColor));
            }
        } else {
            bgColor = "#93b37a";
            holder.image_gs_018_bg.setBackgroundColor(Color.parseColor(bgColor));
        }

        // The whole row is the tap target. The web view opens before logging, so a logging
        // exception does not stop navigation.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startWebView(context, productSummary.prdDtlUrl, dynamicPageCode);

                // The number is 2 × position + 1, zero-padded while 2 × position is below 9.
                // Position 0 gives "01", position 4 gives "09", and position 5 gives 11, so "11".
                String pageNum = "";
                if ((position * 2) < 9) {
                    pageNum = "0" + ((position * 2) + 1);
                } else {
                    pageNum = "" + ((position * 2) + 1);
                }
                // Any exception, such as a descriptor list shorter than five, is printed and
                // reported to Crashlytics rather than thrown out of the tap.
                try {
                    DataStoryUtils.loggingDataStory(context, dynamicPageCode, mCornerDescList.get(0), mCornerDescList.get(1)
                            , (String) mCornerDescList.get(2) + "_" + pageNum, mCornerDescList.get(3), mCornerDescList.get(4), preferenceUtils);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("Adapter_GS_018 loggingDataStory Exception");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the row's views once; cover_image_gs_018 is the view resized along with the product
     * image.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_gs_018_bg;
        View cover_image_gs_018;
        ImageView image_gs_018_product;
        TextView text_gs_text_brand, text_gs_text_product, text_gs_text_info;
        TextView text_gs_text_percent, text_gs_text_percent_character, text_gs_text_price, text_gs_text_price_character, text_gs_text_cost_price, text_gs_text_cost_price_character;

        ViewHolder(View view) {
            super(view);
            image_gs_018_bg = view.findViewById(R.id.image_gs_018_bg);
            cover_image_gs_018 = view.findViewById(R.id.cover_image_gs_018_product);
            image_gs_018_product = view.findViewById(R.id.image_gs_018_product);
            text_gs_text_brand = view.findViewById(R.id.text_gs_text_brand);
            text_gs_text_product = view.findViewById(R.id.text_gs_text_product);
            text_gs_text_info = view.findViewById(R.id.text_gs_text_info);
            text_gs_text_percent = view.findViewById(R.id.text_gs_text_percent);
            text_gs_text_percent_character = view.findViewById(R.id.text_gs_text_percent_character);
            text_gs_text_price = view.findViewById(R.id.text_gs_text_price);
            text_gs_text_price_character = view.findViewById(R.id.text_gs_text_price_character);
            text_gs_text_cost_price = view.findViewById(R.id.text_gs_text_cost_price);
            text_gs_text_cost_price_character = view.findViewById(R.id.text_gs_text_cost_price_character);
        }
    }
}
