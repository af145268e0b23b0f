/*
 * bind runs in a set order: header and descriptions first, then an early return for data already
 * shown, then up to 10 summaries wrapped in InfinitePagerAdapter, the indicator, a page listener
 * and a random starting page. The fields boundData, adapter and pageChangeListener carry state
 * between binds. The listener is swapped on every rebuild because it captures that rebuild's
 * product count.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.common.InfinitePagerAdapter;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_GS_008;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.common.ViewPagerIndicatorView;
import com.ixrerex.boribori.ui.common.scroll.AutoScrollViewPager;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.Random;

/**
 * Shows up to 10 products in an auto-scrolling, endlessly wrapping pager with a page indicator.
 * The pager is built on the first bind and rebuilt when the holder is bound to different data.
 */
public class Holder_GS_008 extends BaseViewHolder<CornerListModel> {

    private AutoScrollViewPager pager_gs_008;
    private ViewPagerIndicatorView indicator_gs_008;
    private Adapter_GS_008 adapter;
    private View layout_item_header;
    private CornerListModel boundData;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public Holder_GS_008(View itemView) {
        super(itemView);

        pager_gs_008 = itemView.findViewById(R.id.pager_gs_008);
        indicator_gs_008 = itemView.findViewById(R.id.indicator_gs_008);

        // Each page is inset 45dp on both sides, and with clipToPadding off the neighbouring pages
        // show in that padding. The -5dp margin draws adjacent pages 5dp into each other.
        int padding = Utils.dpToPx(45);
        int pad = Utils.dpToPx(-5);
        pager_gs_008.setClipToPadding(false);
        pager_gs_008.setPadding(padding, 0, padding, 0);
        pager_gs_008.setPageMargin(pad);

        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel data, PreferenceHelper preferenceHelper, int sectionSize, int linkTypCd, String srcKeyword) {
        new BaseHeader(itemView, data, preferenceHelper);

        // A GONE header gets no padding, while a VISIBLE or INVISIBLE one does.
        if(layout_item_header.getVisibility()!=View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        // Descriptions are read on every bind, even one that returns early below. When the pager
        // is not rebuilt, the result is discarded.
        ArrayList<String> cornerDescList = new ArrayList<>();

        try {
            cornerDescList.add(data.cornerList.cornerDesc1);
            cornerDescList.add(data.cornerList.cornerDesc2);
            cornerDescList.add(data.cornerList.cornerDesc3);
            cornerDescList.add(data.cornerList.cornerDesc4);
            cornerDescList.add(data.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_008 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Once an adapter exists, later binds with the same data refresh only the header and
        // descriptions, and the pages are kept.
        if(adapter!=null && boundData==data) {
            return;
        }
        // The check above compares references, so an equal but distinct CornerListModel still
        // rebuilds the pager.
        boundData = data;

        ArrayList<ProductSummary> productSummaryList = new ArrayList<>();

        // At most 10 summaries are kept, and continue skips later details without leaving the
        // loop.
        for (DetailList detailList : data.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            if(productSummaryList.size()>=10) continue;
            productSummaryList.add(detailList.productSummary);
        }

        adapter = new Adapter_GS_008(itemView.getContext(), productSummaryList, cornerDescList, preferenceHelper, sectionSize, srcKeyword);
        // The product adapter is wrapped so pages repeat. The listener below maps pager positions
        // back to products with % size.
        InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(adapter);

        pager_gs_008.setAdapter(infinitePagerAdapter);
        pager_gs_008.setInterval(5000);

        final int size = productSummaryList.size();

        // The old listener captured the previous rebuild's size, so it is removed before a new one
        // is added. Otherwise stale listeners would keep moving the indicator with the old count.
        if(pageChangeListener!=null) {
            pager_gs_008.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }

        // With a single product, the indicator is hidden and no listener is attached.
        if(size==1) {
            indicator_gs_008.setVisibility(View.GONE);
        } else {
            indicator_gs_008.setVisibility(View.VISIBLE);
            indicator_gs_008.init(size, R.drawable.bori_off, R.drawable.bori_on, Utils.dpToPx(5));
            indicator_gs_008.setSelection(0);

            // Position size is product 0 on the second lap. For example, size 4 gives position 4,
            // and 4 % 4 = 0 matches the indicator's selection 0.
            pager_gs_008.setCurrentItem(size);
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // getCurrentItem is read rather than the position argument. With size 4 and
                    // current item 9, dot 1 is selected.
                    final int page = pager_gs_008.getCurrentItem() % size;
                    indicator_gs_008.setSelection(page);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            pager_gs_008.addOnPageChangeListener(pageChangeListener);
        }

        Random random = new Random();
        // An empty product list makes nextInt throw, so the random start is skipped then. The
        // random start of 0 to size-1 replaces the earlier setCurrentItem(size), and the indicator
        // is not reset to match.
        if(!productSummaryList.isEmpty()) {
            int randomPosition = random.nextInt(productSummaryList.size());
            pager_gs_008.setCurrentItem(randomPosition);
        }
    }
}
