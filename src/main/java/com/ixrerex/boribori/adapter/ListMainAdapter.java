/*
 * Feeds a RecyclerView with a mixed list of BaseModel rows, turning each row's integer view type
 * into one of many holder classes and inflating that holder's layout. Construction picks one of
 * two listener sets: one wires the sub-tab, search filter and brand callbacks, the other wires the
 * plan search tab, filter and move rows with a FragmentManager and brand data. Every bind hands
 * the row model plus adapter-wide state (preferences, tab and category positions, page code) to
 * the holder's bind method. Lists are swapped wholesale through the add methods, which differ only
 * in how much of the list they tell the view to redraw. The latest attached 334 row is tracked so
 * onPause can stop its player, and the live list is exposed to the sticky headers library through
 * getAdapterData.
 */
package com.ixrerex.boribori.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.Holder_BF_001;
import com.ixrerex.boribori.adapter.holder.Holder_BF_002;
import com.ixrerex.boribori.adapter.holder.Holder_BF_003;
import com.ixrerex.boribori.adapter.holder.Holder_BF_004;
import com.ixrerex.boribori.adapter.holder.Holder_BF_005;
import com.ixrerex.boribori.adapter.holder.Holder_BF_006;
import com.ixrerex.boribori.adapter.holder.Holder_BF_007;
import com.ixrerex.boribori.adapter.holder.Holder_BF_008;
import com.ixrerex.boribori.adapter.holder.Holder_BF_009;
import com.ixrerex.boribori.adapter.holder.Holder_BF_010;
import com.ixrerex.boribori.adapter.holder.Holder_BF_011;
import com.ixrerex.boribori.adapter.holder.Holder_BF_014;
import com.ixrerex.boribori.adapter.holder.Holder_BF_015;
import com.ixrerex.boribori.adapter.holder.Holder_BF_016;
import com.ixrerex.boribori.adapter.holder.Holder_BF_017;
import com.ixrerex.boribori.adapter.holder.Holder_BF_019;
import com.ixrerex.boribori.adapter.holder.Holder_CH_001;
import com.ixrerex.boribori.adapter.holder.Holder_CM_009;
import com.ixrerex.boribori.adapter.holder.Holder_CS_002;
import com.ixrerex.boribori.adapter.holder.Holder_CS_003;
import com.ixrerex.boribori.adapter.holder.Holder_CS_004;
import com.ixrerex.boribori.adapter.holder.Holder_CS_005;
import com.ixrerex.boribori.adapter.holder.Holder_CS_006;
import com.ixrerex.boribori.adapter.holder.Holder_CS_007;
import com.ixrerex.boribori.adapter.holder.Holder_Copyright;
import com.ixrerex.boribori.adapter.holder.Holder_FM_001;
import com.ixrerex.boribori.adapter.holder.Holder_FM_012;
import com.ixrerex.boribori.adapter.holder.Holder_FM_017;
import com.ixrerex.boribori.adapter.holder.Holder_GS_001;
import com.ixrerex.boribori.adapter.holder.Holder_GS_002;
import com.ixrerex.boribori.adapter.holder.Holder_GS_003;
import com.ixrerex.boribori.adapter.holder.Holder_GS_004;
import com.ixrerex.boribori.adapter.holder.Holder_GS_005;
import com.ixrerex.boribori.adapter.holder.Holder_GS_006;
import com.ixrerex.boribori.adapter.holder.Holder_GS_008;
import com.ixrerex.boribori.adapter.holder.Holder_GS_009;
import com.ixrerex.boribori.adapter.holder.Holder_GS_010;
import com.ixrerex.boribori.adapter.holder.Holder_GS_011;
import com.ixrerex.boribori.adapter.holder.Holder_GS_013;
import com.ixrerex.boribori.adapter.holder.Holder_GS_014;
import com.ixrerex.boribori.adapter.holder.Holder_GS_015;
import com.ixrerex.boribori.adapter.holder.Holder_GS_016;
import com.ixrerex.boribori.adapter.holder.Holder_GS_017;
import com.ixrerex.boribori.adapter.holder.Holder_GS_018;
import com.ixrerex.boribori.adapter.holder.Holder_GS_019;
import com.ixrerex.boribori.adapter.holder.Holder_GS_020;
import com.ixrerex.boribori.adapter.holder.Holder_GS_021;
import com.ixrerex.boribori.adapter.holder.Holder_GS_022;
import com.ixrerex.boribori.adapter.holder.Holder_GS_023;
import com.ixrerex.boribori.adapter.holder.Holder_GS_024;
import com.ixrerex.boribori.adapter.holder.Holder_GS_030;
import com.ixrerex.boribori.adapter.holder.Holder_LP_001;
import com.ixrerex.boribori.adapter.holder.Holder_LP_002;
import com.ixrerex.boribori.adapter.holder.Holder_LP_003;
import com.ixrerex.boribori.adapter.holder.Holder_Sub_Tab;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.holder.plan.Holder_Plan_Search_Filter;
import com.ixrerex.boribori.adapter.holder.plan.Holder_Plan_Search_Move;
import com.ixrerex.boribori.adapter.holder.plan.Holder_Plan_Search_Result;
import com.ixrerex.boribori.adapter.holder.plan.Holder_Plan_Search_Sub_Tab;
import com.ixrerex.boribori.adapter.holder.search.Holder_Search_Filter;
import com.ixrerex.boribori.adapter.holder.search.Holder_Search_More;
import com.ixrerex.boribori.adapter.holder.search.Holder_Search_Product;
import com.ixrerex.boribori.adapter.holder.search.Holder_Search_Title;
import com.ixrerex.boribori.data.api.PlanBrandListResponse;
import com.ixrerex.boribori.data.api.model.PlanBrandDTO;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.base.BaseModel;
import com.ixrerex.boribori.databinding.ItemHolderBf010Binding;
import com.ixrerex.boribori.listener.OnBrandSelectListener;
import com.ixrerex.boribori.listener.OnPlanBrandSelectListener;
import com.ixrerex.boribori.listener.OnSearchMoreListener;
import com.ixrerex.boribori.listener.OnWishListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements StickyHeaderHandler so the sticky headers library can read the row list through
 * getAdapterData; holder types are chosen purely from the int each model returns, with no constant
 * table in this class.
 */
