/*
 * Binds one row of the best-products list, which holds up to two product cards in two included
 * layouts. bind copies the model's product list and, by its size, fills one or both cards or hides
 * them. setItemList looks up each card's child views and fills the image, brand, name, prices,
 * rank or emblem, tags and review stars, then wires the clicks. A card click opens the product
 * page and sends a data-story log entry, and the wish icon forwards the product number to the
 * listener given at construction. The helper passed to bind is kept in a field for those click
 * handlers.
 */
package com.ixrerex.boribori.adapter.holder.best;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.GlideApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.BestProductDTO;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.BestProductListModel;
import com.ixrerex.boribori.data.model.ProductDTO;
import com.ixrerex.boribori.listener.OnWishListener;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 리스트
 */
public class Holder_Best_List extends BaseViewHolder<BestProductListModel> {

  /**
   * Receives the product number when a card's wish icon is tapped; it is set once in the
   * constructor and shared by both cards.
   */
  private OnWishListener onWishListener;

  /**
   * The two card layouts of the row; the first shows the list's first product, the second its
   * second.
   */
  private View include_best_list_1;
  private View include_best_list_2;

  /**
   * Stored on each bind so the click lambdas created in setItemList can pass it to the data-story
   * logger.
   */
  PreferenceHelper preferenceUtils;

  public Holder_Best_List(View view, OnWishListener onWishListener) {
    super(view);
    include_best_list_1 = view.findViewById(R.id.include_best_list_1);
    include_best_list_2 = view.findViewById(R.id.include_best_list_2);
    this.onWishListener = onWishListener;
  }

  @Override
  public void bind(BestProductListModel bestProductListModel, PreferenceHelper preferenceHelper, int position, int type, String sortPosition) {

    this.preferenceUtils = preferenceHelper;

    // Copies the list so the row binds a snapshot; a null list throws here, as the ArrayList copy
    // constructor does.
    final ArrayList<BestProductDTO> dataList = new ArrayList<>(bestProductListModel.bestProductDTOList);

    // Only sizes 0, 1 and 2 are handled; any other size matches no case and leaves both cards as
    // an earlier bind left them.
    int size = dataList.size();
    switch (size) {
      case 0:
        include_best_list_1.setVisibility(View.GONE);
        include_best_list_2.setVisibility(View.GONE);
        break;
      // With one product, the second card still gets its image resized but is set INVISIBLE, which
      // keeps its space in the layout.
      case 1:
        setItemList(dataList.get(0), include_best_list_1);
        setItemList(null, include_best_list_2);
        include_best_list_2.setVisibility(View.INVISIBLE);
        break;
      // With two products, each card is made VISIBLE at the end of setItemList, which undoes a
      // GONE or INVISIBLE left over from a recycled bind.
      case 2:
        setItemList(dataList.get(0), include_best_list_1);
        setItemList(dataList.get(1), include_best_list_2);
        break;
    }

  }

