/*
 * Shows up to 10 products in an auto-scrolling ViewPager wrapped by InfinitePagerAdapter, over a
 * colored background image, with a page indicator. Entries of type "13" set the background color
 * and make the background open their connUrl; every other entry becomes a page. The adapter, the
 * bound item and the page listener are kept in fields. Rebinding the same item returns early, and
 * a different item builds a new adapter and swaps the old listener for a new one.
 */
package com.ixrerex.boribori.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.common.InfinitePagerAdapter;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_GS_019;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.common.ViewPagerIndicatorView;
import com.ixrerex.boribori.ui.common.scroll.AutoScrollViewPager;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_GS_019 extends BaseViewHolder<CornerListModel> {

    private AutoScrollViewPager pager_gs_019;
    private ViewPagerIndicatorView indicator_gs_019;
    private ImageView image_gs_019_bg;
    private View layout_item_header;

    public Holder_GS_019(View itemView) {
        super(itemView);
        pager_gs_019 = itemView.findViewById(R.id.pager_gs_019);
        indicator_gs_019 = itemView.findViewById(R.id.indicator_gs_019);
        image_gs_019_bg = itemView.findViewById(R.id.image_gs_019_bg);
        layout_item_header = itemView.findViewById(R.id.include);

        // With side padding and clipToPadding off, neighbouring pages show 35 dp at each edge,
        // separated by a 15 dp margin. This setup runs once per holder, not on every bind.
        ResolutionUtils.resizeImage(ResolutionUtils.GS_019_WIDTH_BG, ResolutionUtils.GS_019_HEIGHT_BG, image_gs_019_bg);
        int pagerPadding = Utils.dpToPx(35);
        int pagerPageMargin = Utils.dpToPx(15);
        pager_gs_019.setClipToPadding(false);
        pager_gs_019.setPadding(pagerPadding, 0, pagerPadding, 0);
        pager_gs_019.setPageMargin(pagerPageMargin);
    }

    /**
     * Non-null once a pager has been built; together with boundItem it decides whether bind
     * returns early.
     */
    private Adapter_GS_019 adapter;
    /**
     * Compared by reference, so an equal but distinct model still rebuilds the pager.
     */
    private CornerListModel boundItem;
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position,
            int widthPosition, String screenName) {
        BaseHeader baseHeader = new BaseHeader(itemView, item, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // Built on every bind, including binds that return early below; only a rebuilt adapter
        // receives it.
        ArrayList<String> cornerDescList = new ArrayList<>();
        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_019 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Once the adapter is built, later binds of the same item return here; a different item
        // rebuilds the pager.
        if (adapter != null && boundItem == item) return;
        boundItem = item;

        ArrayList<ProductSummary> productSummaryList = new ArrayList<>();
        String cornerDesc = item.cornerList.cornerDesc;
        for (DetailList detailList : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            if (detailList.contsTypCd.equals("13")) {
                // A missing or malformed color string makes parseColor throw, and the fixed
                // fallback color is used instead.
                try {
                    image_gs_019_bg.setBackgroundColor(Color.parseColor("#" + detailList.bgColor));
                } catch (Exception e) {
                    e.printStackTrace();
                    image_gs_019_bg.setBackgroundColor(Color.parseColor("#8577a2"));
                }
                // 배경색
                image_gs_019_bg.setOnClickListener(view -> {
                    Utils.startWebView(itemView.getContext(), detailList.connUrl, screenName);
                    DataStoryUtils.loggingDataStory(itemView.getContext(), screenName, cornerDesc, preferenceHelper);
                });
            } else {
                // Only the first 10 non-"13" entries become pages; "13" entries later in the list
                // are still applied.
                if (productSummaryList.size() >= 10) continue;
                productSummaryList.add(detailList.productSummary);
            }
        }
        adapter = new Adapter_GS_019(itemView.getContext(), productSummaryList, cornerDescList, preferenceHelper, position, screenName);
        // The wrapper holds the real adapter; the modulo in the listener maps a wrapped pager
        // position back to a product index.
        InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(adapter);
        pager_gs_019.setAdapter(infinitePagerAdapter);
        // 5000 ms between automatic page turns.
        pager_gs_019.setInterval(5000);

        int position_pager = productSummaryList.size();
        // Removed before anything else so a rebuilt pager never keeps the previous item's
        // listener, whose captured product count may differ.
        if (pageChangeListener != null) {
            pager_gs_019.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }
        // A single product hides the indicator and registers no listener.
        if (position_pager == 1) {
            indicator_gs_019.setVisibility(View.GONE);
        } else {
            indicator_gs_019.setVisibility(View.VISIBLE);
            indicator_gs_019.init(position_pager, R.drawable.bori_off, R.drawable.bori_on,
                    (int) itemView.getContext().getResources().getDimension(R.dimen.width_20));
            indicator_gs_019.setSelection(0);

            // Starting at the product count lands on index 0 after the modulo: for 4 products,
            // item 4 gives 4 % 4 = 0, which matches setSelection(0).
            pager_gs_019.setCurrentItem(position_pager);
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int changePosition) {
                    // Uses getCurrentItem rather than changePosition; with 3 products, item 7
                    // selects dot 7 % 3 = 1.
                    int index = pager_gs_019.getCurrentItem() % position_pager;
                    indicator_gs_019.setSelection(index);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(
                        int position,
                        float positionOffset,
                        int positionOffsetPixels
                ) {
                }
            };
            pager_gs_019.addOnPageChangeListener(pageChangeListener);
        }
    }
}
