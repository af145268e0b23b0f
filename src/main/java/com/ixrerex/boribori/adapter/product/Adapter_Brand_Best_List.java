/*
 * Binds ProductDTO items into brand best-list rows: a resized product image, optional
 * highlighting, brand and name, a price block and up to three tags. Tapping a row opens the
 * product detail web view and logs a data story entry whose label encodes the tab and row numbers.
 * Tapping the wish icon passes the row position to OnWishListener. The list is held by reference,
 * so the caller owns its contents and must notify the adapter after changing it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.ProductDTO;
import com.ixrerex.boribori.listener.OnWishListener;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Adapter_Brand_Best_List extends RecyclerView.Adapter<Adapter_Brand_Best_List.ViewHolder> {

    /**
     * The constructor takes a raw ArrayList, so each element is only checked as a ProductDTO when
     * onBindViewHolder assigns it.
     */
    private ArrayList<ProductDTO> productDTOList;
    private OnWishListener onWishListener;
    private PreferenceHelper preferenceUtils;
    /**
     * Used only to build the click log label, as a 1-based two-digit tab number.
     */
    private int tabPosition;

    public Adapter_Brand_Best_List(ArrayList productDTOList,
                                   OnWishListener onWishListener, PreferenceHelper preferenceUtils,
                                   int tabPosition) {
        this.productDTOList = productDTOList;
        this.onWishListener = onWishListener;
        this.preferenceUtils = preferenceUtils;
        this.tabPosition = tabPosition;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout frame_brand_best_list_product;
        ImageView image_brand_best_list_product, image_brand_best_list_wish;
        TextView text_brand_best_list_brand, text_brand_best_list_product,
                text_brand_best_list_percent, text_brand_best_list_percent_character,
                text_brand_best_list_cost_price, text_brand_best_list_cost_price_character,
                text_brand_best_list_price, text_brand_best_list_price_character,
                text_brand_best_list_tag_1, text_brand_best_list_tag_2, text_brand_best_list_tag_3,
                text_brand_highlighting;
        View divider_brand_best_list;

        public ViewHolder(View itemview) {
            super(itemview);

            frame_brand_best_list_product = itemview.findViewById(R.id.frame_brand_best_list_product);
            image_brand_best_list_product = itemview.findViewById(R.id.image_brand_best_list_product);
            image_brand_best_list_wish = itemview.findViewById(R.id.image_brand_best_list_wish);
            text_brand_best_list_brand = itemview.findViewById(R.id.text_brand_best_list_brand);
            text_brand_best_list_product = itemview.findViewById(R.id.text_brand_best_list_product);
            text_brand_best_list_percent = itemview.findViewById(R.id.text_brand_best_list_percent);
            text_brand_best_list_percent_character = itemview.findViewById(R.id.text_brand_best_list_percent_character);
            text_brand_best_list_cost_price = itemview.findViewById(R.id.text_brand_best_list_cost_price);
            text_brand_best_list_cost_price_character = itemview.findViewById(R.id.text_brand_best_list_cost_price_character);
            text_brand_best_list_price = itemview.findViewById(R.id.text_brand_best_list_price);
            text_brand_best_list_price_character = itemview.findViewById(R.id.text_brand_best_list_price_character);
            text_brand_best_list_tag_1 = itemview.findViewById(R.id.text_brand_best_list_tag_1);
            text_brand_best_list_tag_2 = itemview.findViewById(R.id.text_brand_best_list_tag_2);
            text_brand_best_list_tag_3 = itemview.findViewById(R.id.text_brand_best_list_tag_3);
            text_brand_highlighting = itemview.findViewById(R.id.text_brand_highlighting);
            divider_brand_best_list = itemview.findViewById(R.id.divider_brand_best_list);
        }
    }

    @NonNull
    @Override
    public Adapter_Brand_Best_List.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        /* 브랜드 > 베스트리스트 */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_brand_best_list, parent, false);
        Adapter_Brand_Best_List.ViewHolder holder = new Adapter_Brand_Best_List.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_Brand_Best_List.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ProductDTO item = productDTOList.get(position);
        // Sizing runs on every bind, before the image URL is loaded, using the 320 width and
        // height constants for both the image and its frame.
        ResolutionUtils.resizeImage(ResolutionUtils.IMAGE_TYPE_320_WIDTH, ResolutionUtils.IMAGE_TYPE_320_HEIGHT, holder.image_brand_best_list_product, holder.frame_brand_best_list_product);
        Utils.setImageURL(context, holder.image_brand_best_list_product, item.productImage.basicExtUrl, true);

        // Each bind calls either the set or the clear helper with the same three views, so a
        // recycled holder gets its highlight state set again for the current item.
        if (item.isHighlighting) {
            Logger.i("@@@Brand Best HIGHLIGHTING ITEM " + item.prdNm);
            Utils.setItemHighlighting(holder.itemView, holder.text_brand_highlighting, holder.divider_brand_best_list, 2);
        } else {
            Utils.clearItemHighlighting(holder.itemView, holder.text_brand_highlighting, holder.divider_brand_best_list, 2);
        }

        holder.itemView.setOnClickListener(v -> {
            String log = "";
            // The label is "product_", then the 1-based tab number, "_", then the 1-based row
            // number, each padded to two digits when below 10. For example, tabPosition 0 and
            // position 4 give "product_01_05", and tabPosition 10 and position 11 give
            // "product_11_12".
            if (position < 9) {
                log = tabPosition < 9 ? "product_0" + (tabPosition + 1) : "product_" + (tabPosition + 1);
                log = log + "_0" + (position + 1);
            } else {
                log = tabPosition < 9 ? "product_0" + (tabPosition + 1) : "product_" + (tabPosition + 1);
                log = log + "_" + (position + 1);
            }
            // The detail page opens under page code "BRMBE", and the data story call below logs
            // with the same code.
            Utils.startWebView(context, item.prdDtlUrl, "BRMBE", item.productImage.basicExtUrl, item.prdTypCd, true);
            // 데이터 스토리 적용
            DataStoryUtils.loggingDataStory(context, "BRMBE", "best", "brand", log, "", "", preferenceUtils);
        });
        holder.text_brand_best_list_brand.setText(item.brandMainNmKr);
        Utils.setPrefix(holder.text_brand_best_list_product, item.decoWord, item.prdNm);

        // 정가와 판매가가 같을 때는 할인율 및 정가 x
        int dscRt = Utils.checkDiscountRate(item.productPrice.dscRt);
        // The discount rate and original price show only when the checked rate is non-zero and
        // selPrc is non-zero. For example, dscRt 30 with selPrc 21000 shows normPrc struck through
        // beside "30". In the else branch the percent views become GONE but the cost price views
        // become INVISIBLE, so they still take their space in the layout.
        if (dscRt != 0
                && item.productPrice.selPrc != 0) {
            holder.text_brand_best_list_cost_price.setText(Utils.priceSetting(item.productPrice.normPrc));
            holder.text_brand_best_list_percent.setText(String.valueOf(dscRt));
            // 취소선
            Utils.setStrikeLineText(holder.text_brand_best_list_cost_price);
            holder.text_brand_best_list_percent.setVisibility(View.VISIBLE);
            holder.text_brand_best_list_percent_character.setVisibility(View.VISIBLE);
            holder.text_brand_best_list_cost_price.setVisibility(View.VISIBLE);
            holder.text_brand_best_list_cost_price_character.setVisibility(View.VISIBLE);
        } else {
            holder.text_brand_best_list_percent.setVisibility(View.GONE);
            holder.text_brand_best_list_percent_character.setVisibility(View.GONE);
            holder.text_brand_best_list_cost_price.setVisibility(View.INVISIBLE);
            holder.text_brand_best_list_cost_price_character.setVisibility(View.INVISIBLE);
        }
        // Gets the price suffix view and prdTypCd, and runs on every bind regardless of the
        // discount branch.
        Utils.checkSDeal(holder.text_brand_best_list_price_character, item.prdTypCd);

        // A zero selPrc falls back to normPrc as the shown price. The discount block above is
        // hidden in that case, so normPrc appears once, without a strike-through.
        if (item.productPrice.selPrc == 0) {
            holder.text_brand_best_list_price.setText(Utils.priceSetting(item.productPrice.normPrc));
        } else {
            holder.text_brand_best_list_price.setText(Utils.priceSetting(item.productPrice.selPrc));
        }
        holder.image_brand_best_list_wish.setOnClickListener(v -> {
            // Passes the position captured at bind time, not the holder's current adapter
            // position.
            onWishListener.onItemWish(position);
        });

        // All three tag views and item.flag are handed over on every bind, so recycled rows are
        // handled by checkFlag each time.
        Utils.checkFlag(holder.text_brand_best_list_tag_1, holder.text_brand_best_list_tag_2, holder.text_brand_best_list_tag_3, item.flag);
    }

    @Override
    public int getItemCount() {
        return productDTOList.size();
    }
}