  /**
   * Fills one card from a product. When the product is null, it only sizes the image and returns,
   * leaving the card's old content and visibility untouched.
   */
  private void setItemList(BestProductDTO bestProductDTO, View view) {
    TextView tv_highlighting = view.findViewById(R.id.text_best_list_highlighting);
    View view_item_line = view.findViewById(R.id.divider_best_list);
    ImageView iv_product = view.findViewById(R.id.image_best_list_product);
    ImageView iv_wish = view.findViewById(R.id.image_best_list_wish);
    TextView tv_rank = view.findViewById(R.id.text_best_list_rank);
    ImageView iv_emblem = view.findViewById(R.id.image_best_list_emblem);
    TextView tv_brand = view.findViewById(R.id.text_best_list_brand);
    TextView tv_product = view.findViewById(R.id.text_best_list_product);
    TextView tv_percent = view.findViewById(R.id.text_best_list_percent);
    TextView tv_percent_character = view.findViewById(R.id.text_best_list_percent_character);
    TextView tv_costPrice = view.findViewById(R.id.text_best_list_cost_price);
    TextView tv_costPriceCharacter = view.findViewById(R.id.text_best_list_cost_price_character);
    TextView tv_price = view.findViewById(R.id.text_best_list_price);
    TextView tv_priceCharacter = view.findViewById(R.id.text_best_list_price_character);
    TextView tv_flag_1 = view.findViewById(R.id.text_best_list_tag_1);
    TextView tv_flag_2 = view.findViewById(R.id.text_best_list_tag_2);
    TextView tv_flag_3 = view.findViewById(R.id.text_best_list_tag_3);
    ImageView iv_review_pnt_one = view.findViewById(R.id.product_best_item_iv_pnt_1);
    ImageView iv_review_pnt_two = view.findViewById(R.id.product_best_item_iv_pnt_2);
    ImageView iv_review_pnt_three = view.findViewById(R.id.product_best_item_iv_pnt_3);
    ImageView iv_review_pnt_four = view.findViewById(R.id.product_best_item_iv_pnt_4);
    ImageView iv_review_pnt_five = view.findViewById(R.id.product_best_item_iv_pnt_5);
    TextView product_best_item_tv_pnt_count = view.findViewById(R.id.product_best_item_tv_pnt_count);

    // Runs before the null check, so even an empty card gets the image size.
    ResolutionUtils.resizeImage(ResolutionUtils.IMAGE_TYPE_320_WIDTH, ResolutionUtils.IMAGE_TYPE_320_HEIGHT, iv_product);

    if (bestProductDTO == null) {
      return;
    }

    Utils.setImageURL(view.getContext(), iv_product, bestProductDTO.appPrdImgUrl, true);

    tv_brand.setText(bestProductDTO.brandNm);
    Utils.setPrefix(tv_product, bestProductDTO.decoWord, bestProductDTO.prdNm);
    // The discount block appears only when the checked rate and the app discount price are both
    // nonzero. The cost price goes INVISIBLE rather than GONE, so its space stays reserved.
    int rate = Utils.checkDiscountRate(bestProductDTO.totRateApp);
    if (rate != 0 && bestProductDTO.dcPrcApp != 0) {
      tv_percent.setText(String.valueOf(rate));
      Utils.setStrikeLineText(tv_costPrice);
      tv_percent.setVisibility(View.VISIBLE);
      tv_percent_character.setVisibility(View.VISIBLE);
      tv_costPrice.setVisibility(View.VISIBLE);
      tv_costPriceCharacter.setVisibility(View.VISIBLE);
    } else {
      tv_percent.setVisibility(View.GONE);
      tv_percent_character.setVisibility(View.GONE);
      tv_costPrice.setVisibility(View.INVISIBLE);
      tv_costPriceCharacter.setVisibility(View.INVISIBLE);
    }

    Utils.checkSDeal(tv_priceCharacter, bestProductDTO.prdType);

    // Shows the app discount price, falling back to the normal price when that is 0; both prices
    // are truncated to int.
    if (bestProductDTO.dcPrcApp == 0) {
      tv_price.setText(Utils.priceSetting((int) bestProductDTO.normPrc));
    } else {
      tv_price.setText(Utils.priceSetting((int) bestProductDTO.dcPrcApp));
    }
    tv_costPrice.setText(Utils.priceSetting((int) bestProductDTO.normPrc));

    // State 2 numbers ranks from 1 (position 0 shows 1) and gives positions 0 to 9 the highlighted
    // colors, 10 and above the plain ones.
    if (bestProductDTO.state == 2) {
      tv_rank.setVisibility(View.VISIBLE);
      iv_emblem.setVisibility(View.GONE);
      if (bestProductDTO.position < 10) {
        setRankColor(view.getContext(), tv_rank, R.color.color_fed138, R.color.color_433f34);
      } else {
        setRankColor(view.getContext(), tv_rank, R.color.color_9b9ead, R.color.color_ffffff);
      }
      tv_rank.setText(String.valueOf((bestProductDTO.position + 1)));
    } else {
      // Outside state 2, the rank always uses the plain colors. Position 1000 shows an emblem
      // image loaded by Glide instead of a number, and other positions show position + 11, so
      // position 0 shows 11.
      setRankColor(view.getContext(), tv_rank, R.color.color_9b9ead, R.color.color_ffffff);
      if (bestProductDTO.position == 1000) {
        tv_rank.setVisibility(View.GONE);
        iv_emblem.setVisibility(View.VISIBLE);
        GlideApp.with(view.getContext())
            .load(bestProductDTO.recmEmblemImgUrl)
            .into(iv_emblem);
      } else {
        tv_rank.setVisibility(View.VISIBLE);
        iv_emblem.setVisibility(View.GONE);
        tv_rank.setText(String.valueOf((bestProductDTO.position + 11)));
      }
    }

    view.setOnClickListener(v -> {
      Utils.startWebView(view.getContext(), bestProductDTO.appPrdDtlUrl, "BRMBE", bestProductDTO.appPrdImgUrl, bestProductDTO.prdType, true);
      // Uses the same offset as the displayed rank: +1 in state 2, +11 otherwise.
      int productPosition = bestProductDTO.position + (bestProductDTO.state == 2 ? 1 : 11);
      String positionLogging = "";
      // Pads to three digits: 1 gives "product_001", 11 gives "product_011"; 99 and above are
      // not padded.
      if (productPosition < 10) {
        positionLogging = "product_00" + productPosition;
      } else if (productPosition < 99) {
        positionLogging = "product_0" + productPosition;
      } else {
        positionLogging = "product_" + productPosition;
      }

      // Turns the zero-based MD position into a one-based string of at least two digits: 0 gives
      // "01", 8 gives "09", 9 gives "10".
      String mdPositionLogging = "";
      if (bestProductDTO.mdPosition < 9) {
        mdPositionLogging = "0" + (bestProductDTO.mdPosition + 1);
      } else {
        mdPositionLogging = "" + (bestProductDTO.mdPosition + 1);
      }

      Logger.d("hoon92 : Holder_Best_Item, click item, productDTO.position = " + bestProductDTO.position + ", productPosition = " + positionLogging);

      // Entries at position 1000 log the underscore-separated parts of recmDispDesc instead of the
      // fixed best/item values.
      if (bestProductDTO.position == 1000) {
        String[] dataStory = {"", "", "", "", ""};
        String[] positions = bestProductDTO.recmDispDesc.split("_");
        int position = 0;

        // Fills at most five slots in order; extra parts are dropped and missing ones stay empty.
        // So "a_b_c" gives a, b, c, "", "", and the third slot is then sent with "_" and the MD
        // position appended, e.g. "c_03".
        for (String pos : positions) {
          if (position < dataStory.length) {
            dataStory[position] = pos;
          }
          position++;
        }

        DataStoryUtils.loggingDataStory(view.getContext(),
            "BRMBE",
            dataStory[0],
            dataStory[1],
            dataStory[2] + "_" + mdPositionLogging,
            dataStory[3],
            dataStory[4],
            preferenceUtils);
      } else {
        Logger.e("hoon92 : ----- 일반, productPosition = " + positionLogging);
        // Other entries log fixed values, with the padded position from above as the third field.
        DataStoryUtils.loggingDataStory(view.getContext(),
            "BRMBE",
            "best",
            "item",
            positionLogging,
            "",
            "",
            preferenceUtils);
      }
    });

    // Splits the icon names on "@" into tag flags. A null or empty value gives an empty list,
    // which is still passed to checkFlag.
    List<ProductDTO.Flag> flags = new ArrayList<>();
    if (bestProductDTO.icnNm != null && !bestProductDTO.icnNm.isEmpty()) {
      String[] flagNmArray = bestProductDTO.icnNm.split("@");
      for (String flagNm : flagNmArray) {
        flags.add(new ProductDTO.Flag(flagNm));
      }
    }
    Utils.checkFlag(tv_flag_1, tv_flag_2, tv_flag_3, flags);

    Utils.setBestReviewPnt(bestProductDTO.reviewStar, bestProductDTO.reviewQty, false,
        iv_review_pnt_one, iv_review_pnt_two, iv_review_pnt_three, iv_review_pnt_four, iv_review_pnt_five,
        product_best_item_tv_pnt_count);

    // The product number is narrowed to int before it reaches the listener.
    iv_wish.setOnClickListener(v -> onWishListener.onItemWish((int) bestProductDTO.prdNo));

    // Reached only for a non-null product, so a filled card is always shown.
    view.setVisibility(View.VISIBLE);
  }

  /**
   * Resolves both color resource ids through the card's context and applies them as the rank
   * label's background and text colors.
   */
  private void setRankColor(Context context, TextView tv_rank, int bg, int txt) {
    tv_rank.setBackgroundColor(ContextCompat.getColor(context, bg));
    tv_rank.setTextColor(ContextCompat.getColor(context, txt));
  }
}
