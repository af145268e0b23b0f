/*
 * Feeds a RecyclerView for the deal list from a shared list of BaseModel rows, letting each row's
 * view type choose among a sort bar, a deal item, a Holder_FM_012 row and a sub-tab holder.
 * setData replaces the list and updateData appends to it, and getAdapterData exposes that same
 * list to the sticky-headers library. The selected category is read when a sub-tab holder is
 * created and again on each bind.
 */
package com.ixrerex.boribori.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.Holder_FM_012;
import com.ixrerex.boribori.adapter.holder.Holder_Sub_Tab;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.holder.deal.Holder_Deal_Item;
import com.ixrerex.boribori.adapter.holder.deal.Holder_Deal_Sort;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.base.BaseModel;
import com.ixrerex.boribori.listener.OnWishListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 특가 상품 목록 어댑터
 * */
public class ListDealAdapter extends RecyclerView.Adapter<BaseViewHolder> implements StickyHeaderHandler {

    private Holder_Sub_Tab.OnTabClickListener tabClickListener;
    private Holder_Deal_Sort.OnSortListener sortListener;
    private OnWishListener onWishListener;
    private PreferenceHelper preferenceUtils;

    /**
     * Held by reference and read by every count, type and bind call, so it must be non-null.
     */
    private ArrayList<BaseModel> mData;

    private int mSelCategoryPosition;
    private int mTabPosition;

    /**
     * Listeners are stored and handed to holders at creation; the list is kept as given, not
     * copied.
     */
    public ListDealAdapter(ArrayList<BaseModel> mData,
                           Holder_Sub_Tab.OnTabClickListener tabClickListener,
                           Holder_Deal_Sort.OnSortListener sortListener,
                           OnWishListener onWishListener,
                           PreferenceHelper preferenceUtils) {
        this.mData = mData;
        this.tabClickListener = tabClickListener;
        this.sortListener = sortListener;
        this.onWishListener = onWishListener;
        this.preferenceUtils = preferenceUtils;
    }

    public void setData(ArrayList<BaseModel> data) {
        // Clearing is skipped for the same list, since clearing it would empty the data being set;
        // a different list empties the old one, which the caller may still hold.
        if (this.mData != data) {
            this.mData.clear();
        }
        this.mData = data;
        notifyDataSetChanged();
    }

    public void updateData(ArrayList<BaseModel> models) {
        // Appends in place and then redraws every row.
        mData.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Any view type other than 987, 988 or 11111 builds a sub-tab holder, so an unknown type
        // renders as a sub-tab rather than throwing.
        switch (viewType) {
            case 987:
                return new Holder_Deal_Sort(inflater.inflate(R.layout.item_holder_deal_sort, parent, false), sortListener);

            case 988:
                return new Holder_Deal_Item(inflater.inflate(R.layout.item_holder_deal_item, parent, false), onWishListener);

            case 11111:
                return new Holder_FM_012(inflater.inflate(R.layout.item_holder_fm_012, parent, false));

            default:
                // The category index is captured at creation; later changes reach this holder only
                // through bind.
                return new Holder_Sub_Tab(inflater.inflate(R.layout.item_holder_sub_tab, parent, false), tabClickListener, mSelCategoryPosition);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Passes the current category index on every bind, so a new selection applies as rows are
        // rebound.
        holder.bind(mData.get(position), preferenceUtils, mTabPosition, mSelCategoryPosition, "");
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public List<?> getAdapterData() {
        // Returns the live list, keeping sticky header positions aligned with adapter positions.
        return mData;
    }

    /**
     * Stores the index without notifying, so visible rows change only after the caller refreshes.
     */
    public void setCategoryPosition(int position) {
        if (position != mSelCategoryPosition) {
            mSelCategoryPosition = position;
        }
    }
}
