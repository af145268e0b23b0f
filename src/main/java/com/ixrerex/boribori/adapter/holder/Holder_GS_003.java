/*
 * Shows a corner of recently viewed products as a vertical stack of product rows that are inflated
 * on demand. bind collects up to fifteen product references from the model's recent list and
 * passes them to the main view model, then observes the result with the model's lifecycle owner.
 * When a finished response arrives, addView inflates one row per returned product and appends it
 * to the container. A per-holder generation counter ties each observer to the bind that created
 * it, so results that belong to an older bind are ignored. Clicking a row opens the product page
 * and logs an analytics event built from the corner's five description strings.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.RecentProductResponse;
import com.ixrerex.boribori.data.api.body.RecentProduct;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.data.model.ProductDTO;
import com.ixrerex.boribori.data.model.SearchProduct;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_GS_003  extends BaseViewHolder<CornerListModel> {
    private View layout_item_header;
    private LinearLayout layout_holder_gs_001_container;
    /**
     * Set to the data of the most recent finished response that the current bind's observer
     * accepted.
     */
    private RecentProductResponse productResponse = null;
    /**
     * Incremented on every bind; each observer captures the value from its own bind and compares
     * it with this field, so only the newest bind's callback adds rows.
     */
    private int bindGeneration = 0;
    public Holder_GS_003(View itemView) {
        super(itemView);
        layout_holder_gs_001_container = itemView.findViewById(R.id.layout_gs_001_container);
        layout_item_header = itemView.findViewById(R.id.include);

    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper pref, int position, int totalPosition, String pageName) {
        final int generation = ++bindGeneration;
        BaseHeader mBaseHeader = new BaseHeader(itemView, item, pref);
        // Header padding is applied only while the header is showing; a GONE header is left
        // untouched.
        if(layout_item_header.getVisibility()!=View.GONE){
            Utils.setHeaderPaddingNoBottom(itemView.getContext(),layout_item_header);
        }
        LayoutInflater inflater = (LayoutInflater)itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater != null){
            // Views are cleared before the asynchronous load starts, so a recycled holder never
            // shows rows from a previous bind. Each bind registers a new observer, though, and
            // only the one from the latest bind appends rows when it fires.
            layout_holder_gs_001_container.removeAllViews();
            ArrayList<String> cornerDescList = new ArrayList<>();
            // If the corner list is null, the exception is recorded and this list stays shorter
            // than five; the click handler's own try then catches the index error, so that click
            // skips logging instead of crashing.
            try{
                cornerDescList.add(item.cornerList.cornerDesc1);
                cornerDescList.add(item.cornerList.cornerDesc2);
                cornerDescList.add(item.cornerList.cornerDesc3);
                cornerDescList.add(item.cornerList.cornerDesc4);
                cornerDescList.add(item.cornerList.cornerDesc5);
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_GS_003 cornerDescList Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            ArrayList<RecentProduct.PrdInfo> indexArray = new ArrayList<>();
            for (int i = 0; i < item.getRecentProduct().size(); i++) {
                // The check runs before each add, so at most 15 entries are collected: when the
                // loop reaches a 16th item the size is already 15 and the loop breaks.
                if (indexArray.size() > 14) break;
                SearchProduct searchProduct =  item.getRecentProduct().get(i);
                indexArray.add(new RecentProduct.PrdInfo(searchProduct.getSearchProduct(), searchProduct.getPrdTypCd()));
            }

            item.getMainViewModel().recentViewProductArray2(indexArray).observe(item.getLifecycleOwner(), response -> {
                if (generation != bindGeneration) return;
                switch (response.status) {
                    // Products are appended in response order, and index counts from 0 so the
                    // click log can label each row by position.
                    case 90: // finished loading
                        if (response.data != null) {
                            int index = 0;
                            productResponse = response.data;
                            for (ProductDTO product : productResponse.data.product) {
                                addView(inflater, layout_holder_gs_001_container, product, cornerDescList, pref, index, pageName);
                                index++;
                            }
                        }
                        break;
                    case 92: // error
                        Logger.i("error = " + response.message);
                        break;
                    default:
                        break;
                }
            });
        }
    }
    /**
     * Inflates one row with attachToRoot false, so the row is added to the container only by the
     * final addView, after every field and the click handler are set.
     */
    private void addView(LayoutInflater inflater, LinearLayout container, ProductDTO product,  ArrayList<String> cornerDescList, PreferenceHelper pref, int index, String pageName){
        View productLayout = inflater.inflate(R.layout.product_gs_001, layout_holder_gs_001_container,false);
        ImageView productImage = productLayout.findViewById(R.id.image_gs_001_product);
        View cornerImage = productLayout.findViewById(R.id.cover_image_gs_001_product);
        TextView brandTitle = productLayout.findViewById(R.id.text_gs_001_brand);
        TextView productTitle = productLayout.findViewById(R.id.text_gs_001_product);
        TextView discountRatePercent = productLayout.findViewById(R.id.text_gs_001_percent);
        TextView discountRatePercentText = productLayout.findViewById(R.id.text_gs_001_percent_character);
        TextView productPrice = productLayout.findViewById(R.id.text_gs_001_price);
        TextView productPriceText = productLayout.findViewById(R.id.text_gs_001_price_character);
        TextView productCostPrice = productLayout.findViewById(R.id.text_gs_001_cost_price);
        TextView productCostPriceText = productLayout.findViewById(R.id.text_gs_001_cost_price_character);

        brandTitle.setText(product.brandMainNmKr);
        // The product name is parsed as HTML, so markup in prdNm renders as styled text instead of
        // literal tags.
        productTitle.setText(Html.fromHtml(product.prdNm));

        int dscRt = Utils.checkDiscountRate(product.productPrice.dscRt);
        // The discount rate and the struck-through original price appear only when both the rate
        // and the sale price are non-zero; for example, a rate of 0 or a selPrc of 0 hides them.
        // Each row is freshly inflated, so the else branch needs no reset to VISIBLE.
        if(dscRt == 0 || product.productPrice.selPrc == 0){
            discountRatePercent.setVisibility(View.GONE);
            discountRatePercentText.setVisibility(View.GONE);
            productCostPrice.setVisibility(View.INVISIBLE);
            productCostPriceText.setVisibility(View.INVISIBLE);
        }else{
            productCostPrice.setText(Utils.priceSetting(product.productPrice.normPrc));
            discountRatePercent.setText(String.valueOf(dscRt));
            Utils.setStrikeLineText(productCostPrice);
        }

        Utils.checkSDeal(productPriceText, product.prdTypCd);

        // A sale price of 0 falls back to the normal price, so the price field always shows a
        // figure.
        if (product.productPrice.selPrc == 0)
            productPrice.setText(Utils.priceSetting(product.productPrice.normPrc));
        else
            productPrice.setText(Utils.priceSetting(product.productPrice.selPrc));

        // Without an image URL the image is neither resized nor loaded, and the layout's default
        // image stays in place.
        if(product.productImage.basicExtUrl != null){
            ResolutionUtils.resizeImage(ResolutionUtils.GS_001_WIDTH,ResolutionUtils.GS_001_HEIGHT, productImage, cornerImage );
            Utils.setImageURL(itemView.getContext(), productImage, product.productImage.basicExtUrl, true);
        }
        productLayout.setOnClickListener(v->{
            Utils.startWebView(itemView.getContext(), product.prdDtlUrl,pageName, product.productImage.basicExtUrl, product.prdTypCd, true);
            String itemIndex;
            // Builds a two-digit, 1-based position label for the log: index 0 gives "01", index 8
            // gives "09", and index 9 gives "10".
            if(index < 9){
                itemIndex = "0"+(index+1);
            }else{
                itemIndex = ""+(index+1);
            }
            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(), pageName, cornerDescList.get(0), cornerDescList.get(1), cornerDescList.get(2)+"_"+itemIndex, cornerDescList.get(3), cornerDescList.get(4), pref);
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_GS_003 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        container.addView(productLayout);
    }
}