public class ListMainAdapter extends RecyclerView.Adapter<BaseViewHolder> implements StickyHeaderHandler {

    /**
     * Row list, where RecyclerView position i is element i here. The adapter keeps the caller's
     * list reference itself, so changes the caller makes to it show on screen only after a notify
     * call.
     */
    private ArrayList<? extends BaseModel> mData;
    /**
     * The listener fields are read only in onCreateViewHolder, each handed to the holder types
     * named at the constructors.
     */
    private Holder_Sub_Tab.OnTabClickListener tabClickListener;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private OnWishListener onWishListener;
    private OnBrandSelectListener onBrandSelectListener;
    private OnSearchMoreListener onSearchMoreListener;
    private int mTabPosition;
    private PreferenceHelper preferenceUtils;
    private String mDynamicPageCode;
    /**
     * Passed to every holder on bind; setCategoryPosition changes it without any notify, so rows
     * already on screen keep the old value until they are bound again.
     */
    private int mSelCategoryPosition;
    private Holder_Plan_Search_Sub_Tab.OnTabClickListener mTabListener;
    private Holder_Plan_Search_Filter.OnBrandSelectedListener onClickListener;
    private OnPlanBrandSelectListener onPlanBrandSelectListener;
    private FragmentManager fragmentManager;
    private PlanBrandListResponse planBrandInfo;
    private List<PlanBrandDTO> planBrandList;

