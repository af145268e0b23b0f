/*
 * Binds one deal product row: it sizes the product image to the device width, fills the brand,
 * name, price, discount, sales-count, ad-text and tag views from the product, and shows a rank
 * badge when the product's state is 1. Row clicks open the product detail web view and log a
 * tracking event. The event code and content id differ between state-1 rows and all others. The
 * wish icon sends the product number to the listener given at construction. Because rows are
 * recycled, each optional group (image, highlight, discount, sales count, rank) is explicitly set
 * or reset on every bind so nothing carries over from the previous product.
 */
package com.ixrerex.boribori.adapter.holder.deal;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.ProductDTO;
import com.ixrerex.boribori.data.model.ProductModel;
import com.ixrerex.boribori.listener.OnWishListener;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

public class Holder_Deal_Item extends BaseViewHolder<ProductModel<ProductDTO>> {

    private ImageView image_deal_product;		//상품 이미지

    private View view_deal_product;

    private ImageView image_deal_wish;			//위시리스트

    private TextView text_deal_best_item_rank;			//베스트 순위

    private TextView text_deal_text_brand;			//브랜드 명

    private TextView text_deal_text_product;		//상품명

    private TextView text_deal_text_percent;			//할인율

    /**
     * Unit label after the discount rate; it is shown and hidden together with
     * text_deal_text_percent.
     */
    private TextView text_deal_text_percent_character;

    private TextView text_deal_text_cost_price;			//정상가

    /**
     * Label beside the normal price; it is shown and hidden together with the struck-through
     * normal price.
     */
    private TextView text_deal_text_cost_price_charater;

    private TextView text_deal_text_price;			//판매가

    /**
     * Label after the sale price; its content is decided by Utils.checkSDeal from the product type
     * code.
     */
    private TextView text_deal_text_price_character;

    private TextView text_deal_text_total_count;			//총 판매건수

    /**
     * Label after the sales count; it is hidden together with the count when nothing has sold.
     */
    private TextView text_deal_text_total_count_qty;

    private TextView text_deal_text_info;			//상품 소개

    /**
     * Passed with divider_deal_item to the Utils highlight helpers, which set or clear the
     * highlighted look on each bind.
     */
    private TextView text_deal_highlighting;

    private View divider_deal_item;

    private TextView text_deal_text_tag_1;			//추가 태그

    private TextView text_deal_text_tag_2;			//추가 태그

    private TextView text_deal_text_tag_3;			//추가 태그

    /**
     * Called from the wish icon click with the product number of the product bound at that moment.
     */
    private OnWishListener onWishListener;

    /**
     * Looks up every child view once per holder, so bind only updates existing views and never
     * searches the layout again.
     */
    public Holder_Deal_Item(View view, OnWishListener onWishListener) {
        super(view);

        image_deal_product = view.findViewById(R.id.image_deal_product);

        view_deal_product = view.findViewById(R.id.view_deal_product);

        image_deal_wish = view.findViewById(R.id.image_deal_wish);

        text_deal_best_item_rank = view.findViewById(R.id.text_deal_best_item_rank);

        text_deal_text_brand = view.findViewById(R.id.text_deal_text_brand);

        text_deal_text_product = view.findViewById(R.id.text_deal_text_product);

        text_deal_text_percent = view.findViewById(R.id.text_deal_text_percent);

        text_deal_text_percent_character = view.findViewById(R.id.text_deal_text_percent_character);

        text_deal_text_cost_price = view.findViewById(R.id.text_deal_text_cost_price);

        text_deal_text_cost_price_charater = view.findViewById(R.id.text_deal_text_cost_price_character);

        text_deal_text_price = view.findViewById(R.id.text_deal_text_price);

        text_deal_text_price_character = view.findViewById(R.id.text_deal_text_price_character);

        text_deal_text_total_count = view.findViewById(R.id.text_deal_text_total_count);

        text_deal_text_total_count_qty = view.findViewById(R.id.text_deal_text_total_count_qty);

        text_deal_text_info = view.findViewById(R.id.text_deal_text_info);

        text_deal_highlighting = view.findViewById(R.id.text_deal_highlighting);

        divider_deal_item = view.findViewById(R.id.divider_deal_item);

        text_deal_text_tag_1 = view.findViewById(R.id.text_deal_text_tag_1);

        text_deal_text_tag_2 = view.findViewById(R.id.text_deal_text_tag_2);

        text_deal_text_tag_3 = view.findViewById(R.id.text_deal_text_tag_3);

        this.onWishListener = onWishListener;
    }

