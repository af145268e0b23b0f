/*
 * Binds one product card in the best list: a fixed-ratio image, brand, name with a prefix word,
 * discount rate, sale and list prices, up to three tags, and a click that opens the product page
 * and logs its rank. Each visibility change made here has an opposite branch, so a recycled view
 * does not keep the discount state of an earlier product. The click listener captures the DTO of
 * the bind that set it, and each later bind replaces it.
 */
package com.ixrerex.boribori.adapter.holder.best;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.ProductDTO;
import com.ixrerex.boribori.data.model.ProductModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

public class Holder_Best_Ad_P extends BaseViewHolder<ProductModel<ProductDTO>> {

    private ImageView
            image_best_ad_p_product;

    private TextView
            text_best_ad_p_brand,
            text_best_ad_p_product,
            text_best_ad_p_percent,
            text_best_ad_p_percent_character,
            text_best_ad_p_price,
            text_best_ad_p_price_character,
            text_best_ad_p_cost_price,
            text_best_ad_p_cost_price_character,
            text_best_ad_p_tag_1,
            text_best_ad_p_tag_2,
            text_best_ad_p_tag_3;

    private View cover_best_ad_p_product;

    public Holder_Best_Ad_P(View itemView) {
        super(itemView);

        text_best_ad_p_brand = itemView.findViewById(R.id.text_best_ad_p_brand);
        text_best_ad_p_product = itemView.findViewById(R.id.text_best_ad_p_product);
        text_best_ad_p_cost_price = itemView.findViewById(R.id.text_best_ad_p_cost_price);
        text_best_ad_p_cost_price_character = itemView.findViewById(R.id.text_best_ad_p_cost_price_character);
        text_best_ad_p_percent = itemView.findViewById(R.id.text_best_ad_p_percent);
        text_best_ad_p_percent_character = itemView.findViewById(R.id.text_best_ad_p_percent_character);
        text_best_ad_p_price = itemView.findViewById(R.id.text_best_ad_p_price);
        text_best_ad_p_price_character = itemView.findViewById(R.id.text_best_ad_p_price_character);
        text_best_ad_p_tag_1 = itemView.findViewById(R.id.text_best_ad_p_tag_1);
        text_best_ad_p_tag_2 = itemView.findViewById(R.id.text_best_ad_p_tag_2);
        text_best_ad_p_tag_3 = itemView.findViewById(R.id.text_best_ad_p_tag_3);
        image_best_ad_p_product = itemView.findViewById(R.id.image_best_ad_p_product);
        cover_best_ad_p_product = itemView.findViewById(R.id.cover_best_ad_p_product);
    }

    @Override
    public void bind(ProductModel<ProductDTO> model, PreferenceHelper preferenceHelper,
            int position, int tabPosition, String dispCornerCd) {

        // The context is read once per bind and reused by the click handler.
        Context context = itemView.getContext();

        ProductDTO dto = model.getProduct();

        //베스트 제품해상도
        ResolutionUtils.resizeImage(ResolutionUtils.GS_003_WIDTH,
                ResolutionUtils.GS_003_HEIGHT, image_best_ad_p_product, cover_best_ad_p_product);

        Utils.setImageURL(context,
                image_best_ad_p_product,
                dto.productImage.basicExtUrl,
                true);

        text_best_ad_p_brand.setText(dto.brandMainNmKr);

        Utils.setPrefix(text_best_ad_p_product,
                dto.decoWord,
                dto.prdNm);

        // The discount block is hidden when the checked rate is 0 or the sale price is 0. The list
        // price uses INVISIBLE rather than GONE, so its space in the layout is kept. For example,
        // a rate of 0 with price 9900 hides the rate. A rate of 20 with price 9900 shows "20", its
        // companion character view, and the struck-through list price.
        int discountRate = Utils.checkDiscountRate(dto.productPrice.dscRt);

        if (discountRate == 0 || dto.productPrice.price == 0) {
            text_best_ad_p_percent.setVisibility(View.GONE);
            text_best_ad_p_percent_character.setVisibility(View.GONE);
            text_best_ad_p_cost_price.setVisibility(View.INVISIBLE);
            text_best_ad_p_cost_price_character.setVisibility(View.INVISIBLE);
        } else {
            text_best_ad_p_percent.setText(String.valueOf(discountRate));
            Utils.setStrikeLineText(text_best_ad_p_cost_price);
            text_best_ad_p_percent.setVisibility(View.VISIBLE);
            text_best_ad_p_percent_character.setVisibility(View.VISIBLE);
            text_best_ad_p_cost_price.setVisibility(View.VISIBLE);
            text_best_ad_p_cost_price_character.setVisibility(View.VISIBLE);
        }

        Utils.checkSDeal(text_best_ad_p_price_character, dto.prdTypCd);

        // A sale price of 0 is treated as no sale price, so the list price normPrc is shown
        // instead. The struck list price below is set from normPrc either way, but in that case
        // the block above has made it invisible.
        if (dto.productPrice.price == 0) {
            text_best_ad_p_price.setText(Utils.priceSetting(dto.productPrice.normPrc));
        } else {
            text_best_ad_p_price.setText(Utils.priceSetting(dto.productPrice.price));
        }
        text_best_ad_p_cost_price.setText(Utils.priceSetting(dto.productPrice.normPrc));

        itemView.setOnClickListener(view -> {
            // 순번은 두 자리로 로깅 (01 ~ 09, 10 ~)
            StringBuilder loggingSubLabel = new StringBuilder();

            // dto.position is zero-based and the label is one-based. Position 0 logs
            // productlist_01, position 8 logs productlist_09, and position 9 logs productlist_10,
            // so the split at 9 keeps two digits up to 99.
            if (dto.position < 9) {
                loggingSubLabel.append("productlist_0" + (dto.position + 1));
            } else {
                loggingSubLabel.append("productlist_" + (dto.position + 1));
            }

            // The web view is opened before the log call, and both use the BRMBE label.
            Utils.startWebView(context, dto.prdDtlUrl, "BRMBE");

            DataStoryUtils.loggingDataStory(
                    itemView.getContext(),
                    "BRMBE",
                    loggingSubLabel.toString(),
                    preferenceHelper);
        });

        // 태그 표시
        Utils.checkFlag(text_best_ad_p_tag_1, text_best_ad_p_tag_2, text_best_ad_p_tag_3, dto.flag);


    }
}
