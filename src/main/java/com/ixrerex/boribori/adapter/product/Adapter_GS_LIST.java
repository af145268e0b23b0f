/*
 * Shows products two per row from one flat list, inflated from product_gs_list. getItemCount
 * halves the list size and rounds up. onBindViewHolder maps a row position to list indices
 * position*2 and position*2+1 and fills the left and right slots with the same image, brand,
 * discount and price rules. When the list length is odd, the last row binds only the left slot and
 * hides the right one. Each slot's click listener opens the product detail through
 * Utils.startWebView, then logs a data-story event labelled with the product's 1-based index in
 * the flat list and the first five corner description entries.
 */
package com.ixrerex.boribori.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.listener.OnWishListener;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Adapter_GS_LIST extends RecyclerView.Adapter<Adapter_GS_LIST.ViewHolder> {
    private OnWishListener onWishListener;

    // 데이터 스토리 저장을 위한 변수들
    private PreferenceHelper mPreferenceUtils;

    /**
     * A flat list in which each adapter row covers two consecutive elements. The adapter's row
     * count is therefore not the list size.
     */
    private ArrayList<ProductSummary> arrayList;
    private String mDynamicPageCode;
    /**
     * Read at indices 0 to 4 by both slot listeners. Index 2 is suffixed with "_" and the slot's
     * two-digit label. Fewer than five entries throws inside the try blocks and is reported rather
     * than crashing.
     */
    private ArrayList<String> mCornerDescList;
    private int mTabPosition;

    /**
     * Stores references only and validates nothing; a null list fails in getItemCount.
     */
    public Adapter_GS_LIST(ArrayList<ProductSummary> arrayList, OnWishListener onWishListener, ArrayList<String> cornerDescList, PreferenceHelper preferenceUtils
            , int tabPosition, String dynamicPageCode) {

        this.arrayList = arrayList;
        this.onWishListener = onWishListener;

        this.mCornerDescList = cornerDescList;
        this.mPreferenceUtils = preferenceUtils;
        this.mTabPosition = tabPosition;
        this.mDynamicPageCode = dynamicPageCode;
    }

    /**
     * The _1 fields belong to the left product at index position*2, and the _2 fields belong to
     * the right product at position*2+1.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Whole-slot containers. They receive the click listeners, and the right one is hidden on
         * a half-filled last row.
         */
        ConstraintLayout layout_gs_product_1;
        ConstraintLayout layout_gs_product_2;
        /**
         * Passed to resizeImage together with each slot's image, so the frame and image get the
         * same size.
         */
        FrameLayout frame_2nd_list_product_1;
        FrameLayout frame_2nd_list_product_2;

        //gs 첫번째 상품
        ImageView image_gs_2nd_list_product_1;
        TextView text_gs_2nd_list_brand_1;
        TextView text_gs_2nd_list_product_1;
        TextView text_gs_2nd_list_percent_1;	                 // 할인율
        TextView text_gs_2nd_list_percent_character_1;	         // 할인율 %
        TextView text_gs_2nd_list_price_1;		                // 판매가
        TextView text_gs_2nd_list_price_character_1;               // Deal 가격 문구 ("S-Deal" 텍스트 자리)
        TextView text_gs_2nd_list_cost_price_1;	                // 소비자가
        TextView text_gs_2nd_list_cost_price_character_1;   	    // 원

        //gs 두번째 상품
        ImageView image_gs_2nd_list_product_2;
        TextView text_gs_2nd_list_brand_2;
        TextView text_gs_2nd_list_product_2;
        TextView text_gs_2nd_list_percent_2;	                 // 할인율
        TextView text_gs_2nd_list_percent_character_2;	         // 할인율 %
        TextView text_gs_2nd_list_price_2;		                // 판매가
        TextView text_gs_2nd_list_price_character_2;               // Deal 가격 문구 ("S-Deal" 텍스트 자리)
        TextView text_gs_2nd_list_cost_price_2;	                // 소비자가
        TextView text_gs_2nd_list_cost_price_character_2;   	    // 원

        // GS 공통
        TextView text_gs_2nd_list1_tag_1;
        TextView text_gs_2nd_list1_tag_2;
        TextView text_gs_2nd_list1_tag_3;
        TextView text_gs_2nd_list2_tag_1;
        TextView text_gs_2nd_list2_tag_2;
        TextView text_gs_2nd_list2_tag_3;



        ViewHolder(@NonNull View itemView) {
            super(itemView);

            layout_gs_product_1 = itemView.findViewById(R.id.layout_gs_product_1);
            layout_gs_product_2 = itemView.findViewById(R.id.layout_gs_product_2);
            frame_2nd_list_product_1 = itemView.findViewById(R.id.frame_2nd_list_product_1);
            frame_2nd_list_product_2 = itemView.findViewById(R.id.frame_2nd_list_product_2);

            //gs 첫번째 상품
            image_gs_2nd_list_product_1 = itemView.findViewById(R.id.image_gs_2nd_list_product_1);
            text_gs_2nd_list_brand_1 = itemView.findViewById(R.id.text_gs_2nd_list_brand_1);
            text_gs_2nd_list_product_1 = itemView.findViewById(R.id.text_gs_2nd_list_product_1);
            text_gs_2nd_list_percent_1 = itemView.findViewById(R.id.text_gs_2nd_list_percent_1);				// 할인율
            text_gs_2nd_list_percent_character_1 = itemView.findViewById(R.id.text_gs_2nd_list_percent_character_1);		// %
            text_gs_2nd_list_price_1 = itemView.findViewById(R.id.text_gs_2nd_list_price_1);					// 판매가
            text_gs_2nd_list_price_character_1 = itemView.findViewById(R.id.text_gs_2nd_list_price_character_1);
            text_gs_2nd_list_cost_price_1 = itemView.findViewById(R.id.text_gs_2nd_list_cost_price_1);			// 소비자가
            text_gs_2nd_list_cost_price_character_1 = itemView.findViewById(R.id.text_gs_2nd_list_cost_price_character_1);	// 원

            //gs 두번째 상품
            image_gs_2nd_list_product_2 = itemView.findViewById(R.id.image_gs_2nd_list_product_2);
            text_gs_2nd_list_brand_2 = itemView.findViewById(R.id.text_gs_2nd_list_brand_2);
            text_gs_2nd_list_product_2 = itemView.findViewById(R.id.text_gs_2nd_list_product_2);
            text_gs_2nd_list_percent_2 = itemView.findViewById(R.id.text_gs_2nd_list_percent_2);				// 할인율
            text_gs_2nd_list_percent_character_2 = itemView.findViewById(R.id.text_gs_2nd_list_percent_character_2);		// %
            text_gs_2nd_list_price_2 = itemView.findViewById(R.id.text_gs_2nd_list_price_2);					// 판매가
            text_gs_2nd_list_price_character_2 = itemView.findViewById(R.id.text_gs_2nd_list_price_character_2);
            text_gs_2nd_list_cost_price_2 = itemView.findViewById(R.id.text_gs_2nd_list_cost_price_2);			// 소비자가
            text_gs_2nd_list_cost_price_character_2 = itemView.findViewById(R.id.text_gs_2nd_list_cost_price_character_2);	// 원

            // GS 공통
            text_gs_2nd_list1_tag_1 = itemView.findViewById(R.id.text_gs_2nd_list1_tag_1);
            text_gs_2nd_list1_tag_2 = itemView.findViewById(R.id.text_gs_2nd_list1_tag_2);
            text_gs_2nd_list1_tag_3 = itemView.findViewById(R.id.text_gs_2nd_list1_tag_3);
            text_gs_2nd_list2_tag_1 = itemView.findViewById(R.id.text_gs_2nd_list2_tag_1);
            text_gs_2nd_list2_tag_2 = itemView.findViewById(R.id.text_gs_2nd_list2_tag_2);
            text_gs_2nd_list2_tag_3 = itemView.findViewById(R.id.text_gs_2nd_list2_tag_3);


        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses one layout with both slots, so viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_gs_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The guard below only matters if the row count and the list disagree; with getItemCount's
        // rounding up, position*2 is always a valid index.
        Context context = holder.itemView.getContext();

        //첫번째 상품
        //포지션 처리]getItemCount 시 리사이클러뷰 각각의 아이템에 2개씩 들어가도록 설정함
        // 첫번째 상품 값이 리사이클러뷰 리스트보다 크면 출력요소가 없다고 판단하여 return
        if(arrayList.size()<=position*2) return;

        // Row 2, for example, reads index 4 here and index 5 for the right slot.
        ProductSummary data = arrayList.get(position*2);

        // Both slots use the same 320 width and height image types, so the two product images come
        // out the same size.
        ResolutionUtils.resizeImage(ResolutionUtils.IMAGE_TYPE_320_WIDTH,ResolutionUtils.IMAGE_TYPE_320_HEIGHT,holder.image_gs_2nd_list_product_1,holder.frame_2nd_list_product_1);
        // 이미지 삽입
        Utils.setImageURL(context,holder.image_gs_2nd_list_product_1,data.basicExtUrl,true);

        holder.text_gs_2nd_list_brand_1.setText(data.brandNm);
        Utils.setPrefix(holder.text_gs_2nd_list_product_1,data.decoWord,data.prdNm);

        int percent = Utils.checkDiscountRate(data.dscRt);			//할인율을 계산
        // Shows the discount only when the rate and selPrc are both nonzero. For example, a rate
        // of 30 with selPrc 7000 and normPrc 10000 shows "30", a struck-through 10000 and 7000 as
        // the price.
        if(percent==0||data.selPrc==0){			//할인이 되지 않은 경우
            holder.text_gs_2nd_list_percent_1.setVisibility(View.GONE);
            holder.text_gs_2nd_list_percent_character_1.setVisibility(View.GONE);
            // INVISIBLE keeps the cost price space while GONE collapses the percent. Every
            // visibility is set in both branches because recycled holders keep the prior row's
            // state.
            holder.text_gs_2nd_list_cost_price_1.setVisibility(View.INVISIBLE);
            holder.text_gs_2nd_list_cost_price_character_1.setVisibility(View.INVISIBLE);

        } else {
            holder.text_gs_2nd_list_cost_price_1.setText(Utils.priceSetting(data.normPrc));
            holder.text_gs_2nd_list_percent_1.setText(String.valueOf(percent));    // 할인율
            Utils.setStrikeLineText(holder.text_gs_2nd_list_cost_price_1);
            holder.text_gs_2nd_list_percent_1.setVisibility(View.VISIBLE);
            holder.text_gs_2nd_list_percent_character_1.setVisibility(View.VISIBLE);
            holder.text_gs_2nd_list_cost_price_1.setVisibility(View.VISIBLE);
            holder.text_gs_2nd_list_cost_price_character_1.setVisibility(View.VISIBLE);
        }

        Utils.checkSDeal(holder.text_gs_2nd_list_price_character_1, data.prdTypCd);

        // 할인율이 없는 경우의 할인가
        if(data.selPrc == 0){		//할인이 되지 않은 경우에는 정상 가격 노출
            holder.text_gs_2nd_list_price_1.setText(Utils.priceSetting(data.normPrc));
        } else {
            holder.text_gs_2nd_list_price_1.setText(Utils.priceSetting(data.selPrc));
        }

        /**
         * @description 상세페이지 이동
         **/
        holder.layout_gs_product_1.setOnClickListener(v->{
            // The listener is replaced on each bind and captures this row's left product.
            // Navigation starts before logging, so a logging failure does not block it.
            Utils.startWebView(context,data.prdDtlUrl,mDynamicPageCode,
                    data.basicExtUrl,data.prdTypCd,true);

            // 데이터스토리용 포지션값
            int i = position*2;
            String set_position = "";
            // Uses the flat-list index, not the row: row 4 gives i=8 and label "09", and row 5
            // gives i=10 and label "11".
            if( i < 9 ){
                set_position = "0"+(i+1) + "";
            } else {
                set_position = "" + (i+1);
            }
            try {
                // Failures here are printed, tagged in the Crashlytics log and recorded, and the
                // click otherwise completes.
                DataStoryUtils.loggingDataStory(context,mDynamicPageCode,mCornerDescList.get(0), mCornerDescList.get(1), mCornerDescList.get(2)+"_"+ set_position,mCornerDescList.get(3),mCornerDescList.get(4),mPreferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Adapter_GS_LIST loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        });

        // -- 두번째 상품
        if(arrayList.size()<=(position*2)+1) {
            // 두번째 상품이 없으면 영역 크기만 맞추고 숨김
            ResolutionUtils.resizeImage(ResolutionUtils.IMAGE_TYPE_320_WIDTH,ResolutionUtils.IMAGE_TYPE_320_HEIGHT,holder.image_gs_2nd_list_product_2,holder.frame_2nd_list_product_2);

            // The slot is resized before it is hidden, and INVISIBLE rather than GONE keeps its
            // space in the row, so the lone left product stays where it sits in full rows. Views
            // and listener left from an earlier bind stay on the hidden slot.
            holder.layout_gs_product_2.setVisibility(View.INVISIBLE);
        } else {
            // Must be reset to VISIBLE, because a recycled holder may have been hidden by the
            // odd-length branch.
            holder.layout_gs_product_2.setVisibility(View.VISIBLE);
            ProductSummary data2 = arrayList.get((position*2)+1);
            ResolutionUtils.resizeImage(ResolutionUtils.IMAGE_TYPE_320_WIDTH,ResolutionUtils.IMAGE_TYPE_320_HEIGHT,holder.image_gs_2nd_list_product_2,holder.frame_2nd_list_product_2);
            // 이미지 삽입
            Utils.setImageURL(context,holder.image_gs_2nd_list_product_2,data2.basicExtUrl,true);

            holder.text_gs_2nd_list_brand_2.setText(data2.brandNm);
            Utils.setPrefix(holder.text_gs_2nd_list_product_2,data2.decoWord,data2.prdNm);

            int percent2 = Utils.checkDiscountRate(data2.dscRt);			//할인율을 계산
            // Same rule as the left slot, applied to data2.
            if(percent2==0||data2.selPrc==0){			//할인이 되지 않은 경우
                holder.text_gs_2nd_list_percent_2.setVisibility(View.GONE);
                holder.text_gs_2nd_list_percent_character_2.setVisibility(View.GONE);
                holder.text_gs_2nd_list_cost_price_2.setVisibility(View.INVISIBLE);
                holder.text_gs_2nd_list_cost_price_character_2.setVisibility(View.INVISIBLE);

            } else {
                holder.text_gs_2nd_list_cost_price_2.setText(Utils.priceSetting(data2.normPrc));
                holder.text_gs_2nd_list_percent_2.setText(String.valueOf(percent2));    // 할인율
                Utils.setStrikeLineText(holder.text_gs_2nd_list_cost_price_2);
                holder.text_gs_2nd_list_percent_2.setVisibility(View.VISIBLE);
                holder.text_gs_2nd_list_percent_character_2.setVisibility(View.VISIBLE);
                holder.text_gs_2nd_list_cost_price_2.setVisibility(View.VISIBLE);
                holder.text_gs_2nd_list_cost_price_character_2.setVisibility(View.VISIBLE);
            }

            Utils.checkSDeal(holder.text_gs_2nd_list_price_character_2, data2.prdTypCd);

            // 할인율이 없는 경우의 할인가
            if(data2.selPrc == 0){		//할인이 되지 않은 경우에는 정상 가격 노출
                // When selPrc is 0, the normal price is shown and no struck-through cost price
                // appears.
                holder.text_gs_2nd_list_price_2.setText(Utils.priceSetting(data2.normPrc));
            } else {
                holder.text_gs_2nd_list_price_2.setText(Utils.priceSetting(data2.selPrc));
            }

            /**
             * @description 상세페이지 이동
             **/
            holder.layout_gs_product_2.setOnClickListener(v->{
                // This listener captures data2, so it opens the right product and never the left
                // one.
                Utils.startWebView(context,data2.prdDtlUrl,mDynamicPageCode,
                        data2.basicExtUrl,data2.prdTypCd,true);

                // The right product's flat index: row 0 gives p=1 and label "02", and row 4 gives
                // p=9 and label "10".
                int p = (position*2) +1;
                String set_position_2 = "";
                if( p < 9 ){
                    set_position_2 = "0"+(p+1) + "";
                } else {
                    set_position_2 = "" + (p+1);
                }
                try {
                    // Uses the same failure handling as the left slot, with the same Crashlytics
                    // message, so the two slots cannot be told apart in the log text.
                    DataStoryUtils.loggingDataStory(context,mDynamicPageCode,mCornerDescList.get(0), mCornerDescList.get(1), mCornerDescList.get(2)+"_"+ set_position_2,mCornerDescList.get(3),mCornerDescList.get(4),mPreferenceUtils);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("Adapter_GS_LIST loggingDataStory Exception");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                
            });
        }

    }


    @Override
    public int getItemCount() {

        // Rounds up so that an odd leftover gets its own row: 5 items give 2+1=3 rows, 4 items
        // give 2, and 0 items give 0, so onBindViewHolder never runs on an empty list.
        if(arrayList.size()%2 == 1){
            return arrayList.size()/2 + 1;
        } else{
            return arrayList.size()/2;
        }



    }



}
