/*
 * Shows a countdown and up to 10 products in an auto-scrolling ViewPager wrapped by
 * InfinitePagerAdapter, with a page indicator. The first detail entry supplies the end time. A
 * Timer thread posts message 1 every second, and mHandler rewrites the countdown text from it.
 * bind starts the ticker for a new item, attach restarts it once a detail is bound, and detach
 * stops it and drops queued ticks. Rebinding the same item returns early and keeps the pager, the
 * listener and the ticker.
 */
package com.ixrerex.boribori.adapter.holder;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.common.InfinitePagerAdapter;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_GS_020;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.common.ViewPagerIndicatorView;
import com.ixrerex.boribori.ui.common.scroll.AutoScrollViewPager;
import com.ixrerex.boribori.util.TimeUtil;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Holder_GS_020 extends BaseViewHolder<CornerListModel> {

    private AutoScrollViewPager pager_gs_020;
    private ViewPagerIndicatorView indicator_gs_020;
    private TextView text_gs_020_time;
    private View layout_item_header;

    public Holder_GS_020(View itemView) {
        super(itemView);
        pager_gs_020 = itemView.findViewById(R.id.pager_gs_020);
        indicator_gs_020 = itemView.findViewById(R.id.indicator_gs_020);
        text_gs_020_time = itemView.findViewById(R.id.text_gs_020_time);

        // Side padding with clipToPadding off lets neighbouring pages show 35 dp at each edge,
        // with a 15 dp gap between pages.
        int pagerPadding = Utils.dpToPx(35);
        int pagerPageMargin = Utils.dpToPx(15);
        pager_gs_020.setClipToPadding(false);
        pager_gs_020.setPadding(pagerPadding, 0, pagerPadding, 0);
        pager_gs_020.setPageMargin(pagerPageMargin);

        layout_item_header = itemView.findViewById(R.id.include);

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Before the first bind detailList is null, so no ticker starts.
                if (detailList != null) startTimer();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopTimer();
            }
        });
    }

    private Timer timer;
    private CornerListModel boundItem;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Stopping first keeps a single Timer per holder; a delay of 0 gives an immediate first tick,
     * then one every 1000 ms.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so it only posts to mHandler and never touches the
                // view.
                mHandler.obtainMessage(1).sendToTarget();
            }
        }, 0, 1000);
    }

    /**
     * Removing queued message-1 entries as well as cancelling the Timer means ticks already posted
     * do not update the text after a stop.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mHandler.removeMessages(1);
    }

    private Adapter_GS_020 adapter;
    /**
     * First detail of the bound item; its dispEndDt drives the countdown.
     */
    private DetailList detailList;

    /**
     * Binds the header and descriptions on every call, then, for a new item only, rebuilds the
     * pager, the indicator and the countdown.
     */
    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position,
            int widthPosition, String screenName) {
        BaseHeader baseHeader = new BaseHeader(itemView, item, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) {
            // The header here gets the variant without bottom padding.
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        // The descriptions are added in order; a failure part way through is reported to
        // Crashlytics, and the adapter gets whatever was added before it.
        ArrayList<String> cornerDescList = new ArrayList<>();
        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_020 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Rebinding the same item stops here, so the pager and the countdown are not rebuilt.
        if (adapter != null && boundItem == item) return;
        boundItem = item;

        // Takes the first entry whatever its type; an empty list at any level throws
        // IndexOutOfBoundsException here.
        detailList = item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0);
        ArrayList<ProductSummary> productSummaryList = new ArrayList<>();
        for (DetailList detailList : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            // Unlike the "13" filtering in similar corners, every entry here becomes a page, up to
            // 10; continue only skips the rest.
            if (productSummaryList.size() >= 10) continue;
            productSummaryList.add(detailList.productSummary);
        }
        adapter = new Adapter_GS_020(itemView.getContext(), productSummaryList, cornerDescList, preferenceHelper, position, screenName);
        InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(adapter);
        pager_gs_020.setAdapter(infinitePagerAdapter);
        pager_gs_020.setInterval(5000);

        // The old listener is removed before any new one is added, so only the current item's
        // listener, with its own product count, stays registered.
        if (pageChangeListener != null) pager_gs_020.removeOnPageChangeListener(pageChangeListener);
        int position_pager = productSummaryList.size();
        // A single product hides the indicator and adds no listener.
        if (position_pager == 1) {
            indicator_gs_020.setVisibility(View.GONE);
        } else {
            indicator_gs_020.setVisibility(View.VISIBLE);
            indicator_gs_020.init(position_pager, R.drawable.bori_off, R.drawable.bori_on, Utils.dpToPx(5));
            indicator_gs_020.setSelection(0);

            // Starting at the product count maps to dot 0: for 5 products, item 5 gives 5 % 5 = 0,
            // matching setSelection(0).
            pager_gs_020.setCurrentItem(position_pager);
            pager_gs_020.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int changePosition) {
                    // Uses getCurrentItem rather than changePosition; with 4 products, item 9
                    // selects dot 9 % 4 = 1.
                    int index = pager_gs_020.getCurrentItem() % position_pager;
                    indicator_gs_020.setSelection(index);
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
            });
        }

        // Restarts on each new item; the Timer is cancelled on detach and restarted on attach,
        // posting every second.
        startTimer();
    }

    /**
     * Runs on the looper of the thread that created the holder, so the TextView is updated there
     * rather than on the Timer thread. Each tick builds a fresh TimeUtil, so the text follows the
     * current detailList.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // If detailList is null, this throws on the main thread; bind sets it before the
            // timer first starts.
            TimeUtil timeUtil = new TimeUtil(detailList.dispEndDt);
            text_gs_020_time.setText(timeUtil.getEndTime());
            return false;
        }
    });
}