    /**
     * Constructor for lists built from sub-tab, search filter, product, title and more rows:
     * tabClickListener reaches 989 holders, onBrandSelectListener reaches 797 holders, and
     * onWishListener reaches 20, 21, 28 and 798. The plan-search fields (mTabListener,
     * onPlanBrandSelectListener, fragmentManager, planBrandInfo, planBrandList, onClickListener)
     * stay null, and onCreateViewHolder passes them as they are if a 59, 60 or 63 row appears.
     */
    public ListMainAdapter(ArrayList<? extends BaseModel> items, Holder_Sub_Tab.OnTabClickListener tabClickListener, AdapterView.OnItemSelectedListener onItemSelectedListener, OnWishListener onWishListener, OnBrandSelectListener onBrandSelectListener, OnSearchMoreListener onSearchMoreListener, PreferenceHelper preferenceUtils, String mDynamicPageCode) {
        this.mData = items;
        this.tabClickListener = tabClickListener;
        this.onItemSelectedListener = onItemSelectedListener;
        this.onWishListener = onWishListener;
        this.onBrandSelectListener = onBrandSelectListener;
        this.onSearchMoreListener = onSearchMoreListener;
        this.preferenceUtils = preferenceUtils;
        this.mDynamicPageCode = mDynamicPageCode;
    }

    /**
     * Constructor for plan search lists: mTabListener reaches 59 holders, the 60 filter holder
     * gets onItemSelectedListener, onPlanBrandSelectListener, fragmentManager, planBrandInfo,
     * planBrandList and onClickListener, and 63 holders also get fragmentManager. tabClickListener
     * and onBrandSelectListener stay null here, so 989 and 797 rows created under this constructor
     * get null listeners.
     */
    public ListMainAdapter(ArrayList<? extends BaseModel> items,
                           Holder_Plan_Search_Sub_Tab.OnTabClickListener mTabListener,
                           AdapterView.OnItemSelectedListener onItemSelectedListener,
                           OnWishListener onWishListener,
                           OnPlanBrandSelectListener onPlanBrandSelectListener,
                           OnSearchMoreListener onSearchMoreListener,
                           PreferenceHelper preferenceUtils,
                           String mDynamicPageCode,
                           FragmentManager fragmentManager,
                           PlanBrandListResponse planBrandInfo,
                           List<PlanBrandDTO> planBrandList,
                           Holder_Plan_Search_Filter.OnBrandSelectedListener onClickListener) {
        Logger.d("dev01 : ???????????????????????????????? createListMainAdapter");
        this.mData = items;
        this.mTabListener = mTabListener;
        this.onItemSelectedListener = onItemSelectedListener;
        this.onWishListener = onWishListener;
        this.onPlanBrandSelectListener = onPlanBrandSelectListener;
        this.onSearchMoreListener = onSearchMoreListener;
        this.preferenceUtils = preferenceUtils;
        this.mDynamicPageCode = mDynamicPageCode;
        this.fragmentManager = fragmentManager;
        this.planBrandInfo = planBrandInfo;
        this.planBrandList = planBrandList;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getViewType();
    }

    /**
     * Pauses only the holder recorded by onViewAttachedToWindow; when no 334 row is attached the
     * field is null and nothing happens.
     */
    public void onPause() {
        if (mHolder_GS_022 != null) {
            mHolder_GS_022.onPlayerPause();
        }
    }

