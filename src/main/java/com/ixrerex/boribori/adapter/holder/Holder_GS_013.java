/*
 * Shows one corner as a vertical product list. After the common header and the five corner
 * description strings are prepared, up to 50 plan products are copied from the first detail entry
 * of the first group's first content. They go to a new Adapter_GS_013 on a single-column grid,
 * together with the wish listener, descriptions, preference helper, store code and corner. Between
 * binds the holder keeps only the RecyclerView, the listener from its creator and the header view.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_GS_013;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.PlanProductList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.listener.OnWishListener;
import com.ixrerex.boribori.ui.common.LinearItemDecoration;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_GS_013 extends BaseViewHolder<CornerListModel> {
    private RecyclerView recycler_gs_002;
    /**
     * Supplied by the creator and handed unchanged to each adapter built in bind.
     */
    private OnWishListener onWishListener;
    private View layout_item_header;

    public Holder_GS_013(View itemView, OnWishListener onWishListener){
        super(itemView);
        recycler_gs_002 = (RecyclerView)itemView.findViewById(R.id.recycler_gs_002);
        this.onWishListener = onWishListener;
        layout_item_header = itemView.findViewById(R.id.include);
    }

    /**
     * Requires a non-empty cornerGroupList, cornerContentList and detailList. An empty level
     * throws IndexOutOfBoundsException outside the try. The header gets the no-bottom padding
     * variant, and only when it is not GONE.
     */
    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int storeCd, int position, String corner) {
        // 공통 헤더 setting
        new BaseHeader(itemView, item, preferenceHelper);

        // 공통 헤더 패딩 값 셋팅
        if(layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        // Only the first add can throw, when item.cornerList is null. So the list passed to the
        // adapter holds either zero or five descriptions.
        ArrayList<String> cornerDescList = new ArrayList<>();
        try{
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_013 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // 상품 리스트, 최대 50개로 제한
        ArrayList<PlanProductList> planProductLists = new ArrayList<>();
        // 사이즈 체크
        for(PlanProductList planProductList : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).planProductList) {
            // The size check runs before each add, so the copy stops at exactly 50. With 80
            // products, the 51st iteration sees size 50 and breaks; with 30 products, all 30 are
            // copied.
            if (planProductLists.size() >= 50) {
                break;
            }
            planProductLists.add(planProductList);
        }

        // 레이아웃 매니저
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 1);

        // A fresh adapter is built on every bind, so a recycled holder never shows the previous
        // corner's products.
        Adapter_GS_013 adapter_gs_013 = new Adapter_GS_013(planProductLists, onWishListener, cornerDescList, preferenceHelper,storeCd, corner);
        // The layout manager is a GridLayoutManager with span count 1, so products stack one per
        // row. It is replaced on each bind.
        recycler_gs_002.setLayoutManager(layoutManager);
        // The decoration is added only once, since a recycled holder reuses the same RecyclerView.
        if (recycler_gs_002.getItemDecorationCount() == 0) {
            recycler_gs_002.addItemDecoration(LinearItemDecoration.getDividerProductDecoration(itemView.getContext()));
        }
        // Set last, once the layout manager and the single decoration are already in place.
        recycler_gs_002.setAdapter(adapter_gs_013);
    }
}
