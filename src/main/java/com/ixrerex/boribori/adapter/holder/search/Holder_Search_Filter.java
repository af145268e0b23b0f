/*
 * Binds the header of the search results list. It shows the brand filter label, the formatted
 * result count and the sort spinner position, all read from the SearchResponse, and it shows an
 * empty-result panel when the count is zero. The brand text and its icon both open the brand
 * selection dialog, which reports back through OnBrandSelectListener. The sort icon opens the
 * spinner, and a spinner selection goes to the OnItemSelectedListener passed in by the adapter.
 * Brand and sort taps are also logged with DataStoryUtils.
 */
package com.ixrerex.boribori.adapter.holder.search;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.SearchResponse;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.BrandInfo;
import com.ixrerex.boribori.data.model.ProductModel;
import com.ixrerex.boribori.listener.OnBrandSelectListener;
import com.ixrerex.boribori.ui.dialog.DialogHelper;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

public class Holder_Search_Filter extends BaseViewHolder<ProductModel<SearchResponse>> {

    private TextView text_product_brand_all;
    private ImageView image_product_brand_all;
    private Spinner spinner_product_search;

    private LinearLayout layout_product_search_empty;
    private TextView text_product_search_init;

    private TextView text_product_total_count;
    private ImageView image_filter_sort;

    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private OnBrandSelectListener onBrandSelectListener;

    public Holder_Search_Filter(View itemView,
                                AdapterView.OnItemSelectedListener onItemSelectedListener, OnBrandSelectListener onBrandSelectListener) {
        super(itemView);
        text_product_brand_all = itemView.findViewById(R.id.text_product_brand_all);
        text_product_total_count = itemView.findViewById(R.id.text_product_total_count);

        image_product_brand_all = itemView.findViewById(R.id.image_product_brand_all);
        spinner_product_search = itemView.findViewById(R.id.spinner_product_search);

        layout_product_search_empty = itemView.findViewById(R.id.layout_product_search_empty);
        text_product_search_init = itemView.findViewById(R.id.text_product_search_init);

        image_filter_sort = itemView.findViewById(R.id.image_filter_sort);

        this.onItemSelectedListener = onItemSelectedListener;
        this.onBrandSelectListener = onBrandSelectListener;
    }


    @Override
    public void bind(ProductModel<SearchResponse> data, PreferenceHelper preferenceHelper, int position, int subPosition, String tagId) {
        if (data.getProduct() != null) {
            // Reads the document set of the first collection only, so the response must hold at
            // least one collection.
            SearchResponse.DocumentSet documentSet =
                    data.getProduct().data.searchQueryResult.collection.get(0).documentSet;

            BrandInfo brandInfo = data.getProduct().data.getBrandInfo();
            setBrandSelect(brandInfo);

            // The count is formatted with the same helper the product cells use for prices.
            text_product_total_count.setText(Utils.priceSetting(documentSet.totalCount));

            int sortSeq = data.getProduct().data.sortSeq;

            // A sortSeq of 7 selects spinner position 0; any other value is used directly as the
            // spinner index.
            if (sortSeq == 7) {
                sortSeq = 0;
            }
            spinner_product_search.setSelection(sortSeq);

            if (documentSet.totalCount == 0) {
                layout_product_search_empty.setVisibility(View.VISIBLE);

                // With no results, the reset link sends an empty BrandInfo to the brand listener,
                // so the brand filter is cleared.
                text_product_search_init.setOnClickListener(view -> {
                    onBrandSelectListener.onBrandSelect(new BrandInfo());
                });
            } else {
                layout_product_search_empty.setVisibility(View.GONE);
            }
            // The holder's context must be an AppCompatActivity, or this cast throws.
            FragmentManager fm = ((AppCompatActivity) itemView.getContext()).getSupportFragmentManager();

            // One listener is shared by the brand text and its icon, so both open the same dialog
            // with the current BrandInfo and log the same "brand" event.
            View.OnClickListener toggleClickListener = view -> {
                DialogHelper.showBrandSelectDialog(fm, brandInfo, onBrandSelectListener);
                DataStoryUtils.loggingDataStory(itemView.getContext(),
                        "BRMHM", "main", "items", "brand",
                        "", "", preferenceHelper);
            };

            text_product_brand_all.setOnClickListener(toggleClickListener);
            image_product_brand_all.setOnClickListener(toggleClickListener);
        }

        // Wired outside the null check, so the spinner and sort icon get their listeners even when
        // the bound model has no product.
        spinner_product_search.setOnItemSelectedListener(onItemSelectedListener);
        spinner_product_search.setOnTouchListener((view, motionEvent) -> {

            // Logs a "sort" event under the caller's tagId on finger release, then calls
            // performClick for accessibility; returning false leaves the spinner's own touch
            // handling to open the dropdown.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                DataStoryUtils.loggingDataStory(itemView.getContext(),
                        tagId, "main", "items", "sort",
                        "", "", preferenceHelper);
                view.performClick();
            }
            return false;
        });

        image_filter_sort.setOnClickListener(view -> {
            spinner_product_search.performClick();
        });

    }

    /**
     * An empty brand_name shows the brand_all string; one name is shown as is; for "A,B,C" the
     * split gives three parts and the label becomes "A외 2개".
     */
    private void setBrandSelect(BrandInfo brandInfo) {
        String brandText = brandInfo.brand_name;
        if (brandText.isEmpty()) {
            text_product_brand_all.setText(itemView.getContext().getString(R.string.brand_all));
        } else {
            String[] array = brandText.split(",");
            int brandLength = array.length;

            if (brandLength == 1) {
                text_product_brand_all.setText(brandText);
            } else {
                text_product_brand_all.setText(String.format("%s외 %d개", array[0], brandLength - 1));
            }
        }
    }
}
