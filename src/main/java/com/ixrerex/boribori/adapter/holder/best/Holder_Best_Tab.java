/*
 * Drives the header row of the best list: two main tabs and four period sort tabs. A selected tab
 * is marked by bold or dark text and, for sort tabs, a visible underline. The constructor sets the
 * first selection from the type and the saved sort value. bind attaches click handlers that first
 * notify the listener with the clicked view and then restyle the tabs. Sort tabs are matched by
 * their displayed label text, so the labels and the cases in selectSortTab must agree.
 */
package com.ixrerex.boribori.adapter.holder.best;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.local.PreferenceHelper;

/**
 * 탭
 */
public class Holder_Best_Tab extends BaseViewHolder {

    OnBestTabClickListener mListener;
    TextView tv_product, tv_deal;
    TextView tv_sort_day_0, tv_sort_day_1, tv_sort_day_3, tv_sort_day_7;
    View v_sort_line_0, v_sort_line_1, v_sort_line_3, v_sort_line_7;

    /**
     * Holds the type passed to the constructor, not its position argument; the sort value is kept
     * alongside it.
     */
    int mPosition = 0;
    String mSortPosition = "";

    public Holder_Best_Tab(View view, OnBestTabClickListener listener, int position, int type, String sortPosition) {
        super(view);

        mListener = listener;
        mPosition = type;
        mSortPosition = sortPosition;

        tv_product = view.findViewById(R.id.item_holder_best_tab_tv_product);
        tv_deal = view.findViewById(R.id.item_holder_best_tab_tv_deal);
        tv_sort_day_0 = view.findViewById(R.id.item_holder_best_tab_tv_day_0);
        tv_sort_day_1 = view.findViewById(R.id.item_holder_best_tab_tv_day_1);
        tv_sort_day_3 = view.findViewById(R.id.item_holder_best_tab_tv_day_3);
        tv_sort_day_7 = view.findViewById(R.id.item_holder_best_tab_tv_day_7);
        v_sort_line_0 = view.findViewById(R.id.item_holder_best_tab_v_day_0);
        v_sort_line_1 = view.findViewById(R.id.item_holder_best_tab_v_day_1);
        v_sort_line_3 = view.findViewById(R.id.item_holder_best_tab_v_day_3);
        v_sort_line_7 = view.findViewById(R.id.item_holder_best_tab_v_day_7);

        // Type 1 starts with the deal tab selected; any other type starts with the product tab.
        if (type == 1) {
            savedInitBestTab(tv_deal, mSortPosition);
        }  else {
            savedInitBestTab(tv_product, mSortPosition);
        }
    }

    /**
     * Replaces the click handlers on every bind; the data and the other arguments are not used.
     */
    @Override
    public void bind(Object data, PreferenceHelper preferenceHelper, int position, int size, String sortPosition) {


        // The listener runs before the restyle, so at callback time the views still show the old
        // selection.
        tv_product.setOnClickListener(v -> {

            mListener.onItemClick(v);
            selectBestTab(tv_product);
        });

        tv_deal.setOnClickListener(v -> {

            mListener.onItemClick(v);
            selectBestTab(tv_deal);
        });

        tv_sort_day_0.setOnClickListener(v -> {

            mListener.onItemClick(v);
            selectSortTab((String) tv_sort_day_0.getText());
        });

        tv_sort_day_1.setOnClickListener(v -> {

            mListener.onItemClick(v);
            selectSortTab((String) tv_sort_day_1.getText());
        });

        tv_sort_day_3.setOnClickListener(v -> {

            mListener.onItemClick(v);
            selectSortTab((String) tv_sort_day_3.getText());
        });

        tv_sort_day_7.setOnClickListener(v -> {

            mListener.onItemClick(v);
            selectSortTab((String) tv_sort_day_7.getText());
        });
    }

