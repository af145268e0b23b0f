/*
 * Binds one best-ranked hot-deal product from a ProductModel<BestProductDTO> onto a list row whose
 * child views are looked up once in the constructor and kept in fields. bind reads the product and
 * fills the image, brand, name, discount, price, order count, advertising text, tag flags and
 * review stars, handing most of the formatting to Utils. It also installs two click handlers. The
 * wish icon forwards the product number to the OnWishListener given at construction. The row opens
 * the product detail web view and logs a position key whose format depends on the product's state.
 * setRankColor is the only helper and styles the rank badge.
 */
package com.ixrerex.boribori.adapter.holder.best;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.BestProductDTO;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.ProductDTO;
import com.ixrerex.boribori.data.model.ProductModel;
import com.ixrerex.boribori.listener.OnWishListener;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the constructor assigns the view fields, and bind may run many times on one instance, which
 * is why bind sets visibility in both branches of each check.
 */
public class Holder_Best_Deal_Item extends BaseViewHolder<ProductModel<BestProductDTO>> {
    /**
     * Receives the product number, narrowed to int, when the wish icon is tapped.
     */
    private OnWishListener onWishListener;

    private ImageView image_deal_product; //상품 이미지
    private View view_deal_product;
    private ImageView image_deal_wish;

    private TextView text_deal_best_item_rank;

    private TextView text_deal_text_brand;
    private TextView text_deal_text_product;
    private TextView text_deal_text_percent;
    private TextView text_deal_text_percent_character;
    private TextView text_deal_text_cost_price;     //원가
    private TextView text_deal_text_cost_price_character;
    private TextView text_deal_text_price;
    private TextView text_deal_text_price_character;
    private TextView text_deal_text_total_count;
    private TextView text_deal_text_total_count_qty;
    private TextView text_deal_text_info;
    private TextView text_deal_highlighting;

    private View divider_deal_item;

    /**
     * Three tag slots that Utils.checkBestFlag fills from the '@'-separated icon names.
     */
    private TextView text_deal_text_tag_1;
    private TextView text_deal_text_tag_2;
    private TextView text_deal_text_tag_3;

    /**
     * Five star images and a count label, filled by Utils.setBestReviewPnt from the review score
     * and review quantity.
     */
    private ImageView product_best_deal_item_iv_pnt_1;        //상품평점
    private ImageView product_best_deal_item_iv_pnt_2;        //상품평점
    private ImageView product_best_deal_item_iv_pnt_3;        //상품평점
    private ImageView product_best_deal_item_iv_pnt_4;        //상품평점
    private ImageView product_best_deal_item_iv_pnt_5;        //상품평점
    private TextView product_best_deal_item_tv_pnt_count;       //상품평점개수

    public Holder_Best_Deal_Item(View view, OnWishListener onWishListener) {
        super(view);
        Logger.d("devuser : Holder_Deal_Item");

        image_deal_product = view.findViewById(R.id.image_deal_product);
        view_deal_product = view.findViewById(R.id.view_deal_product);
        image_deal_wish = view.findViewById(R.id.image_deal_wish);
        text_deal_best_item_rank = view.findViewById(R.id.text_deal_best_item_rank);
        text_deal_text_brand = view.findViewById(R.id.text_deal_text_brand);
        text_deal_text_product = view.findViewById(R.id.text_deal_text_product);
        text_deal_text_percent = view.findViewById(R.id.text_deal_text_percent);
        text_deal_text_percent_character = view.findViewById(R.id.text_deal_text_percent_character);
        text_deal_text_cost_price = view.findViewById(R.id.text_deal_text_cost_price);
        text_deal_text_cost_price_character = view.findViewById(R.id.text_deal_text_cost_price_character);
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
        product_best_deal_item_iv_pnt_1 = view.findViewById(R.id.product_best_deal_item_iv_pnt_1);        //상품평점
        product_best_deal_item_iv_pnt_2 = view.findViewById(R.id.product_best_deal_item_iv_pnt_2);        //상품평점
        product_best_deal_item_iv_pnt_3 = view.findViewById(R.id.product_best_deal_item_iv_pnt_3);        //상품평점
        product_best_deal_item_iv_pnt_4 = view.findViewById(R.id.product_best_deal_item_iv_pnt_4);        //상품평점
        product_best_deal_item_iv_pnt_5 = view.findViewById(R.id.product_best_deal_item_iv_pnt_5);        //상품평점
        product_best_deal_item_tv_pnt_count = view.findViewById(R.id.product_best_deal_item_tv_pnt_count);       //상품평점개수


        // Kept for the wish click handler that bind installs on every call.
        this.onWishListener = onWishListener;
    }

