/*
 * Shows up to five images from a corner in an auto-scrolling pager with a dot indicator. On bind
 * it refreshes the header, then resumes scrolling if the same model object is already bound, or
 * else rebuilds everything. A rebuild collects image URLs, derives a display size from the first
 * image's dimensions, wraps an ImageAdapter in an InfinitePagerAdapter, and wires a page listener
 * that maps the pager position back to a dot. boundModel, imageAdapter and pageChangeListener
 * carry this state between binds of a recycled holder.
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

public class Holder_BF_002 extends BaseViewHolder<CornerListModel> {

    private AutoScrollViewPager pager_holder_bf_002;
    private ViewPagerIndicatorView indicator_holder_bf_002;
    private View layout_item_header;

    /**
     * Adapter built for boundModel; only when it exists and the model matches can a rebind skip
     * the rebuild.
     */
    private ImageAdapter imageAdapter;
    private CornerListModel boundModel;
    /**
     * Listener currently registered on the pager, kept so a rebuild can remove it; null when none
     * is registered, which includes single-image corners.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public Holder_BF_002(View itemView) {
        super(itemView);
        pager_holder_bf_002 = itemView.findViewById(R.id.pager_bf_002);
        indicator_holder_bf_002 = itemView.findViewById(R.id.indicator_bf_002);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel model, PreferenceHelper preferenceHelper, int position, int curSeq, String corner_id) {
        new BaseHeader(itemView, model, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        ArrayList<String> cornerDescList = new ArrayList<>();

        try {
            cornerDescList.add(model.cornerList.cornerDesc1);
            cornerDescList.add(model.cornerList.cornerDesc2);
            cornerDescList.add(model.cornerList.cornerDesc3);
            cornerDescList.add(model.cornerList.cornerDesc4);
            cornerDescList.add(model.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_BF_002 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // A holder that already has an adapter for this model keeps its pages and only resumes
        // scrolling; a holder bound to a different model rebuilds them.
        if (imageAdapter != null && boundModel == model) {
            pager_holder_bf_002.startAutoScroll();
        } else {
            // boundModel is compared by reference, so an equal but newly created model object
            // still takes this rebuild path.
            boundModel = model;
            // The old listener has to go first, or it would keep moving the dots using the
            // previous corner's image count.
            if (pageChangeListener != null) pager_holder_bf_002.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
            ArrayList<String> imageList = new ArrayList<>();
            int max = 5;
            // Image URLs are taken in list order and the loop stops at five; a shorter list simply
            // gives fewer pages.
            for (DetailList detail : model.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
                if (imageList.size() >= max) break;
                else imageList.add(detail.imageUrl);
            }

            // Both stay 0 if parsing fails below, and the adapter then receives 0 by 0 as its
            // size.
            int resolutionWidth = 0, resolutionHeight = 0;
            try {
                int originWidth = Integer.parseInt(model.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).imageWidth);
                int originHeight = Integer.parseInt(model.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).imageHeight);
                Logger.e("cks4451 originWidth=" + originWidth + "//originHeight=" + originHeight);
                resolutionWidth = ResolutionUtils.getResolutionWidth(originWidth);
                // The source width is mapped to a display width and the height is scaled to match
                // it; the results are only logged and handed to the adapter.
                resolutionHeight = ResolutionUtils.getResolutionHeight(originWidth, originHeight, resolutionWidth);
                Logger.e("cks4451 resolutionWidth=" + resolutionWidth + "//resolutionHeight=" + resolutionHeight);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("bf_002 Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // The callback's index points into the full detail list, and it lines up with
            // imageList because both start at the first detail.
            imageAdapter = new ImageAdapter(itemView.getContext(), imageList, pos -> {
                Utils.startWebView(itemView.getContext(), model.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(pos).connUrl, corner_id);

                // Two-digit, 1-based sequence: index 0 gives "01" and index 9 gives "10". It is
                // appended to the third description field so each page logs separately.
                String seq = pos < 9 ? "0" + (pos + 1) : "" + (pos + 1);

                try {
                    DataStoryUtils.loggingDataStory(itemView.getContext(), corner_id, model.cornerList.cornerDesc1, model.cornerList.cornerDesc2, model.cornerList.cornerDesc3 + "_" + seq, model.cornerList.cornerDesc4, model.cornerList.cornerDesc5, preferenceHelper);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("Holder_BF_002 loggingDataStory Exception");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }, resolutionWidth, resolutionHeight);  //해상도/확대/축소 설정
            // The pager gets the wrapper rather than the image adapter; imageAdapter itself is
            // kept only for the reuse check above.
            InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(imageAdapter);
            pager_holder_bf_002.setAdapter(infinitePagerAdapter);
            pager_holder_bf_002.setInterval(5000);
            pager_holder_bf_002.startAutoScroll();

            final int count = imageList.size();
            // A single image shows no indicator and registers no page listener, so
            // pageChangeListener stays null.
            if (count == 1) {
                indicator_holder_bf_002.setVisibility(View.GONE);
            } else {
                indicator_holder_bf_002.setVisibility(View.VISIBLE);
                indicator_holder_bf_002.init(count, R.drawable.bori_off, R.drawable.bori_on, Utils.dpToPx(5));
                indicator_holder_bf_002.setSelection(0);

                pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int position) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        int current = pager_holder_bf_002.getCurrentItem();
                        // Pager positions can run past the image count, so they are reduced modulo
                        // count: position 7 with five images selects dot 2.
                        current = current % count;
                        indicator_holder_bf_002.setSelection(current);
                    }
                };
                pager_holder_bf_002.addOnPageChangeListener(pageChangeListener);
            }
        }
    }
}
