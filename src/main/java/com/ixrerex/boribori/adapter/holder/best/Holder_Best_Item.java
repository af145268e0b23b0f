/*
 * Binds one regular best-list product onto a row. The constructor looks up every child view once.
 * bind sizes the image, fills brand, name, prices, rank or emblem, tags and review stars from a
 * BestProductDTO, and installs the row and wish click handlers. Position 1000 is the special case
 * throughout: such a row shows an emblem image instead of a rank number. It also logs its click
 * with fields taken from recmDispDesc instead of the best/item key. Wish taps go to the
 * OnWishListener passed to the constructor.
 */
package com.ixrerex.boribori.adapter.holder.best;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.GlideApp;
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

//일반 아이템
public class Holder_Best_Item extends BaseViewHolder<ProductModel<BestProductDTO>> {
    /**
     * Resized together with the product image so both take the 320-type dimensions.
     */
    private View cover_best_item_product; //상품 이미지 담고있는 레이아웃

    private ImageView image_best_item_product; //상품 이미지
    private ImageView image_best_item_wish;        //wish
    private TextView text_best_item_rank;

    private ImageView image_best_item_emblem;        //추천 대표 이미지
    private TextView text_best_item_brand;        //브랜드명
    private TextView text_best_item_product;        //상품명

    private TextView text_best_item_percent;        //할인율
    private TextView text_best_item_percent_character;        //%
    private TextView text_best_item_cost_price;        //기존가격
    private TextView text_best_item_cost_price_character;        //원
    private TextView text_best_item_price;        //가격
    private TextView text_best_item_price_character;        //가격,일단원가 붙으면 일단가

    private TextView text_best_tag_1, text_best_tag_2, text_best_tag_3;

    private ImageView product_best_item_iv_pnt_1;        //상품평점
    private ImageView product_best_item_iv_pnt_2;        //상품평점
    private ImageView product_best_item_iv_pnt_3;        //상품평점
    private ImageView product_best_item_iv_pnt_4;        //상품평점
    private ImageView product_best_item_iv_pnt_5;        //상품평점
    private TextView product_best_item_tv_pnt_count;        //상품평점개수

    private TextView text_best_item_highlighting; //하이라이팅

    private View divider_best_item;

    /**
     * Receives the product number, narrowed to int, when the wish icon is tapped.
     */
    private OnWishListener onWishListener;

    public Holder_Best_Item(View view, OnWishListener onWishListener) {
        super(view);

        image_best_item_product = view.findViewById(R.id.image_best_item_product); //상품 이미지
        cover_best_item_product = view.findViewById(R.id.cover_best_item_product); //상품 이미지
        image_best_item_wish = view.findViewById(R.id.image_best_item_wish);

        text_best_item_rank = view.findViewById(R.id.text_best_item_rank);
        image_best_item_emblem = view.findViewById(R.id.image_best_item_emblem);
        text_best_item_brand = view.findViewById(R.id.text_best_item_brand);
        text_best_item_product = view.findViewById(R.id.text_best_item_product);
        text_best_item_percent = view.findViewById(R.id.text_best_item_percent);
        text_best_item_percent_character = view.findViewById(R.id.text_best_item_percent_character);
        text_best_item_cost_price = view.findViewById(R.id.text_best_item_cost_price);
        text_best_item_cost_price_character = view.findViewById(R.id.text_best_item_cost_price_character);
        text_best_item_price = view.findViewById(R.id.text_best_item_price);
        text_best_item_price_character = view.findViewById(R.id.text_best_item_price_character);
        text_best_tag_1 = view.findViewById(R.id.text_best_tag_1);
        text_best_tag_2 = view.findViewById(R.id.text_best_tag_2);
        text_best_tag_3 = view.findViewById(R.id.text_best_tag_3);

        product_best_item_iv_pnt_1 = view.findViewById(R.id.product_best_item_iv_pnt_1);        //상품평점
        product_best_item_iv_pnt_2 = view.findViewById(R.id.product_best_item_iv_pnt_2);        //상품평점
        product_best_item_iv_pnt_3 = view.findViewById(R.id.product_best_item_iv_pnt_3);        //상품평점
        product_best_item_iv_pnt_4 = view.findViewById(R.id.product_best_item_iv_pnt_4);        //상품평점
        product_best_item_iv_pnt_5 = view.findViewById(R.id.product_best_item_iv_pnt_5);        //상품평점
        product_best_item_tv_pnt_count = view.findViewById(R.id.product_best_item_tv_pnt_count);        //상품평점개수

        text_best_item_highlighting = view.findViewById(R.id.text_best_item_highlighting);
        divider_best_item = view.findViewById(R.id.divider_best_item);

        this.onWishListener = onWishListener;
    }

