/*
 * Binds a corner item as an auto-scrolling image banner with a page indicator and an optional
 * emblem. When the same item object is bound again, bind only restarts auto-scroll. Otherwise it
 * collects up to five image URLs from the first content of the first group and wraps an
 * ImageAdapter in an InfinitePagerAdapter. It then sets a 5000 ms interval and starts auto-scroll.
 * The emblem comes from a second group when one exists. The fields imageAdapter, boundItem and
 * pageChangeListener carry state across binds, so the shortcut can be taken and the previous page
 * listener removed before a new one is added.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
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

public class Holder_BF_016 extends BaseViewHolder<CornerListModel> {

    private AutoScrollViewPager pager_holder_bf_016;
    private ViewPagerIndicatorView indicator_holder_bf_016;
    private ImageView image_bf_016_emblem;
    private View layout_item_header;

    private ImageAdapter imageAdapter;
    /**
     * boundItem is compared by reference, so an equal but different object still triggers a full
     * rebuild.
     */
    private CornerListModel boundItem;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public Holder_BF_016(@NonNull View itemView) {
        super(itemView);

        pager_holder_bf_016 = itemView.findViewById(R.id.pager_bf_016);
        indicator_holder_bf_016 = itemView.findViewById(R.id.indicator_bf_016);
        image_bf_016_emblem = itemView.findViewById(R.id.image_bf_016_emblem);
        layout_item_header = itemView.findViewById(R.id.include);

    }

    @Override
    public void bind(CornerListModel categoryItem, PreferenceHelper pref, final int position, final int count, final String screenNm) {

        BaseHeader baseHeader = new BaseHeader(itemView, categoryItem, pref);

        // The adapter is rebuilt only when the holder is bound to a different item. A rebind of
        // the same item only restarts scrolling.
        if (imageAdapter != null && boundItem == categoryItem) {
            pager_holder_bf_016.startAutoScroll();
            return;
        }
        boundItem = categoryItem;

        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // These descriptions are only filled here. The banner click below reads the descriptions
        // straight from the item instead.
        final ArrayList<String> cornerDescList = new ArrayList<>();
        try {
            cornerDescList.add(categoryItem.cornerList.cornerDesc1);
            cornerDescList.add(categoryItem.cornerList.cornerDesc2);
            cornerDescList.add(categoryItem.cornerList.cornerDesc3);
            cornerDescList.add(categoryItem.cornerList.cornerDesc4);
            cornerDescList.add(categoryItem.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().log("Holder_BF_016 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        ArrayList<String> imageList = new ArrayList<>();
        // Only the first five URLs are kept and later details are skipped, so the pager never has
        // more than five pages.
        for (DetailList detailList : categoryItem.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {

            if (imageList.size() >= 5) {
                continue;
            }
            imageList.add(detailList.imageUrl);
        }

        if (categoryItem.cornerList.cornerGroupList.size() > 1) {

            DetailList detailList = categoryItem.cornerList.cornerGroupList.get(1).cornerContentList.get(0).detailList.get(0);
            Utils.setImageURL(itemView.getContext(), image_bf_016_emblem, detailList.imageUrl, true);

        } else {
            // The emblem is cleared so a recycled holder does not keep the emblem of the previous
            // item.
            image_bf_016_emblem.setImageDrawable(null);
        }

        // The banner width is the scaled width for the 720 type. Its height is derived from that
        // width using the 720 and 305 types.
        int w = ResolutionUtils.getResolutionWidth(ResolutionUtils.IMAGE_TYPE_720);
        int h = ResolutionUtils.getResolutionHeight(ResolutionUtils.IMAGE_TYPE_720, ResolutionUtils.IMAGE_TYPE_305, w);
        imageAdapter = new ImageAdapter(itemView.getContext(), imageList, position1 -> {

            // position1 indexes the same detail list the URLs came from, in the same order, so it
            // selects the detail whose image was tapped. The lambda keeps the categoryItem of this
            // bind.
            Utils.startWebView(itemView.getContext(), categoryItem.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(position1).connUrl, screenNm);

            String position2 = "";
            // position1 becomes a one-based, two-digit suffix on the third description: 0 gives
            // "_01" and 4 gives "_05".
            if (position1 < 9) {
                position2 = "0" + (position1 + 1);
            } else {
                position2 = (position1 + 1) + "";
            }

            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(), screenNm, categoryItem.cornerList.cornerDesc1, categoryItem.cornerList.cornerDesc2, categoryItem.cornerList.cornerDesc3 + "_" + position2, categoryItem.cornerList.cornerDesc4, categoryItem.cornerList.cornerDesc5, pref);

            } catch (Exception e) {
                e.printStackTrace();

                FirebaseCrashlytics.getInstance().log("Holder_BF_016 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }, w, h);

        InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(imageAdapter);

        pager_holder_bf_016.setAdapter(infinitePagerAdapter);
        pager_holder_bf_016.setInterval(5000L);

        pager_holder_bf_016.startAutoScroll();

        int pageCount = imageList.size();
        // The previous listener is removed first so listeners do not stack on the pager across
        // rebuilds. Stacked listeners would update the indicator once per listener on every page
        // change.
        if (pageChangeListener != null) {
            pager_holder_bf_016.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }
        // A single page gets no indicator and no listener.
        if (pageCount == 1) {
            indicator_holder_bf_016.setVisibility(View.GONE);
        } else {
            indicator_holder_bf_016.setVisibility(View.VISIBLE);
            // The indicator uses the off and on drawables. The first dot is selected right away so
            // it matches the first page before any swipe.
            indicator_holder_bf_016.init(pageCount, R.drawable.bori_off, R.drawable.bori_on, Utils.dpToPx(5));

            indicator_holder_bf_016.setSelection(0);

            pageChangeListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {


                    // The pager's current item can exceed pageCount, so it is reduced modulo
                    // pageCount to keep the dot index in range. With 3 pages, item 7 selects dot
                    // 1.
                    int position2 = pager_holder_bf_016.getCurrentItem() % pageCount;
                    indicator_holder_bf_016.setSelection(position2);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            pager_holder_bf_016.addOnPageChangeListener(pageChangeListener);
        }

    }
}
