/*
 * Binds one grid row of search results that holds up to two products side by side, each drawn into
 * one of two included cell layouts. The model carries the product list and the list index of the
 * row's first product. setItemList sizes the cell's image frame, fills brand, name, discount,
 * price and flag tags, and wires the wish and detail clicks. An empty second cell is sized but
 * left invisible so that the first keeps its width.
 */
package com.ixrerex.boribori.adapter.holder.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.SearchResponse;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.ProductDTO;
import com.ixrerex.boribori.data.model.ProductModel;
import com.ixrerex.boribori.listener.OnWishListener;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Holder_Search_Product extends BaseViewHolder<ProductModel<ArrayList<SearchResponse.Document>>> {

    private OnWishListener onWishListener;

    private View include_search_list_1;
    private View include_search_list_2;

    public Holder_Search_Product(View itemView,
                                 OnWishListener onItemClickListener) {
        super(itemView);
        include_search_list_1 = itemView.findViewById(R.id.include_search_list_1);
        include_search_list_2 = itemView.findViewById(R.id.include_search_list_2);

        this.onWishListener = onItemClickListener;
    }

    @Override
    public void bind(ProductModel<ArrayList<SearchResponse.Document>> data, PreferenceHelper preferenceHelper, int position, int subPosition, String tagId) {

        if (data.getProduct() != null) {

            // List index of the row's first product; the second product of the row uses
            // productIndex + 1.
            int productIndex = data.getPosition();
            ArrayList<SearchResponse.Document> productList = data.getProduct();
            // Only list sizes 0, 1 and 2 are handled, matching the two cells of the row.
            switch (productList.size()) {
                case 0:
                    include_search_list_1.setVisibility(View.GONE);
                    include_search_list_2.setVisibility(View.GONE);
                    break;
                case 1:
                    setItemList(productList.get(0), include_search_list_1, preferenceHelper, productIndex, tagId);
                    // Passing null still runs the image resize before setItemList returns;
                    // INVISIBLE then keeps the cell's space so the single product stays at half
                    // width.
                    setItemList(null, include_search_list_2, preferenceHelper, productIndex, tagId);
                    include_search_list_2.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    setItemList(productList.get(0), include_search_list_1, preferenceHelper, productIndex, tagId);
                    setItemList(productList.get(1), include_search_list_2, preferenceHelper, productIndex + 1, tagId);
                    break;
            }
        }
    }

    /**
     * The index arrives as productSize; the returned early path for a null document leaves every
     * text field untouched.
     */
    private void setItemList(SearchResponse.Document data, View view, PreferenceHelper preferenceHelper, int productSize, String tagId) {

        FrameLayout frame_search_list_product = view.findViewById(R.id.frame_search_list_product);
        ImageView image_search_list_product = view.findViewById(R.id.image_search_list_product);
        ImageView image_search_list_wish = view.findViewById(R.id.image_search_list_wish);

        TextView text_search_list_brand = view.findViewById(R.id.text_search_list_brand);
        TextView text_search_list_product = view.findViewById(R.id.text_search_list_product);

        TextView text_search_list_percent = view.findViewById(R.id.text_search_list_percent);
        TextView text_search_list_percent_character = view.findViewById(R.id.text_search_list_percent_character);

        TextView text_search_list_cost_price = view.findViewById(R.id.text_search_list_cost_price);
        TextView text_search_list_cost_price_character = view.findViewById(R.id.text_search_list_cost_price_character);

        TextView text_search_list_price = view.findViewById(R.id.text_search_list_price);
        TextView text_search_list_price_character = view.findViewById(R.id.text_search_list_price_character);

        TextView text_search_list_tag_1 = view.findViewById(R.id.text_search_list_tag_1);
        TextView text_search_list_tag_2 = view.findViewById(R.id.text_search_list_tag_2);
        TextView text_search_list_tag_3 = view.findViewById(R.id.text_search_list_tag_3);

        // Runs before the null check so that an empty cell gets the same image size as a filled
        // one.
        ResolutionUtils.resizeImage(
                ResolutionUtils.IMAGE_TYPE_320_WIDTH,
                ResolutionUtils.IMAGE_TYPE_320_HEIGHT,
                image_search_list_product,
                frame_search_list_product);



        if (data == null) {
            return;
        }

        SearchResponse.Field field = data.field;
        Utils.setImageURL(view.getContext(), image_search_list_product, data.field.basicExtUrl, true);

        text_search_list_brand.setText(field.brand_nm);
        Utils.setPrefix(text_search_list_product, field.deco_word, field.prd_nm);

        int totalPercent = Utils.checkDiscountRate(field.tot_rate_app);

        // The discount is hidden when the rate is zero or there is no discounted price; the
        // percent views become GONE while the struck cost price becomes INVISIBLE so that the
        // price line keeps its height.
        if (totalPercent == 0 || field.dc_prc_app == 0) {
            text_search_list_percent.setVisibility(View.GONE);
            text_search_list_percent_character.setVisibility(View.GONE);
            text_search_list_cost_price.setVisibility(View.INVISIBLE);
            text_search_list_cost_price_character.setVisibility(View.INVISIBLE);

        } else {
            text_search_list_percent.setText(String.valueOf(totalPercent));
            Utils.setStrikeLineText(text_search_list_cost_price);


            text_search_list_percent.setVisibility(View.VISIBLE);
            text_search_list_percent_character.setVisibility(View.VISIBLE);
            text_search_list_cost_price.setVisibility(View.VISIBLE);
            text_search_list_cost_price_character.setVisibility(View.VISIBLE);

        }


        Utils.checkSDealSearch(text_search_list_price_character, field.prd_type);

        // A dc_prc_app of zero falls back to sel_prc; with sel_prc 20000 and dc_prc_app 15000 the
        // price reads 15000 and the struck cost price reads 20000.
        if (field.dc_prc_app == 0) {
            text_search_list_price.setText(Utils.priceSetting(field.sel_prc));
        } else {
            text_search_list_price.setText(Utils.priceSetting(field.dc_prc_app));
        }

        // The cost price always shows sel_prc, but it is visible only in the discount branch
        // above.
        text_search_list_cost_price.setText(Utils.priceSetting(field.sel_prc));
        image_search_list_wish.setOnClickListener(view1 -> {
            // The wish tap passes the product number to the listener.
            onWishListener.onItemWish(field.prd_no);
        });

        // The detail tap opens a web view and logs a "productlist" event only when a detail URL is
        // present.
        if (data.field.prdDtlUrl != null) {
            view.setOnClickListener(view1 -> {
                Utils.startWebView(view.getContext(), data.field.prdDtlUrl, tagId, data.field.basicExtUrl,  field.prd_type, true);
                DataStoryUtils.loggingDataStory(view.getContext(),
                        tagId, "main", "items", "productlist",
                        "", "", preferenceHelper);
            });
        }

        // Restores a cell hidden or made invisible by an earlier bind of this recycled holder.
        view.setVisibility(View.VISIBLE);

        List<ProductDTO.Flag> tag = new ArrayList<>();
        // icn_nm is split on "@", so "A@B" gives two flags, and checkFlag fills the three tag
        // views from that list.
        if (data.field.icn_nm != null && !data.field.icn_nm.isEmpty()) {
            for (String s : data.field.icn_nm.split("@")) {
                tag.add(new ProductDTO.Flag(s));
            }
        }

        Utils.checkFlag(text_search_list_tag_1, text_search_list_tag_2, text_search_list_tag_3, tag);


    }
}
