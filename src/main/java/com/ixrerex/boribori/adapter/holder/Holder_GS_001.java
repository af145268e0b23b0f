/*
 * Fills a vertical container with one inflated product row per detail entry of the corner's first
 * group's first content, stopping at 15 rows. Each bind clears the container and rebuilds all
 * rows. addView sets the brand, HTML product name, prices and discount on a new row. It also
 * attaches a click handler that opens the product page and logs the corner descriptors with a
 * two-digit, one-based row number.
 */
package com.ixrerex.boribori.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_GS_001 extends BaseViewHolder<CornerListModel> {
    private LinearLayout layout_holder_gs_001_container;
    private View layout_item_header;

    public Holder_GS_001(@NonNull View itemView) {
        super(itemView);
        this.layout_holder_gs_001_container = itemView.findViewById(R.id.layout_gs_001_container);
        this.layout_item_header = itemView.findViewById(R.id.include);
    }

    @SuppressLint("InflateParams")
    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, final int pageNum, final int position, final String pageName) {
        // The header visibility check below runs after BaseHeader has been built from this item.
        BaseHeader baseHeader = new BaseHeader(itemView, item, preferenceHelper);

        // Padding is applied only when the header is visible or invisible, not when it is GONE.
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        final LayoutInflater inflater = (LayoutInflater) itemView.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater is returned, the container is left as it was, including rows from an
        // earlier bind.
        if (inflater != null) {
            // Rows are rebuilt from scratch on each bind. Without this, a recycled holder would
            // stack new rows under the old ones.
            layout_holder_gs_001_container.removeAllViews();

            // Counts the rows added and becomes each row's zero-based position for logging.
            int i = 0;

            // Indexes 0 to 4 hold cornerDesc1 to cornerDesc5, and the click handler reads them by
            // index.
            ArrayList<String> cornerDescList = new ArrayList<>();
            try {
                cornerDescList.add(item.cornerList.cornerDesc1);
                cornerDescList.add(item.cornerList.cornerDesc2);
                cornerDescList.add(item.cornerList.cornerDesc3);
                cornerDescList.add(item.cornerList.cornerDesc4);
                cornerDescList.add(item.cornerList.cornerDesc5);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_GS_001 cornerDescList Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            for (DetailList detailList : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
                // Checked before adding, so at most 15 rows are added even when more entries
                // exist.
                if (layout_holder_gs_001_container.getChildCount() >= 15) break;
                addView(inflater, layout_holder_gs_001_container, detailList.productSummary, cornerDescList, preferenceHelper, i++, pageName);

            }

        }
    }

    /**
     * description : 레이아웃 동적 추가
     */
    private void addView(LayoutInflater inflater, LinearLayout container, ProductSummary productSummary, ArrayList<String> cornerDescList, PreferenceHelper preferenceHelper, final int position, final String pageName) {

        //여기서 레이아웃 생성~
        View productView = inflater.inflate(R.layout.product_gs_001, layout_holder_gs_001_container, false);

        ImageView mImage_gs_001_product = productView.findViewById(R.id.image_gs_001_product);
        View mCoverImage_gs_001_product = productView.findViewById(R.id.cover_image_gs_001_product);
        TextView mText_gs_001_brand = productView.findViewById(R.id.text_gs_001_brand); //브랜드
        TextView mText_gs_001_product = productView.findViewById(R.id.text_gs_001_product); //상품명

        TextView mText_gs_001_percent = productView.findViewById(R.id.text_gs_001_percent); //할인율
        TextView mText_gs_001_percent_character = productView.findViewById(R.id.text_gs_001_percent_character);
        TextView mText_gs_001_price = productView.findViewById(R.id.text_gs_001_price); //판매가격
        TextView mText_gs_001_price_character = productView.findViewById(R.id.text_gs_001_price_character);
        TextView mText_gs_001_cost_price = productView.findViewById(R.id.text_gs_001_cost_price); //원가
        TextView mText_gs_001_cost_price_character = productView.findViewById(R.id.text_gs_001_cost_price_character);

        mText_gs_001_brand.setText(productSummary.brandNm);
        mText_gs_001_product.setText(Html.fromHtml(productSummary.prdNm));
        int discountRate = Utils.checkDiscountRate(productSummary.dscRt);
        // The discount shows only when both the rate and the selling price are nonzero. When
        // hidden, the cost price views become INVISIBLE and keep their space, while the percent
        // views are GONE. Each row is freshly inflated, so the else branch need not restore
        // visibility.
        if (discountRate == 0 || productSummary.selPrc == 0) {
            mText_gs_001_percent.setVisibility(View.GONE);
            mText_gs_001_percent_character.setVisibility(View.GONE);
            mText_gs_001_cost_price.setVisibility(View.INVISIBLE);
            mText_gs_001_cost_price_character.setVisibility(View.INVISIBLE);
        } else {
            mText_gs_001_cost_price.setText(Utils.priceSetting(productSummary.normPrc));
            mText_gs_001_percent.setText(String.valueOf(discountRate));
            Utils.setStrikeLineText(mText_gs_001_cost_price);
        }

        Utils.checkSDeal(mText_gs_001_price_character, productSummary.prdTypCd);
        // A zero selling price falls back to showing the normal price.
        if (productSummary.selPrc == 0) {
            mText_gs_001_price.setText(Utils.priceSetting(productSummary.normPrc));
        } else {
            mText_gs_001_price.setText(Utils.priceSetting(productSummary.selPrc));
        }

        // The image is resized before its URL is loaded into it.
        ResolutionUtils.resizeImage(ResolutionUtils.GS_001_WIDTH, ResolutionUtils.GS_001_HEIGHT, mImage_gs_001_product, mCoverImage_gs_001_product);
        Utils.setImageURL(itemView.getContext(), mImage_gs_001_product, productSummary.basicExtUrl, true);

        productView.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), productSummary.prdDtlUrl, pageName, productSummary.basicExtUrl, productSummary.prdTypCd, true);
            // Pads the one-based row number to two digits: position 0 gives "01", 8 gives "09" and
            // 9 gives "10".
            String position_first = position < 9 ? "0" + (position + 1) : (position + 1) + "";
            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(), pageName, cornerDescList.get(0), cornerDescList.get(1),
                        cornerDescList.get(2) + "_" + position_first, cornerDescList.get(3), cornerDescList.get(4), preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_GS_001 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        });

        // Rows are appended in detail-list order.
        container.addView(productView);
    }


}
