/*
 * Shows up to ten corner details in a pager of product pages built by Adapter_BF_005, with a dot
 * indicator. The constructor sets the side padding once. bind refreshes the header; only when a
 * different model object arrives does it clear old page listeners, build the adapter wrapped in an
 * InfinitePagerAdapter, set the scroll interval and wire the indicator. adapter and boundModel
 * keep that state across binds.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.common.InfinitePagerAdapter;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_BF_005;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.common.ViewPagerIndicatorView;
import com.ixrerex.boribori.ui.common.scroll.AutoScrollViewPager;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Holder_BF_005 extends BaseViewHolder<CornerListModel> {

    private AutoScrollViewPager pager_bf_005;
    private ViewPagerIndicatorView indicator_bf_005;
    private View layout_item_header;

    private Adapter_BF_005 adapter;
    private CornerListModel boundModel;

    public Holder_BF_005(View itemView) {
        super(itemView);
        pager_bf_005 = itemView.findViewById(R.id.pager_bf_005);
        indicator_bf_005 = itemView.findViewById(R.id.indicator_bf_005);
        layout_item_header = itemView.findViewById(R.id.include);

        int imageWidth = ResolutionUtils.getResolutionWidth(ResolutionUtils.BF_005_WIDTH);
        int pageMargin = ResolutionUtils.getResolutionWidth(50);
        // The padding leaves room for one image plus the margin, split evenly: a 1080 px device,
        // 900 px image and 60 px margin give 60 px per side.
        int pagerPadding = (ResolutionUtils.getDeviceWidth() - imageWidth - pageMargin) / 2;
        // With clip-to-padding off, neighbouring pages draw inside that padding.
        pager_bf_005.setClipToPadding(false);
        pager_bf_005.setPadding(pagerPadding, 0, pagerPadding, 0);
    }

    @Override
    public void bind(CornerListModel model, PreferenceHelper preferenceHelper, int position, int curSeq, String corner_id) {
        new BaseHeader(itemView, model, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) Utils.setHeaderPadding(itemView.getContext(), layout_item_header);

        // The pages are built once per model; a different model shown in this holder gets new pages.
        if (adapter != null && boundModel == model) return;
        // The comparison is by reference, so only the same model object skips the rebuild.
        boundModel = model;
        // Clearing all page listeners drops the one from the previous model, which would otherwise
        // move the dots using an old count.
        pager_bf_005.clearOnPageChangeListeners();

        List<DetailList> detailList = model.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList;
        // subList is a view of the first ten details, not a copy; shorter lists pass through
        // whole.
        if (detailList.size() > 10) detailList = detailList.subList(0, 10);
        ArrayList<String> cornerDescList = new ArrayList<>();

        // A failure partway leaves this list with fewer than five entries when it reaches the
        // adapter.
        try {
            cornerDescList.add(model.cornerList.cornerDesc1);
            cornerDescList.add(model.cornerList.cornerDesc2);
            cornerDescList.add(model.cornerList.cornerDesc3);
            cornerDescList.add(model.cornerList.cornerDesc4);
            cornerDescList.add(model.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_BF_005 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        adapter = new Adapter_BF_005(itemView.getContext(), detailList, cornerDescList, preferenceHelper, position, corner_id);
        InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(adapter);
        pager_bf_005.setAdapter(infinitePagerAdapter);
        pager_bf_005.setInterval(5000);

        final int count = detailList.size();
        // A single detail hides the indicator and adds no page listener.
        if (count == 1) {
            indicator_bf_005.setVisibility(View.GONE);
        } else {
            indicator_bf_005.setVisibility(View.VISIBLE);
            indicator_bf_005.init(count, R.drawable.bori_off, R.drawable.bori_on, Utils.dpToPx(5));
            indicator_bf_005.setSelection(0);
            // Position count selects the first detail, since count % count is 0, which matches dot
            // 0 set above.
            pager_bf_005.setCurrentItem(count);

            pager_bf_005.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    int current = pager_bf_005.getCurrentItem();
                    // Reduces the pager position to a detail index: position 12 with ten details
                    // selects dot 2.
                    current = current % count;
                    indicator_bf_005.setSelection(current);
                }
            });
        }
    }
}