    /**
     * Expects data.getProduct() and its productPrice to be non-null, since both are dereferenced
     * without checks; productImage alone may be null.
     */
    @Override
    public void bind(ProductModel<ProductDTO> data, PreferenceHelper preferenceUtils, int parentPosition, int childPosition, String viewType) {
        Context mContext = itemView.getContext();

        ProductDTO product = data.getProduct();

        int width = ResolutionUtils.getDeviceWidth();

        // Image and the view above it get the same width and height, so the two stay the same size
        // on every device.
        int height = ResolutionUtils.getResolutionHeight(720, 360);

        //상품 이미지 리사이징
        image_deal_product.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        view_deal_product.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        // With no image object the previous bitmap is cleared so a recycled row shows no stale image.
        if (product.productImage != null) {
            Utils.setImageURL(mContext, image_deal_product, product.productImage.basicExtUrl, false);
        } else {
            image_deal_product.setImageDrawable(null);
        }

        //하이라이팅
        if (product.isHighlighting) {
            Logger.i("@@@Deal HIGHLIGHTING ITEM " + product.prdNm);
            // The same trailing argument 1 is passed to both set and clear, so the pair acts on
            // the same highlight style.
            Utils.setItemHighlighting(itemView, text_deal_highlighting, divider_deal_item, 1);
        } else {
            Utils.clearItemHighlighting(itemView, text_deal_highlighting, divider_deal_item, 1);
        }

        text_deal_text_brand.setText(product.brandMainNmKr);

        Utils.setPrefix(text_deal_text_product, product.decoWord, product.prdNm);

        // The discount block appears only when the checked rate is nonzero and a sale price
        // exists. When selPrc is 0 the price line below falls back to normPrc, so showing a
        // struck-through normPrc too would repeat the same number.
        int discountRate = Utils.checkDiscountRate(product.productPrice.dscRt);
        if(discountRate != 0 && product.productPrice.selPrc != 0){
            text_deal_text_cost_price.setText(Utils.priceSetting(product.productPrice.normPrc));

            text_deal_text_percent.setText(String.valueOf(discountRate));

            //취소선
            Utils.setStrikeLineText(this.text_deal_text_cost_price);

            text_deal_text_percent.setVisibility(View.VISIBLE);

            text_deal_text_percent_character.setVisibility(View.VISIBLE);

            text_deal_text_cost_price.setVisibility(View.VISIBLE);

            text_deal_text_cost_price_charater.setVisibility(View.VISIBLE);
        } else {
            text_deal_text_percent.setVisibility(View.GONE);

            text_deal_text_percent_character.setVisibility(View.GONE);

            text_deal_text_cost_price.setVisibility(View.GONE);

            text_deal_text_cost_price_charater.setVisibility(View.GONE);
        }

        //판매가가 0일 경우 대체값 셋팅
        if (product.productPrice.selPrc == 0){
            // A zero sale price is shown as the normal price, so the row never displays a price of
            // 0.
            text_deal_text_price.setText(Utils.priceSetting(product.productPrice.normPrc));
        } else {
            text_deal_text_price.setText(Utils.priceSetting(product.productPrice.selPrc));
        }

        // Sets the price suffix label from prdTypCd on every bind, so a recycled row gets the
        // label for the current product type.
        Utils.checkSDeal(text_deal_text_price_character, product.prdTypCd);

        // A zero sales count hides both the number and its label. Any other count is formatted
        // with the same helper used for prices.
        if (product.totSelQty == 0) {
            text_deal_text_total_count.setVisibility(View.GONE);

            text_deal_text_total_count_qty.setVisibility(View.GONE);
        } else {
            text_deal_text_total_count.setText(Utils.priceSetting(product.totSelQty));

            text_deal_text_total_count.setVisibility(View.VISIBLE);

            text_deal_text_total_count_qty.setVisibility(View.VISIBLE);
        }

        Utils.checkAdvrtStmt(text_deal_text_info, product.advrtStmt, 0);

        // The listener is replaced on each bind so a recycled row sends the current product's
        // prdNo, not the previous one.
        image_deal_wish.setOnClickListener(v -> {
            onWishListener.onItemWish(product.prdNo);
        });

        // The rank badge uses the raw position. Positions up to 10 get the color_fed138 background
        // and color_433f34 text, so position 3 is drawn that way. Position 11 and higher get
        // color_9b9ead with white text.
        if (product.state == 1) {
            text_deal_best_item_rank.setVisibility(View.VISIBLE);

            if (product.position <= 10) {
                setRankColor(itemView.getContext(), text_deal_best_item_rank, R.color.color_fed138, R.color.color_433f34);
            } else {
                setRankColor(itemView.getContext(), text_deal_best_item_rank, R.color.color_9b9ead, R.color.color_ffffff);
            }

            text_deal_best_item_rank.setText(String.valueOf(product.position));
        } else {
            text_deal_best_item_rank.setVisibility(View.GONE);
        }

        // State decides both the click target's event code and how the content id is built.
        if (product.state == 1) { // best
            itemView.setOnClickListener(view -> {
                text_deal_best_item_rank.setVisibility(View.VISIBLE);

                if (product.position <= 10) {
                    setRankColor(itemView.getContext(), text_deal_best_item_rank, R.color.color_fed138, R.color.color_433f34);
                } else {
                    setRankColor(itemView.getContext(), text_deal_best_item_rank, R.color.color_9b9ead, R.color.color_ffffff);
                }

                text_deal_best_item_rank.setText(String.valueOf(product.position));

                // The content id pads the position to three digits: position 7 gives
                // "product_007", 42 gives "product_042", and 123 gives "product_123".
                String pathCntsnId = "product_";
                if (product.position < 10) {
                    pathCntsnId += "00" + product.position;
                } else if (product.position < 100) {
                    pathCntsnId += "0" + product.position;
                } else {
                    pathCntsnId += product.position;
                }

                // When there is no image object a null image URL is passed, matching the cleared
                // image in the row.
                Utils.startWebView(mContext, product.prdDtlUrl, "BRMBE",
                        product.productImage != null ? product.productImage.basicExtUrl : null, product.prdTypCd, false);

                DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMBE", "best", "deal",
                        pathCntsnId, "","", preferenceUtils);
            });
        } else { // new
            text_deal_best_item_rank.setVisibility(View.GONE);

            itemView.setOnClickListener(view -> {
                // Other rows use a one-based, two-digit id. Position 0 gives "productlist_01", 8
                // gives "productlist_09" and 9 gives "productlist_10", because the test is on the
                // zero-based value before adding 1.
                String cntsnId = "productlist_";
                if (product.position < 9) {
                    cntsnId += "0" + (product.position + 1);
                } else {
                    cntsnId += (product.position + 1);
                }

                Utils.startWebView(mContext, product.prdDtlUrl, "BRMRE",
                        product.productImage != null ? product.productImage.basicExtUrl : null, product.prdTypCd, false);

                DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMRE", cntsnId, preferenceUtils);
            });
        }

        //추가 태그
        Utils.checkFlagGone(text_deal_text_tag_1, text_deal_text_tag_2, text_deal_text_tag_3, product.flag);
    }

    /**
     * back and font are color resource ids; they are resolved through ContextCompat against the
     * given context before being applied.
     */
    private void setRankColor(Context context, TextView view, int back, int font) {
        view.setBackgroundColor(ContextCompat.getColor(context, back));

        view.setTextColor(ContextCompat.getColor(context, font));
    }
}