    // Keeps the attached GS_022 (player) holder so it can be paused
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // 334 is the type onCreateViewHolder maps to Holder_GS_022, so the cast holds as long as
        // that mapping stays. Only one reference is kept: if two such rows are attached, the later
        // one replaces the earlier.
        if (holder.getItemViewType() == 334)
            mHolder_GS_022 = (Holder_GS_022) holder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears the reference when any 334 row leaves the window, even if another 334 row is
        // still attached, in which case onPause no longer reaches that other row.
        if (holder.getItemViewType() == 334)
            mHolder_GS_022 = null;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One inflater from the parent's context serves every case except 12, which inflates
        // through its generated view binding class instead.
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Case labels are not in numeric order (111 sits among the teens, 1 near the end), and
        // several holder classes share a layout: 28 inflates the gs_002 layout for Holder_GS_013,
        // and 42 and 43 inflate gs_001 for Holder_GS_003 and Holder_GS_030, so editing one layout
        // can change more than one view type. Unlisted values such as 2, 15 or 58 reach the
        // default.
        switch (viewType) {
            case 3:
                return new Holder_BF_001(inflater.inflate(R.layout.item_holder_bf_001, parent, false));
            case 4:
                return new Holder_BF_002(inflater.inflate(R.layout.item_holder_bf_002, parent, false));
            case 5:
                return new Holder_BF_003(inflater.inflate(R.layout.item_holder_bf_003, parent, false));
            case 6:
                return new Holder_BF_004(inflater.inflate(R.layout.item_holder_bf_004, parent, false));
            case 7:
                return new Holder_BF_005(inflater.inflate(R.layout.item_holder_bf_005, parent, false));
            case 8:
                return new Holder_BF_006(inflater.inflate(R.layout.item_holder_bf_006, parent, false));
            case 9:
                return new Holder_BF_007(inflater.inflate(R.layout.item_holder_bf_007, parent, false));
            case 10:
                return new Holder_BF_008(inflater.inflate(R.layout.item_holder_bf_008, parent, false));
            case 11:
                return new Holder_BF_009(inflater.inflate(R.layout.item_holder_bf_009, parent, false));
            case 12:
                // This holder is built from ItemHolderBf010Binding rather than a raw View, still
                // with attachToParent false as in the other cases.
                return new Holder_BF_010(ItemHolderBf010Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 13:
                return new Holder_BF_011(inflater.inflate(R.layout.item_holder_bf_011, parent, false));
            case 14:
                return new Holder_BF_014(inflater.inflate(R.layout.item_holder_bf_014, parent, false));
            case 16:
                return new Holder_BF_015(inflater.inflate(R.layout.item_holder_bf_015, parent, false));
            case 17:
                return new Holder_BF_016(inflater.inflate(R.layout.item_holder_bf_016, parent, false));
            case 18:
                return new Holder_BF_017(inflater.inflate(R.layout.item_holder_bf_017, parent, false));
            case 111:
                return new Holder_BF_019(inflater.inflate(R.layout.item_holder_bf_019, parent, false));
            case 19:
                return new Holder_GS_001(inflater.inflate(R.layout.item_holder_gs_001, parent, false));
            case 20:
                return new Holder_GS_002(inflater.inflate(R.layout.item_holder_gs_002, parent, false), onWishListener);
            case 21:
                return new Holder_GS_004(inflater.inflate(R.layout.item_holder_gs_004, parent, false), onWishListener);
            case 22:
                return new Holder_GS_005(inflater.inflate(R.layout.item_holder_gs_005, parent, false));
            case 23:
                return new Holder_GS_006(inflater.inflate(R.layout.item_holder_gs_006, parent, false));
            case 24:
                return new Holder_GS_008(inflater.inflate(R.layout.item_holder_gs_008, parent, false));
            case 25:
                return new Holder_GS_009(inflater.inflate(R.layout.item_holder_gs_009, parent, false));
            case 26:
                return new Holder_GS_010(inflater.inflate(R.layout.item_holder_gs_010, parent, false));
            case 27:
                return new Holder_GS_011(inflater.inflate(R.layout.item_holder_gs_011, parent, false));
            case 28:
                return new Holder_GS_013(inflater.inflate(R.layout.item_holder_gs_002, parent, false), onWishListener);
            case 29:
                return new Holder_GS_014(inflater.inflate(R.layout.item_holder_gs_014, parent, false));
            case 30:
                return new Holder_GS_015(inflater.inflate(R.layout.item_holder_gs_015, parent, false));
            case 31:
                return new Holder_GS_016(inflater.inflate(R.layout.item_holder_gs_016, parent, false));
            case 32:
                return new Holder_GS_017(inflater.inflate(R.layout.item_holder_gs_017, parent, false));
            case 33:
                return new Holder_GS_018(inflater.inflate(R.layout.item_holder_gs_018, parent, false));
            case 34:
                return new Holder_GS_019(inflater.inflate(R.layout.item_holder_gs_019, parent, false));
            case 35:
                return new Holder_CH_001(inflater.inflate(R.layout.item_holder_ch_001, parent, false));
            case 36:
                return new Holder_CS_002(inflater.inflate(R.layout.item_holder_cs_002, parent, false));
            case 37:
                return new Holder_CS_003(inflater.inflate(R.layout.item_holder_cs_003, parent, false));
            case 38:
                return new Holder_CS_004(inflater.inflate(R.layout.item_holder_cs_004, parent, false));
            case 39:
                return new Holder_CS_005(inflater.inflate(R.layout.item_holder_cs_005, parent, false));
            case 40:
                return new Holder_CS_006(inflater.inflate(R.layout.item_holder_cs_006, parent, false));
            case 41:
                return new Holder_CS_007(inflater.inflate(R.layout.item_holder_cs_007, parent, false));
            case 42:
                return new Holder_GS_003(inflater.inflate(R.layout.item_holder_gs_001, parent, false));
            case 43:
                return new Holder_GS_030(inflater.inflate(R.layout.item_holder_gs_001, parent, false));
            case 51:
                return new Holder_LP_001(inflater.inflate(R.layout.item_holder_lp_001, parent, false));
            case 52:
                return new Holder_LP_002(inflater.inflate(R.layout.item_holder_lp_002, parent, false));
            case 53:
                return new Holder_LP_003(inflater.inflate(R.layout.item_holder_lp_003, parent, false));
            case 54:
                return new Holder_GS_023(inflater.inflate(R.layout.item_holder_gs_023, parent, false));
            case 55:
                return new Holder_GS_024(inflater.inflate(R.layout.item_holder_gs_024, parent, false));
            case 56:
                return new Holder_CM_009(inflater.inflate(R.layout.item_holder_cm_009, parent, false));
            case 57:
                Logger.d("ViewType ==== FM_017");
                return new Holder_FM_017(inflater.inflate(R.layout.item_holder_fm_017, parent, false));
            case 1:
                return new Holder_FM_001(inflater.inflate(R.layout.item_holder_fm_001, parent, false));
            case 11111:
                return new Holder_FM_012(inflater.inflate(R.layout.item_holder_fm_012, parent, false));
            case 222:
                return new Holder_GS_020(inflater.inflate(R.layout.item_holder_gs_020, parent, false));
            case 333:
                return new Holder_GS_021(inflater.inflate(R.layout.item_holder_gs_021, parent, false));
            // The only type the attach and detach callbacks watch, so it is the only row onPause
            // can reach.
            case 334:
                return new Holder_GS_022(inflater.inflate(R.layout.item_holder_gs_022, parent, false));

            case 989:
                return new Holder_Sub_Tab(inflater.inflate(R.layout.item_holder_sub_tab, parent, false), tabClickListener);
            case 797:
                return new Holder_Search_Filter(inflater.inflate(R.layout.item_holder_product_filter, parent, false), onItemSelectedListener, onBrandSelectListener);
            case 798:
                return new Holder_Search_Product(inflater.inflate(R.layout.item_holder_product, parent, false), onWishListener);
            case 799:
                return new Holder_Search_Title(inflater.inflate(R.layout.item_holder_search_title, parent, false));
            case 59:
                return new Holder_Plan_Search_Sub_Tab(inflater.inflate(R.layout.item_holder_plan_sub_tab, parent, false), mTabListener);
            case 60:
                Logger.d("dev01 : ListMainAdapter!!, PLAN_SEARCH_FILTER!!!");
                return new Holder_Plan_Search_Filter(inflater.inflate(R.layout.item_holder_plan_product_filter, parent, false), onItemSelectedListener, onPlanBrandSelectListener, fragmentManager, planBrandInfo, planBrandList, onClickListener);
            case 63:
                return new Holder_Plan_Search_Move(inflater.inflate(R.layout.item_holder_plan_search_move, parent, false), fragmentManager);
            case 64:
                Logger.d("dev01 : ListMainAdapter!!, PLAN_SEARCH_RESULT!!!");
                return new Holder_Plan_Search_Result(inflater.inflate(R.layout.item_holder_plan_list, parent, false));
            case 796:
                return new Holder_Search_More(inflater.inflate(R.layout.item_holder_search_more, parent, false), onSearchMoreListener);
            default:
                return new Holder_Copyright(inflater.inflate(R.layout.item_holder_copyright, parent, false), preferenceUtils);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Every holder gets the same five arguments through BaseViewHolder.bind; the four besides
        // the model are adapter-wide, so a change to any of them shows only in rows bound
        // afterwards.
        holder.bind(mData.get(position), preferenceUtils, mTabPosition, mSelCategoryPosition, mDynamicPageCode);
    }

    @Override
    public int getItemCount() {
        // Reads the current list, so after an add method swaps mData the new size is reported at
        // once.
        return mData.size();
    }

    /**
     * Clears the old list before swapping in the new one, so the list passed earlier by the
     * constructor or a previous call is emptied for its owner too. If items is the same instance
     * as the current list, clear() empties it and the adapter ends up with no rows, so each call
     * needs a separate list.
     */
    public void addAll(ArrayList<? extends BaseModel> items) {

        this.mData.clear();
        this.mData = items;

        // Full refresh: RecyclerView treats every row as changed and rebinds all visible rows.
        notifyDataSetChanged();
    }

    /**
     * Replaces the list but sends a change notice only from the first 797 (search filter) row
     * onward. Rows before it are not rebound. If the size changes or the new list has no 797 row,
     * every row is redrawn.
     */
    public void addChangedItem(ArrayList<? extends BaseModel> items) {

        // Size is read before clear(), since clear() empties the old list and would then report 0.
        // Example: old list 12 rows, new list 15 rows, so the sizes differ and the whole list is
        // refreshed.
        int oldSize = this.mData.size();
        this.mData.clear();
        this.mData = items;

        if (oldSize != mData.size()) {
            notifyDataSetChanged();
            return;
        }

        // Example: 10 rows before and after, with the first 797 row at index 3, gives
        // notifyItemRangeChanged(3, 7), rebinding rows 3 to 9 and leaving rows 0 to 2 as they
        // were. Only the first 797 row matters because the loop returns as soon as it finds one.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getViewType() == 797) {
                // The second argument is the item count, so the range given starts at i and runs
                // to the end of the list.
                notifyItemRangeChanged(i, getItemCount() - i);
                return;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the index only; no notify is sent, so the new value reaches holders as they are next
     * bound, such as after one of the add methods.
     */
    public void setCategoryPosition(int selectedIndex) {
        if (selectedIndex != mSelCategoryPosition)
            this.mSelCategoryPosition = selectedIndex;
    }

    /**
     * Replaces the list and redraws every row, whether or not the new list contains a 60 (plan
     * search filter) row. The same-instance clear() rule from addAll applies here too.
     */
    public void addChangePlanItem(ArrayList<BaseModel> planSearchCateList) {
        this.mData.clear();
        this.mData = planSearchCateList;

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getViewType() == 60) {
                notifyDataSetChanged();
                return;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public List<?> getAdapterData() {
        return mData;
    }

    /**
     * Set and cleared only by the attach and detach callbacks above, so it holds a row only while
     * that row is attached to the window.
     */
    private Holder_GS_022 mHolder_GS_022 = null;
}
