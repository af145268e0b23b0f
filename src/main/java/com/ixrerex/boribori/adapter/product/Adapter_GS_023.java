/*
 * Binds rows of deals, each a DetailList holding a ProductSummary and its list of deal images.
 * onBindViewHolder chooses an image mode by image count. Two or more images go into an
 * auto-scrolling, cycling pager wrapped in InfinitePagerAdapter with a page indicator; one goes
 * straight into a single ImageView; none leaves that ImageView blank. It then fills brand, name,
 * discount, prices and tags, and sets a row click that opens the detail web view and logs a corner
 * event. Because holders are recycled, each branch sets the visibility of the views it shows or
 * hides. The holder keeps its page listener so that the next bind can remove it.
 */
package com.ixrerex.boribori.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.common.InfinitePagerAdapter;
import com.ixrerex.boribori.data.api.model.DealPrdImgListDTO;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.ui.common.ViewPagerIndicatorView;
import com.ixrerex.boribori.ui.common.scroll.AutoScrollViewPager;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Adapter_GS_023 extends RecyclerView.Adapter<Adapter_GS_023.ViewHolder> {
    /**
     * Each entry needs a non-null productSummary and dealPrdImgList; either being null throws
     * during bind.
     */
    private ArrayList<DetailList> items;
    private ArrayList<String> mCornerDescList;
    private PreferenceHelper mPreferenceUtils;
    private int mTabPosition;
    private String mDynamicPageCode;
    /**
     * Replaced on every bind with two or more images, so it refers only to the inner adapter of
     * the row bound most recently.
     */
    private Adapter_GS_023_Product pagerAdapter;

    private ArrayList<ProductSummary> productSummaryItems;
    private ArrayList<DealPrdImgListDTO> dealPrdImgListList;
    private String mCornerDesc;

    public Adapter_GS_023(ArrayList<DetailList> items, ArrayList<String> mCornerDescList, PreferenceHelper mPreferenceUtils, int mTabPosition, String mDynamicPageCode) {
        this.items = items;
        this.mCornerDescList = mCornerDescList;
        this.mPreferenceUtils = mPreferenceUtils;
        this.mTabPosition = mTabPosition;
        this.mDynamicPageCode = mDynamicPageCode;
    }

    @NonNull
    @Override
    public Adapter_GS_023.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_gs_023, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_GS_023.ViewHolder holder, int position0) {
        // Captured by the row click listener, which is rebuilt on each bind, so the logged
        // sequence uses the position at bind time.
        final int position = position0;
        Context mContext = holder.itemView.getContext();

        ProductSummary productSummary = items.get(position).productSummary;
        ArrayList<DealPrdImgListDTO> dealPrdImgList = items.get(position).dealPrdImgList;

        // Copies the images into a new list so the inner pager adapter gets its own list rather
        // than the model's.
        ArrayList<DealPrdImgListDTO> dealPrdImgListList = new ArrayList<>();
        for (DealPrdImgListDTO dealPrdImgListData : dealPrdImgList) {
            dealPrdImgListList.add(dealPrdImgListData);
        }
        // Pager mode: each bind builds a new inner adapter, wraps it for endless paging and
        // restarts auto-scroll on this holder's pager.
        if (dealPrdImgListList.size() >= 2) {
            // One-element array so the anonymous page listener can read the image count.
            final int[] count = {dealPrdImgListList.size()};
            holder.gs_023_pager_product.setVisibility(View.VISIBLE);
            holder.gs_023_indicator.setVisibility(View.VISIBLE);
            holder.gs_023_pager_single_product.setVisibility(View.GONE);
            pagerAdapter = new Adapter_GS_023_Product(mContext, dealPrdImgListList, mCornerDescList, mPreferenceUtils, position, mDynamicPageCode, productSummary.prdDtlUrl);
            InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(pagerAdapter);
            holder.gs_023_pager_product.setAdapter(infinitePagerAdapter);
            holder.gs_023_pager_product.setCycle(true);
            // Cycling is on and auto-scroll starts at once with an interval of 5000.
            holder.gs_023_pager_product.setInterval(5000);
            holder.gs_023_pager_product.startAutoScroll();

            if(count[0] == 1) {
                holder.gs_023_indicator.setVisibility(View.GONE);
            } else {
                // getDimension returns pixels as a float; the cast truncates it for the
                // indicator's size argument.
                holder.gs_023_indicator.init(count[0], R.drawable.bori_off, R.drawable.bori_on, (int) mContext.getResources().getDimension(R.dimen.width_20));
                holder.gs_023_indicator.setSelection(0);
                // Starts on item count, which maps back to image 0 through the modulo in
                // onPageSelected: with 3 images, item 3 gives 3 % 3 = 0, matching setSelection(0)
                // above.
                holder.gs_023_pager_product.setCurrentItem(count[0]);
                // A listener is added on every bind, replacing the one a recycled holder added
                // before.
                if (holder.gs_023_page_listener != null) {
                    holder.gs_023_pager_product.removeOnPageChangeListener(holder.gs_023_page_listener);
                }
                holder.gs_023_page_listener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Ignores the callback argument and reduces the pager's current item by
                        // the image count, e.g. item 7 with 3 images selects dot 1.
                        int pagerCurrentPos = (holder.gs_023_pager_product.getCurrentItem()) % count[0];
                        holder.gs_023_indicator.setSelection(pagerCurrentPos);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
                holder.gs_023_pager_product.addOnPageChangeListener(holder.gs_023_page_listener);
            }
        } else if (dealPrdImgListList.size() == 1) {
            // 이미지 1장만 노출될 때
            holder.gs_023_pager_product.setVisibility(View.GONE);
            // Views hidden here are made visible again in the multi-image branch.
            holder.gs_023_indicator.setVisibility(View.GONE);
            holder.gs_023_pager_single_product.setVisibility(View.VISIBLE);
            // Loads the one image straight into the ImageView; no inner adapter is created for
            // this row.
            Utils.setImageURL(mContext, holder.gs_023_pager_single_product, dealPrdImgListList.get(0).imageUrl,true);

        }else{
            // 빈 배열로 들어온 경우
            holder.gs_023_pager_product.setVisibility(View.GONE);
            holder.gs_023_indicator.setVisibility(View.GONE);
            // An empty list shows the single image view with any image it held before cleared.
            holder.gs_023_pager_single_product.setImageDrawable(null);
            holder.gs_023_pager_single_product.setVisibility(View.VISIBLE);
        }

        holder.gs_023_tv_brand.setText(productSummary.brandNm);
        Utils.setPrefix(holder.gs_023_tv_product, productSummary.decoWord, productSummary.prdNm);

        int discountRate = Utils.checkDiscountRate(productSummary.dscRt);
        // Percent views use GONE but the cost price uses INVISIBLE, so it keeps its space and the
        // price line stays in place between rows with and without a discount. The else branch
        // restores VISIBLE, which a recycled holder needs after showing a no-discount row.
        if (discountRate == 0 || productSummary.selPrc == 0) {
            // 할인율이 없는 경우 ==> 할인율 gone, 원가 gone(공백)
            holder.gs_023_tv_percent.setVisibility(View.GONE);
            holder.gs_023_tv_percent_character.setVisibility(View.GONE);
            holder.gs_023_tv_cost_price.setVisibility(View.INVISIBLE);
            holder.gs_023_tv_cost_price_character.setVisibility(View.INVISIBLE);
        } else {
            // 할인율이 있는 경우 ==> 할인율 표시, 원가 표시
            holder.gs_023_tv_percent.setVisibility(View.VISIBLE);
            holder.gs_023_tv_percent_character.setVisibility(View.VISIBLE);
            holder.gs_023_tv_cost_price.setVisibility(View.VISIBLE);
            holder.gs_023_tv_cost_price_character.setVisibility(View.VISIBLE);
            holder.gs_023_tv_percent.setText(String.valueOf(discountRate));
            Utils.setStrikeLineText(holder.gs_023_tv_cost_price);
            // The strike style is applied before the text is set; the struck value is normPrc.
            holder.gs_023_tv_cost_price.setText(Utils.priceSetting(productSummary.normPrc));
        }

        Utils.checkSDeal(holder.gs_023_tv_price_character, productSummary.prdTypCd);
        if (productSummary.selPrc == 0) {
            //판매가가 없는 경우 ==> 정가를 판매가로
            holder.gs_023_tv_price.setText(Utils.priceSetting(productSummary.normPrc));
        } else {
            holder.gs_023_tv_price.setText(Utils.priceSetting(productSummary.selPrc));
        }

        // Replaces any listener from a previous bind; passes the basic image URL, the product type
        // code and true to startWebView.
        holder.itemView.setOnClickListener(v -> {
            Utils.startWebView(mContext, productSummary.prdDtlUrl, mDynamicPageCode, productSummary.basicExtUrl, productSummary.prdTypCd, true);

            // Zero-padded 1-based sequence, e.g. row 0 gives "01" and row 11 gives "12"; a short
            // mCornerDescList throws inside the try and is only reported.
            String cornerSeq = position < 9 ? "0" + (position + 1) : "" + (position + 1);
            try {
                DataStoryUtils.loggingDataStory(mContext, mDynamicPageCode, mCornerDescList.get(0), mCornerDescList.get(1), mCornerDescList.get(2) + "_" + cornerSeq,
                        mCornerDescList.get(3), mCornerDescList.get(4), mPreferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Adapter_GS_023 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        Utils.checkFlagGone(holder.gs_023_tv_tag_1, holder.gs_023_tv_tag_2, holder.gs_023_tv_tag_3, productSummary.flag);
    }

    @Override
    public int getItemCount() {
        // One row per DetailList entry.
        return items.size();
    }


    /**
     * Looks up the row views once per holder; the pager and the single image view are switched by
     * visibility in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView gs_023_image_product;
        View gs_023_view_product_cover;
        TextView gs_023_tv_brand;
        TextView gs_023_tv_product;
        TextView gs_023_tv_percent;
        TextView gs_023_tv_percent_character;
        TextView gs_023_tv_price;
        TextView gs_023_tv_price_character;
        TextView gs_023_tv_cost_price;
        TextView gs_023_tv_cost_price_character;
        TextView gs_023_tv_tag_1;
        TextView gs_023_tv_tag_2;
        TextView gs_023_tv_tag_3;
        AutoScrollViewPager gs_023_pager_product;
        ViewPagerIndicatorView gs_023_indicator;
        ConstraintLayout gs_023_layout_parent;
        ImageView gs_023_pager_single_product;
        /**
         * The listener the last bind added to the pager, kept so the next bind of this holder can
         * remove it before adding its own.
         */
        ViewPager.OnPageChangeListener gs_023_page_listener;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            gs_023_tv_brand = itemView.findViewById(R.id.gs_023_tv_brand);
            gs_023_tv_product = itemView.findViewById(R.id.gs_023_tv_product);
            gs_023_tv_percent = itemView.findViewById(R.id.gs_023_tv_percent);
            gs_023_tv_percent_character = itemView.findViewById(R.id.gs_023_tv_percent_character);
            gs_023_tv_price = itemView.findViewById(R.id.gs_023_tv_price);
            gs_023_tv_price_character = itemView.findViewById(R.id.gs_023_tv_price_character);
            gs_023_tv_cost_price = itemView.findViewById(R.id.gs_023_tv_cost_price);
            gs_023_tv_cost_price_character = itemView.findViewById(R.id.gs_023_tv_cost_price_character);
            gs_023_tv_tag_1 = itemView.findViewById(R.id.gs_023_tv_tag_1);
            gs_023_tv_tag_2 = itemView.findViewById(R.id.gs_023_tv_tag_2);
            gs_023_tv_tag_3 = itemView.findViewById(R.id.gs_023_tv_tag_3);
            gs_023_pager_product = itemView.findViewById(R.id.gs_023_pager_product);
            gs_023_indicator = itemView.findViewById(R.id.gs_023_indicator);
            gs_023_layout_parent = itemView.findViewById(R.id.gs_023_layout_parent);
            gs_023_pager_single_product = itemView.findViewById(R.id.gs_023_pager_single_product);
        }
    }
}