    @Override
    public void bind(ProductModel<BestProductDTO> model, PreferenceHelper prefs, int position, int size, String secondDepartName) {
        // The row's own context is used for image loading, color lookup and starting the web view.
        Context context = itemView.getContext();

        BestProductDTO productDTO = model.getProduct();

        ResolutionUtils.getDeviceWidth();
        ResolutionUtils.getResolutionHeight(720, 360);


        // A null image URL skips the load entirely, so the view keeps whatever image it showed
        // before.
        if (productDTO.appPrdImgUrl != null) {
            Utils.setImageURL(context, image_deal_product, productDTO.appPrdImgUrl, false);
        }

        //브랜드
        text_deal_text_brand.setText(productDTO.brandNm);

        //상품명
        Utils.setPrefix(text_deal_text_product, productDTO.decoWord, productDTO.prdNm);

        //할인율
        int discountRate = Utils.checkDiscountRate(productDTO.totRateApp);

        // Either a zero rate or a zero app discount price hides the percent and the struck-through
        // original price. With rate 15 and dcPrcApp 8500, the else branch shows 15 and normPrc
        // struck through. All four views get an explicit visibility, so the result does not depend
        // on an earlier bind.
        if (discountRate == 0 || productDTO.dcPrcApp == 0) {

            text_deal_text_percent.setVisibility(View.GONE);
            text_deal_text_percent_character.setVisibility(View.GONE);
            text_deal_text_cost_price.setVisibility(View.GONE);
            text_deal_text_cost_price_character.setVisibility(View.GONE);
        } else {
            text_deal_text_percent.setText(String.valueOf(discountRate));
            text_deal_text_cost_price.setText(Utils.priceSetting((int) productDTO.normPrc));
            Utils.setStrikeLineText(text_deal_text_cost_price);

            text_deal_text_percent.setVisibility(View.VISIBLE);
            text_deal_text_percent_character.setVisibility(View.VISIBLE);
            text_deal_text_cost_price.setVisibility(View.VISIBLE);
            text_deal_text_cost_price_character.setVisibility(View.VISIBLE);
        }


        // The shown price falls back to the normal price when there is no app discount price, so
        // dcPrcApp 0 with normPrc 12000 shows 12000 formatted. Both values are narrowed to int
        // before formatting.
        if (productDTO.dcPrcApp == 0) {
            text_deal_text_price.setText(Utils.priceSetting((int) productDTO.normPrc));
        } else {
            text_deal_text_price.setText(Utils.priceSetting((int) productDTO.dcPrcApp));
        }
        // Utils.checkSDeal sets the label beside the price according to prdType.
        Utils.checkSDeal(text_deal_text_price_character, productDTO.prdType);


        // An order quantity of zero hides both the count and its unit label instead of showing 0.
        if (productDTO.ordQty == 0) {
            text_deal_text_total_count.setVisibility(View.GONE);
            text_deal_text_total_count_qty.setVisibility(View.GONE);

        } else {
            text_deal_text_total_count.setText(Utils.priceSetting(productDTO.ordQty));

            text_deal_text_total_count.setVisibility(View.VISIBLE);
            text_deal_text_total_count_qty.setVisibility(View.VISIBLE);
        }

        Utils.checkAdvrtStmt(text_deal_text_info, productDTO.advrtStmt, 0);

        // A new listener is set on every bind, so a tap reports the product of the latest bind.
        image_deal_wish.setOnClickListener(view -> {
            onWishListener.onItemWish((int) productDTO.prdNo);
        });

        // State 1 marks a ranked product. Positions up to 10 get the first color pair and higher
        // ones get the second. The badge shows position as it is, without the plus one used in the
        // other click branch.
        if (productDTO.state == 1) {
            text_deal_best_item_rank.setVisibility(View.VISIBLE);

            if (productDTO.position <= 10) {
                setRankColor(itemView.getContext(), text_deal_best_item_rank, R.color.color_fed138, R.color.color_433f34);
            } else {
                setRankColor(itemView.getContext(), text_deal_best_item_rank, R.color.color_9b9ead, R.color.color_ffffff);
            }

            text_deal_best_item_rank.setText(String.valueOf(productDTO.position));
        } else {
            text_deal_best_item_rank.setVisibility(View.GONE);
        }

        // The click handler is chosen by the same state test. Each lambda captures this bind's
        // productDTO and context.
        if (productDTO.state == 1) {
            itemView.setOnClickListener(view -> {
                text_deal_best_item_rank.setVisibility(View.VISIBLE);

                if (productDTO.position <= 10) {
                    setRankColor(itemView.getContext(), text_deal_best_item_rank, R.color.color_fed138, R.color.color_433f34);
                } else {
                    setRankColor(itemView.getContext(), text_deal_best_item_rank, R.color.color_9b9ead, R.color.color_ffffff);
                }

                text_deal_best_item_rank.setText(String.valueOf(productDTO.position));

                // The logging key is built from position. 5 gives product_005 through the first
                // branch, 42 gives product_042 through the second, and 120 gives product_120
                // through the last.
                String productPosition = "product_00";


                if (productDTO.position < 9) {
                    productPosition += productDTO.position;
                } else if (productDTO.position < 99) {
                    productPosition = "product_0" + productDTO.position;

                } else {
                    productPosition = "product_" + productDTO.position;
                }


                // Opens the detail URL with code BRMBE, passing the image URL and product type
                // along. The same code is passed to the logging call below.
                Utils.startWebView(context, productDTO.appPrdDtlUrl, "BRMBE", productDTO.appPrdImgUrl, productDTO.prdType, false);

                // Uses the eight-argument logging overload with section best, kind deal, the built
                // position key and two empty trailing values.
                DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMBE", "best", "deal", productPosition, "", "", prefs);
            });
        } else {
            text_deal_best_item_rank.setVisibility(View.GONE);

            itemView.setOnClickListener(view -> {
                // For other states the key uses position plus one, with code BRMRE and the
                // four-argument logging overload. Position 3 gives productlist_04 and position 9
                // gives productlist_10.
                String productPosition = "productlist_0";

                if (productDTO.position < 9) {
                    productPosition += productDTO.position + 1;
                } else {
                    productPosition = "productlist_" + (productDTO.position + 1);
                }

                Utils.startWebView(context, productDTO.appPrdDtlUrl, "BRMRE", productDTO.appPrdImgUrl, productDTO.prdType, false);

                DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMRE", productPosition, prefs);

            });
        }

        // Splits icnNm on '@' into flags, so 'NEW@SALE' gives two. A null or empty value gives an
        // empty list, which is still passed to checkBestFlag.
        List<ProductDTO.Flag> flagList = new ArrayList<>();

        if (productDTO.icnNm != null && !productDTO.icnNm.isEmpty()) {
            String[] flagArray = productDTO.icnNm.split("@");
            for (String data : flagArray) {
                flagList.add(new ProductDTO.Flag(data));
            }
        }
        Utils.checkBestFlag(text_deal_text_tag_1, text_deal_text_tag_2, text_deal_text_tag_3, flagList);

        /* 상품평점일때 설정 */
        Utils.setBestReviewPnt(productDTO.reviewStar//별점
                , productDTO.reviewQty//상품평점
                , true              //핫딜ver 유무
                , product_best_deal_item_iv_pnt_1
                , product_best_deal_item_iv_pnt_2
                , product_best_deal_item_iv_pnt_3
                , product_best_deal_item_iv_pnt_4
                , product_best_deal_item_iv_pnt_5
                , product_best_deal_item_tv_pnt_count
        );
    }


    /**
     * Turns two color resource ids into color values through ContextCompat.getColor and applies
     * them as the badge background and text color. The arguments must be resource ids; a raw color
     * value would fail the resource lookup.
     */
    private void setRankColor(Context context, TextView textView, int color, int textColor) {
        textView.setBackgroundColor(ContextCompat.getColor(context, color));
        textView.setTextColor(ContextCompat.getColor(context, textColor));
    }
}
