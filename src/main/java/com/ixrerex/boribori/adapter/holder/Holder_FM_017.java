/*
 * Shows a corner's groups as an endlessly looping horizontal pager, with a dot-style tab indicator
 * beneath it. Each page has a background banner and two products. bind() wraps the corner's group
 * list in a new FM_017_pager_adapter. For two or more groups the adapter reports Integer.MAX_VALUE
 * pages and maps each adapter position back to a group with a modulo. The pager starts at a
 * multiple of the group count, and a page callback keeps the selected tab in step with the wrapped
 * position. Each page holder splits its group's detail entries into the banner and the first two
 * products, and every click opens a web view and logs the corner descriptors with the one-based
 * group number.
 */
package com.ixrerex.boribori.adapter.holder;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.CornerGroupList;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.PlanProductList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Holder_FM_017 extends BaseViewHolder<CornerListModel> {
    private ViewPager2 viewPager;
    private TabLayout indicator;
    /**
     * Replaced on each bind by the corner's own list, not a copy. The page callback reads this
     * field when it fires, so it always uses the groups from the latest bind.
     */
    private List<CornerGroupList> items = new ArrayList<>();
    /**
     * Kept so the next bind can unregister it. Without that, callbacks from earlier binds would
     * pile up on the same recycled pager.
     */
    private ViewPager2.OnPageChangeCallback pageCallback;

    public Holder_FM_017(@NonNull View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.holder_fm_017_pager);
        indicator = itemView.findViewById(R.id.holder_fm_017_indicator);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, final int pageNum, final int position, final String pageName) {
        // Runs before items is reassigned, so it logs the group count from the previous bind (0 on
        // a holder's first bind).
        Logger.i("devlog : Holder_FM_017, bind(), items.size = " + items.size());
        this.items = item.cornerList.cornerGroupList;
        // Five descriptors in fixed order. The pages' click logging reads them by index 0 to 4 and
        // joins index 2 with the group number.
        ArrayList<String> cornerDescList = new ArrayList<>();
        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_FM_017 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        // A new adapter is made on every bind. It shares this cornerDescList and, after
        // setDataList, the same list object as items.
        FM_017_pager_adapter fm_017_pager_adapter = new FM_017_pager_adapter(preferenceHelper, cornerDescList);
        // Must run before setAdapter below, because getItemCount and onBindViewHolder read the
        // adapter's list without a null check.
        fm_017_pager_adapter.setDataList(items);
        // The previous bind's callback is removed before a new one is registered.
        if (pageCallback != null) viewPager.unregisterOnPageChangeCallback(pageCallback);
        // The adapter must be in place before the jump to items.size() * 2000. With 3 groups that
        // lands on page 6000, and 6000 % 3 = 0, so the first group shows first. With one group the
        // pager has a single page, so ViewPager2 clamps the jump to page 0.
        viewPager.setAdapter(fm_017_pager_adapter);


        // start far into the looping pager so it can be swiped in both directions
        viewPager.setCurrentItem(items.size() * 2000, false);

        // Tabs are rebuilt on every bind and serve only as position dots. The page callback
        // selects them as the pager moves.
        indicator.removeAllTabs();
        // Hides the indicator for zero or one group and shows it again when a later bind brings
        // more groups.
        if (items.size() <= 1) indicator.setVisibility(View.GONE);
        else indicator.setVisibility(View.VISIBLE);
        // Tab i stands for group i, matching the position % size mapping in the adapter. For
        // example, page 6004 with 3 groups selects tab 1.
        for (int i = 0; i < items.size(); i++) {
            indicator.addTab(indicator.newTab());
        }


        // onPageScrolled fires repeatedly during a drag with the index of the leftmost visible
        // page. So the selected tab follows that page while scrolling, not only after the scroll
        // settles.
        pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // The pager position is unbounded, so it is wrapped to the tab count before a tab
                // is selected.
                indicator.getTabAt(position % items.size()).select();

            }
        };
        // Registered after the jump to the start page, so that jump is not reported here.
        // TabLayout already selects the first tab added above.
        viewPager.registerOnPageChangeCallback(pageCallback);


    }


    /**
     * Binds one pager page from a group. The background entry supplies the title, HTML subtitle,
     * banner image and banner link, and the first two products fill product slots 1 and 2. Views
     * are found once in the constructor and reused across binds.
     */
    class FM_017_pager_holder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivBg;
        private TextView tvSubTitle;
        private ImageView ivProduct_1_img;
        private TextView tvProduct_1_brandNm;
        private TextView tvProduct_1_prdNm;
        private TextView tvProduct_1_dscRt;
        private TextView tvProduct_1_normPrc;
        private TextView tvProduct_1_price;
        private TextView tvProduct_1_price_won;
        private TextView tvProduct_1_won;
        private View vProduct_1_cover;
        private TextView product_fm_017_item_1_tv_dscrt_percent;

        private ImageView ivProduct_2_img;
        private TextView tvProduct_2_brandNm;
        private TextView tvProduct_2_prdNm;
        private TextView tvProduct_2_dscRt;
        private TextView tvProduct_2_normPrc;
        private TextView tvProduct_2_price;
        private TextView tvProduct_2_price_won;
        private TextView tvProduct_2_won;
        private View vProduct_2_cover;
        private TextView product_fm_017_item_2_tv_dscrt_percent;

        /**
         * Refilled by setProduct on each bind. It holds at most two products, read as index 0 and
         * index 1.
         */
        private ArrayList<PlanProductList> product = new ArrayList<>();
        /**
         * The group's detail entry with type code "12". Its text, image and link fields drive the
         * top of the page.
         */
        private DetailList backGround;

        public FM_017_pager_holder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.product_fm_017_tv_title);
            ivBg = itemView.findViewById(R.id.product_fm_017_iv);
            tvSubTitle = itemView.findViewById(R.id.product_fm_017_tv_sub_title);

            ivProduct_1_img = itemView.findViewById(R.id.product_fm_017_item_1_iv);
            tvProduct_1_brandNm = itemView.findViewById(R.id.product_fm_017_item_1_tv_title);
            tvProduct_1_prdNm = itemView.findViewById(R.id.product_fm_017_item_1_tv_sub_title);
            tvProduct_1_dscRt = itemView.findViewById(R.id.product_fm_017_item_1_tv_dscrt);
            tvProduct_1_normPrc = itemView.findViewById(R.id.product_fm_017_item_1_tv_cost_price);
            tvProduct_1_price = itemView.findViewById(R.id.product_fm_017_item_1_tv_price);
            tvProduct_1_price_won = itemView.findViewById(R.id.product_fm_017_item_1_tv_price_won);
            tvProduct_1_won = itemView.findViewById(R.id.product_fm_017_item_1_tv_cost_price_won);
            vProduct_1_cover = itemView.findViewById(R.id.product_fm_017_item_1_cover);
            product_fm_017_item_1_tv_dscrt_percent = itemView.findViewById(R.id.product_fm_017_item_1_tv_dscrt_percent);

            ivProduct_2_img = itemView.findViewById(R.id.product_fm_017_item_2_iv);
            tvProduct_2_brandNm = itemView.findViewById(R.id.product_fm_017_item_2_tv_title);
            tvProduct_2_prdNm = itemView.findViewById(R.id.product_fm_017_item_2_tv_sub_title);
            tvProduct_2_dscRt = itemView.findViewById(R.id.product_fm_017_item_2_tv_dscrt);
            tvProduct_2_normPrc = itemView.findViewById(R.id.product_fm_017_item_2_tv_cost_price);
            tvProduct_2_price = itemView.findViewById(R.id.product_fm_017_item_2_tv_price);
            tvProduct_2_price_won = itemView.findViewById(R.id.product_fm_017_item_2_tv_price_won);
            tvProduct_2_won = itemView.findViewById(R.id.product_fm_017_item_2_tv_cost_price_won);
            vProduct_2_cover = itemView.findViewById(R.id.product_fm_017_item_2_cover);
            product_fm_017_item_2_tv_dscrt_percent = itemView.findViewById(R.id.product_fm_017_item_2_tv_dscrt_percent);


        }

        /**
         * position is the group index already wrapped by the adapter, not the pager position.
         * Clicks log it one-based, so group index 2 is logged as the third descriptor plus "_3".
         */
        public void bind(CornerGroupList item, PreferenceHelper preferenceHelper, final int position, ArrayList<String> cornerDescList) {
            // Only the group's first content is read. This runs outside the try, before any view
            // is changed.
            setDetailList(item.cornerContentList.get(0).detailList);
            try {
                // Both rates are computed before any view is set. A group with fewer than two
                // products therefore throws here and leaves the page's views untouched, and the
                // catch at the end only logs it.
                int checkDiscountRate1 = Utils.checkDiscountRate(product.get(0).dscRt);
                int checkDiscountRate2 = Utils.checkDiscountRate(product.get(1).dscRt);
                tvTitle.setText(backGround.textCont);
                // textCont2 is rendered as HTML, while textCont is set as plain text.
                tvSubTitle.setText(Html.fromHtml(backGround.textCont2));

                Utils.setImageURL(itemView.getContext(), ivBg, backGround.imageUrl, true);
                // Listeners are set again on every bind. Each click reads the holder's current
                // backGround and product fields and this bind's position.
                ivBg.setOnClickListener(view -> {
                    Utils.startWebView(itemView.getContext(), backGround.connUrl, "BRMPL");
                    try {
                        // All three click handlers log identical values. A log entry therefore
                        // shows which group was clicked but not whether it was the banner or a
                        // product.
                        DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMPL", cornerDescList.get(0), cornerDescList.get(1),
                                cornerDescList.get(2) + "_" + (position + 1), cornerDescList.get(3), cornerDescList.get(4), preferenceHelper);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log("Holder_FM_017 loggingDataStory Exception");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }


                });
                Utils.setImageURL(itemView.getContext(), ivProduct_1_img, product.get(0).basicExtUrl, true);
                tvProduct_1_brandNm.setText(product.get(0).brandNm);
                tvProduct_1_prdNm.setText(product.get(0).prdNm);

                // A rate of 0 hides the rate, percent sign, normal price and its currency label.
                // Otherwise all four are set visible again, which matters because a recycled page
                // may have hidden them.
                if (checkDiscountRate1 == 0) {
                    tvProduct_1_dscRt.setVisibility(View.GONE);
                    product_fm_017_item_1_tv_dscrt_percent.setVisibility(View.GONE);
                    tvProduct_1_normPrc.setVisibility(View.GONE);
                    tvProduct_1_won.setVisibility(View.GONE);
                } else {
                    tvProduct_1_dscRt.setText(String.valueOf(checkDiscountRate1));
                    tvProduct_1_normPrc.setText(Utils.priceSetting(product.get(0).normPrc));
                    // Both the normal price and its currency label get the strike line.
                    Utils.setStrikeLineText(tvProduct_1_normPrc);
                    Utils.setStrikeLineText(tvProduct_1_won);
                    tvProduct_1_dscRt.setVisibility(View.VISIBLE);
                    product_fm_017_item_1_tv_dscrt_percent.setVisibility(View.VISIBLE);
                    tvProduct_1_normPrc.setVisibility(View.VISIBLE);
                    tvProduct_1_won.setVisibility(View.VISIBLE);
                }
                // The selling price is shown whether or not there is a discount.
                tvProduct_1_price.setText(Utils.priceSetting(product.get(0).selPrc));
                Utils.checkSDeal(tvProduct_1_price_won, product.get(0).prdTypCd);


                vProduct_1_cover.setOnClickListener(view -> {
                    Utils.startWebView(itemView.getContext(), product.get(0).prdDtlUrl, "BRMPL");
                    try {
                        DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMPL", cornerDescList.get(0), cornerDescList.get(1),
                                cornerDescList.get(2) + "_" + (position + 1), cornerDescList.get(3), cornerDescList.get(4), preferenceHelper);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log("Holder_FM_017 loggingDataStory Exception");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }


                });


                Utils.setImageURL(itemView.getContext(), ivProduct_2_img, product.get(1).basicExtUrl, true);
                tvProduct_2_brandNm.setText(product.get(1).brandNm);
                tvProduct_2_prdNm.setText(product.get(1).prdNm);
                // The second slot follows the same rules as the first, using product index 1.
                if (checkDiscountRate2 == 0) {
                    tvProduct_2_dscRt.setVisibility(View.GONE);
                    product_fm_017_item_2_tv_dscrt_percent.setVisibility(View.GONE);
                    tvProduct_2_normPrc.setVisibility(View.GONE);
                    tvProduct_2_won.setVisibility(View.GONE);
                } else {
                    tvProduct_2_dscRt.setText(String.valueOf(checkDiscountRate2));
                    tvProduct_2_normPrc.setText(Utils.priceSetting(product.get(1).normPrc));
                    Utils.setStrikeLineText(tvProduct_2_normPrc);
                    Utils.setStrikeLineText(tvProduct_2_won);
                    tvProduct_2_dscRt.setVisibility(View.VISIBLE);
                    product_fm_017_item_2_tv_dscrt_percent.setVisibility(View.VISIBLE);
                    tvProduct_2_normPrc.setVisibility(View.VISIBLE);
                    tvProduct_2_won.setVisibility(View.VISIBLE);
                }
                tvProduct_2_price.setText(Utils.priceSetting(product.get(1).selPrc));
                Utils.checkSDeal(tvProduct_2_price_won, product.get(1).prdTypCd);
                vProduct_2_cover.setOnClickListener(view -> {
                    Utils.startWebView(itemView.getContext(), product.get(1).prdDtlUrl, "BRMPL");
                    try {
                        DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMPL", cornerDescList.get(0), cornerDescList.get(1),
                                cornerDescList.get(2) + "_" + (position + 1), cornerDescList.get(3), cornerDescList.get(4), preferenceHelper);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log("Holder_FM_017 loggingDataStory Exception");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                });


            } catch (Exception e) {
                // Any failure in the block lands here and is only logged locally. Unlike failures
                // inside the click handlers, it is not reported to Crashlytics.
                Logger.e("devlog : fm_017_pager_holder, bind(), Exception e = " + e);
            }
        }

        /**
         * Sorts entries by type code: "07" supplies the products and "12" the background. Other
         * codes are ignored, and if a code repeats, the last entry of that code wins.
         */
        private void setDetailList(List<DetailList> detailList) {
            for (DetailList item : detailList) {

                switch (item.contsTypCd) {
                    case "07":
                        setProduct(item);
                        break;
                    case "12":
                        backGround = item;
                        break;
                }

            }

        }

        /**
         * Clears first so products from a previous bind do not remain. It then keeps the first two
         * plans in list order and skips the rest; five plans give indexes 0 and 1 only.
         */
        private void setProduct(DetailList item) {
            product.clear();

            for (PlanProductList plan : item.planProductList) {

                if (product.size() < 2) {
                    product.add(plan);
                }

            }

        }

    }

    /**
     * Feeds the pager from the group list and corner descriptors given on each bind. Every page
     * uses the same product_fm_017 layout and holder type.
     */
    class FM_017_pager_adapter extends RecyclerView.Adapter<FM_017_pager_holder> {
        private PreferenceHelper preferenceUtils;
        private List<CornerGroupList> items;
        private ArrayList<String> cornerDescList;

        public FM_017_pager_adapter(PreferenceHelper preferenceUtils, ArrayList<String> cornerDescList) {
            this.preferenceUtils = preferenceUtils;
            this.cornerDescList = cornerDescList;
        }

        @NonNull
        @Override
        public FM_017_pager_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_fm_017, parent, false);
            return new FM_017_pager_holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FM_017_pager_holder holder, int position) {
            // Wraps the unbounded pager position to a group index. For example, with 4 groups page
            // 8001 shows group 1, and that index is passed on for click logging.
            int itemPosition = position % items.size();
            holder.bind(items.get(itemPosition), preferenceUtils, itemPosition, cornerDescList);
        }

        @Override
        public int getItemCount() {
            // One group gives a single, non-looping page and zero groups give no pages; any other
            // count reports Integer.MAX_VALUE pages so the pager appears endless.
            return items.size() <= 1 ? items.size() : Integer.MAX_VALUE;
        }

        /**
         * Keeps the caller's list reference rather than copying it. notifyDataSetChanged refreshes
         * a pager already attached to this adapter.
         */
        public void setDataList(List<CornerGroupList> dataList) {
            this.items = dataList;
            notifyDataSetChanged();
        }

    }


}
