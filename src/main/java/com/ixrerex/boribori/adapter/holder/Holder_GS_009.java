/*
 * bind refreshes the header and descriptions every time, then returns early when the same data
 * object is bound again to an existing adapter. Otherwise it rebuilds: up to 10 summaries go into
 * Adapter_GS_009 wrapped by InfinitePagerAdapter, followed by the indicator and a page listener.
 * The fields boundData, adapter and pageChangeListener keep state between binds. The listener is
 * replaced on each rebuild because it closes over that rebuild's product count.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.common.InfinitePagerAdapter;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_GS_009;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.common.ViewPagerIndicatorView;
import com.ixrerex.boribori.ui.common.scroll.AutoScrollViewPager;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

/**
 * Shows up to 10 products in an auto-scrolling, endlessly wrapping pager with an indicator. It is
 * set up on the first bind and again when the holder is bound to different data.
 */
public class Holder_GS_009 extends BaseViewHolder<CornerListModel> {

    private AutoScrollViewPager pager_gs_009;
    private ViewPagerIndicatorView indicator_gs_009;
    private Adapter_GS_009 adapter;
    private View layout_item_header;
    private CornerListModel boundData;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public Holder_GS_009(View itemView) {
        super(itemView);

        pager_gs_009 = itemView.findViewById(R.id.pager_gs_009);
        indicator_gs_009 = itemView.findViewById(R.id.indicator_gs_009);

        // Each page is inset 35dp on both sides, and neighbours show in that padding since
        // clipToPadding is off. A 15dp margin separates adjacent pages.
        int padding = Utils.dpToPx(35);
        int pad = Utils.dpToPx(15);
        pager_gs_009.setClipToPadding(false);
        pager_gs_009.setPadding(padding, 0, padding, 0);
        pager_gs_009.setPageMargin(pad);

        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel data, PreferenceHelper preferenceHelper, int sectionSize, int linkTypCd, String srcKeyword) {
        new BaseHeader(itemView, data, preferenceHelper);

        // Padding is skipped only when the header is GONE.
        if(layout_item_header.getVisibility()!=View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // Kept in order cornerDesc1 to cornerDesc5. A read failure is logged and leaves the
        // entries already added.
        ArrayList<String> cornerDescList = new ArrayList<>();

        try {
            cornerDescList.add(data.cornerList.cornerDesc1);
            cornerDescList.add(data.cornerList.cornerDesc2);
            cornerDescList.add(data.cornerList.cornerDesc3);
            cornerDescList.add(data.cornerList.cornerDesc4);
            cornerDescList.add(data.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_009 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Later binds with the same data keep the pager's products, and only the header is
        // refreshed.
        if(adapter!=null && boundData==data) {
            return;
        }
        // The check above compares references, so an equal but different CornerListModel still
        // rebuilds everything below.
        boundData = data;

        ArrayList<ProductSummary> productSummaryList = new ArrayList<>();

        // Past 10 items the loop keeps running but adds nothing, so 25 details give 10 summaries.
        for (DetailList detailList : data.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            if(productSummaryList.size()>=10) continue;
            productSummaryList.add(detailList.productSummary);
        }

        adapter = new Adapter_GS_009(itemView.getContext(), productSummaryList, cornerDescList, preferenceHelper, sectionSize, srcKeyword);
        InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(adapter);

        pager_gs_009.setAdapter(infinitePagerAdapter);
        // The interval is set again on every rebuild because the pager's adapter is replaced.
        pager_gs_009.setInterval(5000);

        final int size = productSummaryList.size();

        // The previous listener closed over the old size, so it is removed before the new one is
        // registered.
        if(pageChangeListener!=null) {
            pager_gs_009.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }

        // With one product, the indicator is hidden, no listener is added, and the current item is
        // not moved.
        if(size==1) {
            indicator_gs_009.setVisibility(View.GONE);
        } else {
            indicator_gs_009.setVisibility(View.VISIBLE);
            indicator_gs_009.init(size, R.drawable.bori_off, R.drawable.bori_on, Utils.dpToPx(5));
            indicator_gs_009.setSelection(0);

            // There is no random start here, so a multi-product pager opens on product 0 of the
            // second lap. For example, size 3 gives position 3.
            pager_gs_009.setCurrentItem(size);
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // With size 3 and current item 7, dot 1 is selected.
                    final int page = pager_gs_009.getCurrentItem() % size;
                    indicator_gs_009.setSelection(page);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            pager_gs_009.addOnPageChangeListener(pageChangeListener);
        }
    }
}