    /**
     * Resets both main tabs to normal grey text and resets the sort selection to the third day
     * tab, so picking a main tab also moves the sort back to that tab.
     */
    private void initBestTab() {
        tv_product.setTextColor(itemView.getResources().getColor(R.color.color_959595));
        tv_product.setTypeface(null, Typeface.NORMAL);
        tv_deal.setTextColor(itemView.getResources().getColor(R.color.color_959595));
        tv_deal.setTypeface(null, Typeface.NORMAL);

        selectSortTab((String) tv_sort_day_3.getText());
    }

    /**
     * Unlike initBestTab, this keeps the saved sort choice: "3" selects the first day tab, "24"
     * the second, "168" the fourth, and any other value the third. A null sort value throws, as a
     * String switch does on null.
     */
    private void savedInitBestTab(TextView tv, String sortPosition) {
        Logger.e("hoon92 : ----- mSortPosition = " + sortPosition);
        tv_product.setTextColor(itemView.getResources().getColor(R.color.color_959595));
        tv_product.setTypeface(null, Typeface.NORMAL);
        tv_deal.setTextColor(itemView.getResources().getColor(R.color.color_959595));
        tv_deal.setTypeface(null, Typeface.NORMAL);

        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextColor(itemView.getResources().getColor(R.color.color_383e5c));

        switch (sortPosition) {
            case "3":
                selectSortTab((String) tv_sort_day_0.getText());
                break;
            case "24":
                selectSortTab((String) tv_sort_day_1.getText());
                break;
            case "168":
                selectSortTab((String) tv_sort_day_7.getText());
                break;
            default:
                selectSortTab((String) tv_sort_day_3.getText());
                break;
        }
    }

    /**
     * Clears both main tabs, including the sort reset in initBestTab, then bolds and darkens the
     * given tab.
     */
    private void selectBestTab(TextView tv) {
        initBestTab();
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextColor(itemView.getResources().getColor(R.color.color_383e5c));
    }

    /**
     * Greys all four sort labels and hides all underlines; selectSortTab calls it first, so at
     * most one tab stays marked.
     */
    private void initSortTab() {
        tv_sort_day_0.setTextColor(itemView.getResources().getColor(R.color.color_959595));
        tv_sort_day_1.setTextColor(itemView.getResources().getColor(R.color.color_959595));
        tv_sort_day_3.setTextColor(itemView.getResources().getColor(R.color.color_959595));
        tv_sort_day_7.setTextColor(itemView.getResources().getColor(R.color.color_959595));
        v_sort_line_0.setVisibility(View.GONE);
        v_sort_line_1.setVisibility(View.GONE);
        v_sort_line_3.setVisibility(View.GONE);
        v_sort_line_7.setVisibility(View.GONE);

    }

    /**
     * Matches on the label text of a day tab; text that matches no case leaves every sort tab
     * cleared.
     */
    private void selectSortTab(String sortTab) {
        initSortTab();
        switch (sortTab) {
            case "실시간":
                v_sort_line_0.setVisibility(View.VISIBLE);
                tv_sort_day_0.setTextColor(itemView.getResources().getColor(R.color.color_383e5c));
                break;
            case "1일":
                v_sort_line_1.setVisibility(View.VISIBLE);
                tv_sort_day_1.setTextColor(itemView.getResources().getColor(R.color.color_383e5c));
                break;

            case "3일":
                v_sort_line_3.setVisibility(View.VISIBLE);
                tv_sort_day_3.setTextColor(itemView.getResources().getColor(R.color.color_383e5c));
                break;

            case "7일":
                v_sort_line_7.setVisibility(View.VISIBLE);
                tv_sort_day_7.setTextColor(itemView.getResources().getColor(R.color.color_383e5c));
                break;

            default:
                break;

        }
    }

    /**
     * Callback for every tab tap; it receives the clicked view, so the receiver can tell the tabs
     * apart by that view.
     */
    public interface OnBestTabClickListener {
        void onItemClick(View v);
    }
}
