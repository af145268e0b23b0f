/*
 * Shows up to ten fixed-size images in a centered, auto-scrolling pager where the neighbouring
 * pages peek in at the sides, with a dot indicator. The constructor sets the padding and page
 * margin once. bind refreshes the header every time, but builds the adapter, indicator and page
 * listener only when the model object differs from the one already bound. imageAdapter, boundModel
 * and pageChangeListener keep that state across binds of a recycled holder.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.common.ImageAdapter;
import com.ixrerex.boribori.adapter.common.InfinitePagerAdapter;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.common.ViewPagerIndicatorView;
import com.ixrerex.boribori.ui.common.scroll.AutoScrollViewPager;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_BF_003 extends BaseViewHolder<CornerListModel> {

    private AutoScrollViewPager pager_holder_bf_003;
    private ViewPagerIndicatorView indicator_holder_bf_003;
    private View layout_item_header;

    private ImageAdapter imageAdapter;
    private CornerListModel boundModel;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public Holder_BF_003(View itemView) {
        super(itemView);
        layout_item_header = itemView.findViewById(R.id.include);
        pager_holder_bf_003 = itemView.findViewById(R.id.pager_bf_003);
        indicator_holder_bf_003 = itemView.findViewById(R.id.indicator_bf_003);

        // The pager geometry depends only on the device and the fixed BF_003 size, so it is
        // computed once here rather than on each bind.
        int pagerWidth = ResolutionUtils.getResolutionWidth(ResolutionUtils.BF_003_WIDTH);
        int pageMargin = ResolutionUtils.getResolutionWidth(30); //이미지 끼리의 간격
        // Equal side padding centers one page: a 1080 px device with a 900 px page gives 90 px on
        // each side.
        int pagerPadding = (ResolutionUtils.getDeviceWidth() - pagerWidth) / 2;
        Logger.e("cks4451//pageMargin=" + pageMargin + "//pagerPadding=" + pagerPadding);
        // With clipToPadding off, the padding area draws the neighbouring pages instead of blank
        // space.
        pager_holder_bf_003.setClipToPadding(false);
        pager_holder_bf_003.setPadding(pagerPadding, 0, pagerPadding, 0);
        pager_holder_bf_003.setPageMargin(pageMargin);

    }

    @Override
    public void bind(CornerListModel model, PreferenceHelper preferenceHelper, int position, int curSeq, String corner_id) {
        new BaseHeader(itemView, model, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        // The adapter is built only once per model; a rebind of the same model refreshes only the header.
        if (imageAdapter != null && boundModel == model) {
            return;
        }
        // Recorded before building so the check above matches the next time this same object is
        // bound; the comparison is by reference.
        boundModel = model;

        ArrayList<String> imageList = new ArrayList<>();
        int max = 10;
        // Image URLs are taken in order up to ten, and any further details are ignored.
        for (DetailList detail : model.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            if (imageList.size() >= max) break;
            else imageList.add(detail.imageUrl);
        }

        int resolutionWidth = ResolutionUtils.getResolutionWidth(ResolutionUtils.BF_003_WIDTH);
        // The display size comes from the fixed BF_003 constants rather than from the image data,
        // so every page has the same size.
        int resolutionHeight = ResolutionUtils.getResolutionHeight(ResolutionUtils.BF_003_WIDTH, ResolutionUtils.BF_003_HEIGHT, resolutionWidth);
        Logger.e("cks4451//resolutionWidth=" + resolutionWidth + "//resolutionHeight=" + resolutionHeight);

        // The tapped index points into the full detail list, which matches imageList because both
        // start at the first detail.
        imageAdapter = new ImageAdapter(itemView.getContext(), imageList, pos -> {
            Utils.startWebView(itemView.getContext(), model.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(pos).connUrl, corner_id);

            // The sequence is 1-based with two digits: index 0 gives "01" and index 9 gives "10".
            // It is suffixed to the third description field.
            String seq = pos < 9 ? "0" + (pos + 1) : "" + (pos + 1);

            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(), corner_id, model.cornerList.cornerDesc1, model.cornerList.cornerDesc2, model.cornerList.cornerDesc3 + "_" + seq, model.cornerList.cornerDesc4, model.cornerList.cornerDesc5, preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_BF_003 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }, resolutionWidth, resolutionHeight);

        InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(imageAdapter);
        pager_holder_bf_003.setAdapter(infinitePagerAdapter);
        pager_holder_bf_003.setInterval(5000);
        pager_holder_bf_003.startAutoScroll();

        // The listener from the previous model is removed so it cannot move the dots using an old
        // image count.
        if (pageChangeListener != null) {
            pager_holder_bf_003.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }

        final int count = imageList.size();
        // A single image hides the indicator and leaves no page listener registered.
        if (count == 1) {
            indicator_holder_bf_003.setVisibility(View.GONE);
        } else {
            indicator_holder_bf_003.setVisibility(View.VISIBLE);
            indicator_holder_bf_003.init(count, R.drawable.bori_off, R.drawable.bori_on, (int) itemView.getContext().getResources().getDimension(R.dimen.width_20));
            indicator_holder_bf_003.setSelection(0);

            // Starting at position count shows the first image, since count % count is 0, which
            // matches dot 0 selected above.
            pager_holder_bf_003.setCurrentItem(count);

            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    int current = pager_holder_bf_003.getCurrentItem();
                    // Positions can run past the image count, so they are reduced modulo count:
                    // position 13 with ten images selects dot 3.
                    current = current % count;
                    indicator_holder_bf_003.setSelection(current);
                }
            };
            pager_holder_bf_003.addOnPageChangeListener(pageChangeListener);
        }
    }
}