    @Override
    public void bind(ProductModel<BestProductDTO> model, PreferenceHelper prefs, int position, int size, String secondDepartName) {
        Context context = itemView.getContext();
        BestProductDTO productDTO = model.getProduct();

        //이미지
        ResolutionUtils.resizeImage(ResolutionUtils.IMAGE_TYPE_320_WIDTH, ResolutionUtils.IMAGE_TYPE_320_HEIGHT, image_best_item_product, cover_best_item_product);

        // Loads the image after the resize above, with no null check on the URL and the final flag
        // set to true.
        Utils.setImageURL(context, image_best_item_product, productDTO.appPrdImgUrl, true);

        //브랜드
        text_best_item_brand.setText(productDTO.brandNm);

        //상품명
        Utils.setPrefix(text_best_item_product, productDTO.decoWord, productDTO.prdNm);

        //할인율
        int discountRate = Utils.checkDiscountRate(productDTO.totRateApp);

        // A zero rate or zero app discount price hides the percent with GONE but the original
        // price with INVISIBLE, so the original-price text keeps its space in the layout. Rate 20
        // with dcPrcApp 7900 shows 20 and the struck normal price.
        if (discountRate == 0 || productDTO.dcPrcApp == 0) {
            text_best_item_percent.setVisibility(View.GONE);
            text_best_item_percent_character.setVisibility(View.GONE);
            text_best_item_cost_price.setVisibility(View.INVISIBLE);
            text_best_item_cost_price_character.setVisibility(View.INVISIBLE);
        } else {
            text_best_item_percent.setText(String.valueOf(discountRate));
            Utils.setStrikeLineText(text_best_item_cost_price);

            text_best_item_percent.setVisibility(View.VISIBLE);
            text_best_item_percent_character.setVisibility(View.VISIBLE);
            text_best_item_cost_price.setVisibility(View.VISIBLE);
            text_best_item_cost_price_character.setVisibility(View.VISIBLE);
        }

        Utils.checkSDeal(text_best_item_price_character, productDTO.prdType);

        // The shown price falls back to normPrc when dcPrcApp is 0.
        if (productDTO.dcPrcApp == 0) {
            text_best_item_price.setText(Utils.priceSetting((int) productDTO.normPrc));
        } else {
            text_best_item_price.setText(Utils.priceSetting((int) productDTO.dcPrcApp));
        }

        // The original price text is written on every bind, including when it is hidden, after the
        // strike style was applied above.
        text_best_item_cost_price.setText(Utils.priceSetting((int) productDTO.normPrc));

        // Position 1000 marks a recommended entry: the rank is hidden and the emblem is loaded
        // with Glide from recmEmblemImgUrl. Any other position shows position plus one, so 0 shows
        // 1.
        if (productDTO.position == 1000) {
            text_best_item_rank.setVisibility(View.GONE);

            image_best_item_emblem.setVisibility(View.VISIBLE);

            GlideApp
                    .with(context)
                    .load(productDTO.recmEmblemImgUrl)
                    .into(image_best_item_emblem);
        } else {
            text_best_item_rank.setText(String.valueOf(productDTO.position + 1));
            text_best_item_rank.setVisibility(View.VISIBLE);
            image_best_item_emblem.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(view -> {
            // The key is position plus one in product_ form: 0 gives product_001, 41 gives
            // product_042 and 150 gives product_151.
            String productPosition = "product_00";

            if (productDTO.position < 9) {
                productPosition += (productDTO.position + 1);
            } else if (productDTO.position < 99) {
                productPosition = "product_0" + (productDTO.position + 1);
            } else {
                productPosition = "product_" + (productDTO.position + 1);
            }

            // The md position plus one, with a leading zero below 10: 2 gives 03 and 12 gives 13.
            String mdProductPosition = "0";

            if (productDTO.mdPosition < 9) {
                mdProductPosition = "0" + (productDTO.mdPosition + 1);
            } else {
                mdProductPosition = "" + (productDTO.mdPosition + 1);
            }

            // Opens the detail page before logging. The final flag is true here, while the deal
            // row passes false.
            Utils.startWebView(context, productDTO.appPrdDtlUrl, "BRMBE", productDTO.appPrdImgUrl, productDTO.prdType, true);

            Logger.d("devuser : Holder_Best_Item, click item, productDTO.position = " + productDTO.position + ", mdProductPosition = " + mdProductPosition + ", productPosition = " + productPosition);

            // For the recommended entry, recmDispDesc is split on underscores into at most five
            // log fields. 'a_b_c' gives a, b, c and two empty strings, and parts past the fifth
            // are dropped.
            if (productDTO.position == 1000) {
                String[] dataArray = new String[]{"", "", "", "", ""};

                String[] tempArray = productDTO.recmDispDesc.split("_");

                for (int i = 0; i < dataArray.length; i++) {
                    if (tempArray.length > i) {
                        dataArray[i] = tempArray[i];
                    }
                }

                Logger.e("devuser : ----- 3 = " + dataArray[2]);

                // The third field gets the md position appended, so c with md position 2 logs
                // c_03.
                DataStoryUtils.loggingDataStory(context, "BRMBE", dataArray[0], dataArray[1], dataArray[2] + "_" + mdProductPosition, dataArray[3], dataArray[4], prefs);
            } else {
                // Other rows log with section best, kind item and the position key.
                DataStoryUtils.loggingDataStory(context, "BRMBE", "best", "item", productPosition, "", "", prefs);
            }
        });

        // Rebound on each bind so a tap reports this bind's product number.
        image_best_item_wish.setOnClickListener(view -> {
            onWishListener.onItemWish((int) productDTO.prdNo);
        });

        // Splits icnNm on '@' the same way as the deal row. A null or empty value leaves the list
        // empty before it is passed to checkBestFlag.
        List<ProductDTO.Flag> flagList = new ArrayList<>();

        if (productDTO.icnNm != null && !productDTO.icnNm.isEmpty()) {
            String[] flagArray = productDTO.icnNm.split("@");
            for (String data : flagArray) {
                flagList.add(new ProductDTO.Flag(data));
            }
        }
        Utils.checkBestFlag(text_best_tag_1, text_best_tag_2, text_best_tag_3, flagList);


        /* 상품평점일때 설정 */
        Utils.setBestReviewPnt(productDTO.reviewStar//별점
                , productDTO.reviewQty//상품평점
                , false              //핫딜ver 유무
                , product_best_item_iv_pnt_1        //별점
                , product_best_item_iv_pnt_2
                , product_best_item_iv_pnt_3
                , product_best_item_iv_pnt_4
                , product_best_item_iv_pnt_5
                , product_best_item_tv_pnt_count        //상품평점개수
        );

    }
}
