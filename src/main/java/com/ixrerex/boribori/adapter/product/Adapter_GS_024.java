/*
 * Binds a list of ProductSummary items into RecyclerView rows, one product per row, inflated from
 * product_gs_024. onBindViewHolder fills the image, brand, name, discount and price views from the
 * item at the adapter position. It also sets a click listener that opens the product's detail URL
 * through Utils.startWebView and then logs a data-story event. That event gets a position label
 * built from the row index and its other fields from the first five entries of the corner
 * description list given to the constructor.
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
 * getItemCount reads the list's size directly, and the constructor stores the caller's list
 * reference, so the list passed in is exactly what is displayed.
 */
public class Adapter_GS_024  extends RecyclerView.Adapter<Adapter_GS_024.ViewHolder>{
    // 데이터 스토리 저장을 위한 변수들
    private PreferenceHelper mPreferenceUtils;

    private ArrayList<ProductSummary> arrayList;
    private String mDynamicPageCode;
    /**
     * Read at indices 0 to 4 in the click listener. Index 2 is joined with "_" and the two-digit
     * position label; the other four go to DataStoryUtils.loggingDataStory unchanged. A list with
     * fewer than five entries throws inside the try block and is reported to Crashlytics rather
     * than crashing.
     */
    private ArrayList<String> mCornerDescList;
    private int mTabPosition;

    /**
     * Stores references only and validates nothing, so a null list fails later in getItemCount or
     * onBindViewHolder.
     */
    public Adapter_GS_024(ArrayList<ProductSummary> arrayList, ArrayList<String> cornerDescList, PreferenceHelper preferenceUtils
            , int tabPosition, String dynamicPageCode){
        this.arrayList = arrayList;
        this.mCornerDescList = cornerDescList;
        this.mPreferenceUtils = preferenceUtils;
        this.mTabPosition = tabPosition;
        this.mDynamicPageCode = dynamicPageCode;
    }

    @NonNull
    @Override
    public Adapter_GS_024.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the root layout params of product_gs_024 apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_gs_024, parent, false);
        return new Adapter_GS_024.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_GS_024.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ProductSummary data = arrayList.get(position);

        // Sizes the product image and its cover view with the 660 image type for both width and
        // height, before the image URL is loaded into it.
        ResolutionUtils.resizeImage(ResolutionUtils.IMAGE_TYPE_660,ResolutionUtils.IMAGE_TYPE_660,holder.image_gs_024_product,holder.cover_image_gs_024_product);
        Utils.setImageURL(context,holder.image_gs_024_product,arrayList.get(position).basicExtUrl,true);

        holder.text_gs_text_brand.setText(data.brandNm);
        Utils.setPrefix(holder.text_gs_text_product,data.decoWord,data.prdNm);

        // The info line is hidden on every bind, so a recycled row never shows it.
        holder.text_gs_text_info.setVisibility(View.GONE);

        // Discount views appear only when checkDiscountRate returns nonzero and a sale price
        // exists. For example, 20 with selPrc 8000 and normPrc 10000 shows "20", a struck-through
        // 10000 and a price of 8000. A selPrc of 0 hides them all even when the rate is nonzero.
        int percent = Utils.checkDiscountRate(data.dscRt);
        if(percent==0||data.selPrc==0){
            holder.text_gs_text_percent.setVisibility(View.GONE);
            holder.text_gs_text_percent_character.setVisibility(View.GONE);
            // Cost price views become INVISIBLE and keep their space, while the percent views
            // become GONE and give theirs up. Both branches set every visibility because a
            // recycled holder keeps the previous row's state.
            holder.text_gs_text_cost_price.setVisibility(View.INVISIBLE);
            holder.text_gs_text_cost_price_character.setVisibility(View.INVISIBLE);
        } else{
            holder.text_gs_text_percent.setText(String.valueOf(percent));
            Utils.setStrikeLineText(holder.text_gs_text_cost_price);
            holder.text_gs_text_cost_price.setText(Utils.priceSetting(data.normPrc));
            holder.text_gs_text_percent.setVisibility(View.VISIBLE);
            holder.text_gs_text_percent_character.setVisibility(View.VISIBLE);
            holder.text_gs_text_cost_price.setVisibility(View.VISIBLE);
            holder.text_gs_text_cost_price_character.setVisibility(View.VISIBLE);
        }

        Utils.checkSDeal(holder.text_gs_text_price_character, data.prdTypCd);

        // Falls back to the normal price when selPrc is 0, which is the same case that hides the
        // discount views above.
        if(data.selPrc == 0){
            holder.text_gs_text_price.setText(Utils.priceSetting(data.normPrc));
        } else {
            holder.text_gs_text_price.setText(Utils.priceSetting(data.selPrc));
        }


        // The listener is replaced on each bind and captures this bind's data and position. The
        // web view starts before logging, so a logging failure never stops navigation.
        holder.itemView.setOnClickListener(v->{
            // 상품상세 WebView
            Utils.startWebView(context,data.prdDtlUrl,mDynamicPageCode,
                    data.basicExtUrl,data.prdTypCd,true);

            // 데이터스토리용 포지션값
            String set_position = "";
            // Builds a 1-based label with at least two digits: position 0 gives "01", 8 gives
            // "09", 9 gives "10", and 99 gives "100".
            if( position < 9 ){
                set_position = "0"+(position+1) + "";
            } else {
                set_position = "" + (position+1);
            }
            try {
                // Any exception here, such as an out-of-range index on a short corner list, is
                // printed, tagged in the Crashlytics log and recorded. The click otherwise
                // completes normally.
                DataStoryUtils.loggingDataStory(context,mDynamicPageCode,mCornerDescList.get(0), mCornerDescList.get(1), mCornerDescList.get(2)+"_"+ set_position,mCornerDescList.get(3),mCornerDescList.get(4),mPreferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Adapter_GS_024 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        // 상품 Tag
        Utils.checkFlagGone(holder.text_gs_tag_1,holder.text_gs_tag_2,holder.text_gs_tag_3,data.flag);

    }

    @Override
    public int getItemCount() {
        // One row per product, so an empty list shows no rows.
        return arrayList.size();
    }

    /**
     * Looks up the row's views once per inflation, so binding does no findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView image_gs_024_product;
        View cover_image_gs_024_product;
        TextView text_gs_text_brand;
        TextView text_gs_text_product;
        TextView text_gs_text_info;
        TextView text_gs_text_percent;
        TextView text_gs_text_percent_character;
        TextView text_gs_text_price;
        TextView text_gs_text_price_character;
        TextView text_gs_text_cost_price;
        TextView text_gs_text_cost_price_character;
        TextView text_gs_tag_1;	// 상품 상태 1
        TextView text_gs_tag_2;	// 상품 상태 2
        TextView text_gs_tag_3;	// 상품 상태 3



        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image_gs_024_product = itemView.findViewById(R.id.image_gs_024_product);
            cover_image_gs_024_product = itemView.findViewById(R.id.cover_image_gs_024_product);
            image_gs_024_product = itemView.findViewById(R.id.image_gs_024_product);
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
