/*
 * Binds a corner that lists the product summaries of its first group's first content in a
 * RecyclerView, capped at 50. BaseHeader builds the shared header. bind passes the summaries, the
 * five corner descriptors, the page position and the corner id to a new Adapter_GS_024 on each
 * call. The item divider is added only once per RecyclerView. setProduct fills brand, title, ad
 * text, discount, price and tag views under a given view from one ProductSummary.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_GS_024;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.common.LinearItemDecoration;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Holder_GS_024 extends BaseViewHolder<CornerListModel> {

    private View layout_item_header;

    private RecyclerView recycler_gs_024;

    public Holder_GS_024(View view) {
        super(view);
        recycler_gs_024 = view.findViewById(R.id.recycler_gs_024);
        layout_item_header = view.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel cornerListModel, PreferenceHelper preferenceHelper, int pagePosition, int detailSize, String corner_id) {
        // BaseHeader runs first, so the visibility check that follows sees the header state it
        // applied.
        new BaseHeader(itemView, cornerListModel, preferenceHelper);
        if(layout_item_header.getVisibility() != View.GONE){
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        ArrayList<String> cornerDescList = new ArrayList<>();

        // The descriptors are added in the fixed order 1 to 5. A failure while reading them is
        // reported to Crashlytics, and the list keeps whatever was added before it.
        try {
            cornerDescList.add(cornerListModel.cornerList.cornerDesc1);
            cornerDescList.add(cornerListModel.cornerList.cornerDesc2);
            cornerDescList.add(cornerListModel.cornerList.cornerDesc3);
            cornerDescList.add(cornerListModel.cornerList.cornerDesc4);
            cornerDescList.add(cornerListModel.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_024 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // A detail without a product summary adds a null entry, because ArrayList accepts nulls;
        // the adapter therefore receives one entry per detail, up to the cap.
        ArrayList<ProductSummary> productSummaryList = new ArrayList<>();

        List<DetailList> detailList1 = cornerListModel.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList;
        // After 50 entries the loop keeps iterating but adds nothing, so 120 details produce 50
        // summaries.
        for (DetailList detailList : detailList1) {
            if (productSummaryList.size() < 50) {
                productSummaryList.add(detailList.productSummary);
            }
        }

        // A fresh adapter per bind replaces the previous one, so recycled holders show only the
        // current corner's products.
        Adapter_GS_024 adapter_gs_024 = new Adapter_GS_024(productSummaryList, cornerDescList, preferenceHelper, pagePosition, corner_id);

        // addItemDecoration accumulates on every call, so the divider is added only on the first bind.
        if (recycler_gs_024.getItemDecorationCount() == 0) {
            recycler_gs_024.addItemDecoration(LinearItemDecoration.getDividerItemDecoration(itemView.getContext()));
        }
        recycler_gs_024.setAdapter(adapter_gs_024);
    }

    /**
     * Each view is found under v, then filled in the order of the numbered steps: brand, prefixed
     * title, ad text, discount and list price, S-Deal marker, displayed price, and up to three
     * tags.
     */
    private void setProduct(View v, ProductSummary productSummary) {

        TextView text_gs_text_brand = (TextView) v.findViewById(R.id.text_gs_text_brand);
        TextView text_gs_text_product = (TextView) v.findViewById(R.id.text_gs_text_product);
        TextView text_gs_text_info = (TextView) v.findViewById(R.id.text_gs_text_info);

        TextView text_gs_text_percent = (TextView) v.findViewById(R.id.text_gs_text_percent);
        TextView text_gs_text_percent_character = (TextView) v.findViewById(R.id.text_gs_text_percent_character);

        TextView text_gs_text_price = (TextView) v.findViewById(R.id.text_gs_text_price);
        TextView text_gs_text_price_character = (TextView) v.findViewById(R.id.text_gs_text_price_character);
        TextView text_gs_text_cost_price = (TextView) v.findViewById(R.id.text_gs_text_cost_price);
        TextView text_gs_text_cost_price_character = (TextView) v.findViewById(R.id.text_gs_text_cost_price_character);

        TextView text_gs_tag_1 = (TextView) v.findViewById(R.id.text_gs_tag_1);
        TextView text_gs_tag_2 = (TextView) v.findViewById(R.id.text_gs_tag_2);
        TextView text_gs_tag_3 = (TextView) v.findViewById(R.id.text_gs_tag_3);

        //1. 브랜드명
        text_gs_text_brand.setText(productSummary.brandNm);
        //2. 타이틀(카테고리+상품명)
        Utils.setPrefix(text_gs_text_product, productSummary.decoWord, productSummary.prdNm);
        //3. 광고문구
        Utils.checkAdvrtStmt(text_gs_text_info, productSummary.advrtStmt, 0);

        //4. 할인율(퍼센트 + 정가)
        int discountPercent = Utils.checkDiscountRate(productSummary.dscRt);

        //할인율(0) 또는 판매가(0)이면 안보여주기
        if (discountPercent == 0 || productSummary.selPrc == 0) {
            // For example, a discount rate that resolves to 0 with selPrc 12000 takes this branch,
            // and the displayed price further down still shows 12000.
            text_gs_text_percent.setVisibility(View.GONE);
            text_gs_text_percent_character.setVisibility(View.GONE);
            text_gs_text_cost_price.setVisibility(View.GONE);//원가
            text_gs_text_cost_price_character.setVisibility(View.GONE);//원단위
        } else {
            // The list price text is set before the strike-through is applied to that same view.
            text_gs_text_cost_price.setText(Utils.priceSetting(productSummary.normPrc));//원가
            text_gs_text_percent.setText(String.valueOf(discountPercent));//퍼센트(%)
            Utils.setStrikeLineText(text_gs_text_cost_price); //정가 라인처리
        }

        //5. S-Deal
        Utils.checkSDeal(text_gs_text_price_character, productSummary.prdTypCd);

        //6. 판매가
        if (productSummary.selPrc == 0) {
            // When selPrc is 0 the list price is shown as the selling price, the same case in
            // which the discount views were hidden above.
            text_gs_text_price.setText(Utils.priceSetting(productSummary.normPrc));//판매가(정가)
        } else {
            text_gs_text_price.setText(Utils.priceSetting(productSummary.selPrc));//판매가(판매가)
        }

        //7. tag 3개
        Utils.checkFlagGone(text_gs_tag_1, text_gs_tag_2, text_gs_tag_3, productSummary.flag);
    }
}
