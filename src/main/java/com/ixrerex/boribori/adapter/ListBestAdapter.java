/*
 * Feeds a RecyclerView for the best list from one list of BaseModel rows, where each row's own
 * view type picks the holder class that inflates and binds it. The list is held by reference:
 * setData swaps it, updateData appends to it, and getAdapterData hands that same list to the
 * sticky-headers library so header lookups see exactly the rows shown. Listeners and the tab and
 * sort settings are fixed at construction and passed into holders when they are created. The
 * selected category is read both when a sub-tab holder is created and on every bind.
 */
package com.ixrerex.boribori.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.Holder_Copyright;
import com.ixrerex.boribori.adapter.holder.Holder_FM_012;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.holder.best.Holder_Best_Brand;
import com.ixrerex.boribori.adapter.holder.best.Holder_Best_Category_Sub_Tab;
import com.ixrerex.boribori.adapter.holder.best.Holder_Best_Deal_Item;
import com.ixrerex.boribori.adapter.holder.best.Holder_Best_Item;
import com.ixrerex.boribori.adapter.holder.best.Holder_Best_List;
import com.ixrerex.boribori.adapter.holder.best.Holder_Best_No_Item;
import com.ixrerex.boribori.adapter.holder.best.Holder_Best_Tab;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.base.BaseModel;
import com.ixrerex.boribori.listener.OnWishListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 베스트 목록 어댑터
 * */
public class ListBestAdapter extends RecyclerView.Adapter<BaseViewHolder> implements StickyHeaderHandler {

    /**
     * These listeners are only forwarded to the holders that need them; the adapter itself never
     * calls them.
     */
    private Holder_Best_Tab.OnBestTabClickListener mListener;
    private Holder_Best_Category_Sub_Tab.OnTabClickListener tabClickListener;
    private Holder_Best_Brand.OnBrandClickListener brandClickListener;

    /**
     * Backing list read by getItemCount, getItemViewType, onBindViewHolder and getAdapterData
     * alike, so it must never be null.
     */
    private ArrayList<BaseModel> mData;

    /**
     * Selected category index, 0 until setCategoryPosition changes it; given to sub-tab holders at
     * creation and to every holder on bind.
     */
    private int mSelCategoryPosition;
    private int mTabPosition;
    /**
     * highlightingTab, mPosition and mSortPosition are set once in the constructor and reach only
     * Holder_Best_Tab, when it is created.
     */
    private int highlightingTab;
    private int mPosition;
    private String mSortPosition;

    private OnWishListener onWishListener;
    private PreferenceHelper preferenceUtils;

    /**
     * mData must be non-null because its size is logged at once; the list is kept, not copied, so
     * the caller's later edits appear after a notify.
     */
    public ListBestAdapter(ArrayList<BaseModel> mData,
                           int highlightingTab,
                           Holder_Best_Tab.OnBestTabClickListener mListener,
                           Holder_Best_Category_Sub_Tab.OnTabClickListener tabClickListener,
                           Holder_Best_Brand.OnBrandClickListener brandClickListener,
                           OnWishListener onWishListener,
                           PreferenceHelper preferenceUtils,
                           int position, String sortPosition) {
        this.mData = mData;
        this.mListener = mListener;
        this.tabClickListener = tabClickListener;
        this.brandClickListener = brandClickListener;
        this.onWishListener = onWishListener;
        this.preferenceUtils = preferenceUtils;
        this.highlightingTab = highlightingTab;
        this.mPosition = position;
        this.mSortPosition = sortPosition;
        Logger.d("tester7 : ListBestAdapter, generate, mData = " + mData.size());
    }

    public void setData(ArrayList<BaseModel> data) {
        Logger.d("tester7 : ---------------- ! ListBestAdapter, setData(), size = " + data.size());
        // Clearing happens only when a different list arrives, and it empties the old list, which
        // the caller may still hold; if the same list is passed again, clearing it would wipe the
        // very data being set and leave zero rows.
        if (this.mData != data) {
            this.mData.clear();
        }
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, for example 20 rows plus 10 gives 30, then redraws every row rather than
     * only the added range.
     */
    public void updateData(ArrayList<BaseModel> models) {
        mData.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The model decides its own row type, so a new kind of row needs both a model view type
        // and a matching case below.
        return mData.get(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        switch (viewType) {
            case 985:
            case 989:
                // attachToRoot is false because RecyclerView attaches item views itself. The
                // category index is captured here, so later changes reach this holder only through
                // bind.
                return new Holder_Best_Category_Sub_Tab(inflater.inflate(R.layout.item_holder_best_sub_tab, parent, false), tabClickListener, mSelCategoryPosition);

            case 998:
                return new Holder_Best_Tab(inflater.inflate(R.layout.item_holder_best_tab, parent, false), mListener, highlightingTab, mPosition, mSortPosition);

            case 997:
                return new Holder_Best_Item(inflater.inflate(R.layout.product_best_item, parent, false), onWishListener);

            case 994:
                return new Holder_Best_List(inflater.inflate(R.layout.item_holder_best_list, parent, false), onWishListener);

            case 988:
                return new Holder_Best_Deal_Item(inflater.inflate(R.layout.item_holder_best_deal_item, parent, false), onWishListener);

            case 11111:
                return new Holder_FM_012(inflater.inflate(R.layout.item_holder_fm_012, parent, false));

            case 65:
                return new Holder_Best_No_Item(inflater.inflate(R.layout.item_holder_no_item, parent, false));

            default:
                return new Holder_Copyright(inflater.inflate(R.layout.item_holder_copyright, parent, false), preferenceUtils);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each bind passes the model with the current tab and category indices, so a category
        // change shows up on rows as they are next bound.
        holder.bind(mData.get(position), preferenceUtils, mTabPosition, mSelCategoryPosition, "");
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Logger.d("tester7 : ----------------?? onAttachedToRecyclerView");
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Logger.d("tester7 : ----------------?? onDetachedFromRecyclerView");
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @NonNull
    @Override
    public List<?> getAdapterData() {
        // Returns the live list rather than a copy, so sticky header positions line up with
        // adapter positions.
        return mData;
    }

    /**
     * Only stores the index and does not notify; rows already bound keep the old value until the
     * caller triggers a refresh such as setData.
     */
    public void setCategoryPosition(int position) {
        Logger.d("tester7 : ListBestAdapter, setCategoryPosition(), position = " + position);
        if (position != mSelCategoryPosition) {
            mSelCategoryPosition = position;
        }
    }
}
