/*
 * Shows one product from the first detail entry of the first group and content. It sizes and loads
 * the product image, fills the brand, name, price, discount and tag views, and on click opens the
 * product page and logs the corner descriptions. A countdown text refreshes every second: a
 * java.util.Timer thread posts message 1 to mHandler, and the handler callback rewrites the text
 * from detailList.dispEndDt. bind must set detailList before the ticker runs. The attach listener
 * restarts the ticker only once a detail is bound, and detach cancels it.
 */
package com.ixrerex.boribori.adapter.holder;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.TimeUtil;
import com.ixrerex.boribori.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class Holder_GS_017 extends BaseViewHolder<CornerListModel> {

    private TextView text_gs_017_time;
    private ImageView image_gs_017_product;
    private View cover_image_gs_017_product;
    /**
     * The detail bound last; the handler reads it on every tick and the attach listener checks it
     * before restarting the ticker.
     */
    private DetailList detailList;
    private View layout_item_header;
    /**
     * The current ticker; startTimer replaces it and detach cancels it.
     */
    private Timer timer;

    public Holder_GS_017(View itemView) {
        super(itemView);
        layout_item_header = itemView.findViewById(R.id.include);
        image_gs_017_product = itemView.findViewById(R.id.image_gs_017_product);
        cover_image_gs_017_product = itemView.findViewById(R.id.cover_image_gs_017_product);
        text_gs_017_time = itemView.findViewById(R.id.text_gs_017_time);

        // Ties the ticker to window attachment. A recycled view that comes back on screen resumes
        // counting if it was bound before, and leaving the window stops the Timer thread.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (detailList != null) startTimer();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // cancel leaves the field set; the next startTimer cancels it again, and a second
                // cancel on a Timer has no effect.
                if (timer != null) timer.cancel();
            }
        });
    }

    /**
     * Binds the header, picks the single detail to show, loads its image, fills the product views
     * through setProduct (which also restarts the ticker) and installs the click handler.
     */
    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position,
            int widthPosition, String screenName) {
        // Only the construction is used here; the reference is not read afterward.
        BaseHeader baseHeader = new BaseHeader(itemView, item, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // Only the first detail of the first group and content is shown; an empty list at any of
        // these levels throws IndexOutOfBoundsException here.
        detailList = item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0);
        ProductSummary productSummary = detailList.productSummary;
        ResolutionUtils
                .resizeImage(ResolutionUtils.GS_017_WIDTH, ResolutionUtils.GS_017_HEIGHT, image_gs_017_product, cover_image_gs_017_product);
        Utils.setImageURL(itemView.getContext(), image_gs_017_product, productSummary.hztlExtUrl, false);

        setProduct(itemView, productSummary);

        // The product page opens first. The logging call is wrapped so that a failure there is
        // only printed and reported to Crashlytics, and never escapes the click handler.
        itemView.setOnClickListener(view -> {
            Utils.startWebView(itemView.getContext(), productSummary.prdDtlUrl, screenName, productSummary.hztlExtUrl,
                    productSummary.prdTypCd, false);
            try {
                DataStoryUtils
                        .loggingDataStory(itemView.getContext(), screenName, item.cornerList.cornerDesc1, item.cornerList.cornerDesc2,
                                item.cornerList.cornerDesc3, item.cornerList.cornerDesc4, item.cornerList.cornerDesc5, preferenceHelper);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_GS_017 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Built without an explicit looper, so messages run on the looper of the thread that created
     * the holder rather than on the Timer thread. Each message builds a new TimeUtil from the
     * current detailList, so after a rebind the next tick already shows the new end time.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            TimeUtil timeUtil = new TimeUtil(detailList.dispEndDt);
            text_gs_017_time.setText(timeUtil.getEndTime());
            return false;
        }
    });

    /**
     * Looks up the text views again on every call instead of caching them, fills them from
     * productSummary, and ends by starting the ticker, so every bind restarts the countdown with
     * an immediate first tick.
     */
    private void setProduct(View view, ProductSummary productSummary) {
        TextView text_gs_text_brand = view.findViewById(R.id.text_gs_text_brand);
        TextView text_gs_text_product = view.findViewById(R.id.text_gs_text_product);
        TextView text_gs_text_info = view.findViewById(R.id.text_gs_text_info);
        TextView text_gs_text_percent = view.findViewById(R.id.text_gs_text_percent);
        TextView text_gs_text_percent_character = view.findViewById(R.id.text_gs_text_percent_character);
        TextView text_gs_text_price = view.findViewById(R.id.text_gs_text_price);
        TextView text_gs_text_price_character = view.findViewById(R.id.text_gs_text_price_character);
        TextView text_gs_text_cost_price = view.findViewById(R.id.text_gs_text_cost_price);
        TextView text_gs_text_cost_price_character = view.findViewById(R.id.text_gs_text_cost_price_character);

        TextView text_gs_tag_1 = view.findViewById(R.id.text_gs_tag_1);
        TextView text_gs_tag_2 = view.findViewById(R.id.text_gs_tag_2);
        TextView text_gs_tag_3 = view.findViewById(R.id.text_gs_tag_3);

        text_gs_text_brand.setText(productSummary.brandNm);
        Utils.setPrefix(text_gs_text_product, productSummary.decoWord, productSummary.prdNm);
        Utils.checkAdvrtStmt(text_gs_text_info, productSummary.advrtStmt, 0);
        // The percent and struck-through original price appear only when both the checked rate and
        // selPrc are nonzero. For example, rate 20 with selPrc 8000 shows "20" and normPrc struck
        // through, while rate 20 with selPrc 0 hides them.
        int discountRate = Utils.checkDiscountRate(productSummary.dscRt);
        if (discountRate == 0 || productSummary.selPrc == 0) {
            // 할인율 없음
            text_gs_text_percent.setVisibility(View.GONE);
            text_gs_text_percent_character.setVisibility(View.GONE);
            text_gs_text_cost_price.setVisibility(View.GONE);
            text_gs_text_cost_price_character.setVisibility(View.GONE);
        } else {
            text_gs_text_percent.setVisibility(View.VISIBLE);
            text_gs_text_percent_character.setVisibility(View.VISIBLE);
            text_gs_text_cost_price.setVisibility(View.VISIBLE);
            text_gs_text_cost_price_character.setVisibility(View.VISIBLE);
            text_gs_text_cost_price.setText(Utils.priceSetting(productSummary.normPrc));
            text_gs_text_percent.setText(String.valueOf(discountRate));
            Utils.setStrikeLineText(text_gs_text_cost_price);
        }

        Utils.checkSDeal(text_gs_text_price_character, productSummary.prdTypCd);
        // With no sale price, normPrc is shown as the price, which matches the discount row hidden
        // above.
        if (productSummary.selPrc == 0) {
            // 판매가 없음
            text_gs_text_price.setText(Utils.priceSetting(productSummary.normPrc));
        } else {
            text_gs_text_price.setText(Utils.priceSetting(productSummary.selPrc));
        }

        Utils.checkFlagGone(text_gs_tag_1, text_gs_tag_2, text_gs_tag_3, productSummary.flag);
        startTimer();
    }

    /**
     * Cancels the Timer of the previous bind or attach and starts a new one, so the holder keeps a
     * single one-second ticker; it is cancelled when the view leaves the window.
     */
    private void startTimer() {
        // The task runs on the Timer's own thread, so it only posts what = 1 to mHandler and never
        // touches the view.
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage(1).sendToTarget();
            }
        };
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // A delay of 0 gives an immediate first tick, then one every 1000 ms.
        timer.schedule(tt, 0, 1000);
    }
}
