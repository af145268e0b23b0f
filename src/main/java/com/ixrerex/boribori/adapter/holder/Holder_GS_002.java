/*
 * Shows up to 50 product summaries from the corner's first group's first content in a
 * single-column RecyclerView driven by Adapter_GS_LIST. Each bind builds a new list and a new
 * adapter. The adapter receives the wish listener given at construction, the five corner
 * descriptors, the page number and the page name.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_GS_LIST;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.listener.OnWishListener;
import com.ixrerex.boribori.ui.common.LinearItemDecoration;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_GS_002 extends BaseViewHolder<CornerListModel> {
    private View layout_item_header;
    private RecyclerView recycler_gs_002;
    /**
     * Held for the holder's lifetime and handed to every adapter it creates.
     */
    private OnWishListener onWishListener;

    public Holder_GS_002(@NonNull View itemView, OnWishListener onWishListener) {
        super(itemView);
        this.recycler_gs_002 = itemView.findViewById(R.id.recycler_gs_002);
        this.onWishListener = onWishListener;
        this.layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, final int pageNum, final int position, final String pageName) {
        BaseHeader baseHeader = new BaseHeader(itemView, item, preferenceHelper);

        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        // Indexes 0 to 4 hold cornerDesc1 to cornerDesc5, in the order the adapter receives them.
        ArrayList<String> cornerDescList = new ArrayList<>();
        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_002 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        ArrayList<ProductSummary> productSummaryArrayList = new ArrayList<>();
        for (DetailList detailList : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            // Uses continue rather than break, so the remaining entries are still walked but none
            // are added once the list holds 50.
            if (productSummaryArrayList.size() >= 50) continue;

            productSummaryArrayList.add(detailList.productSummary);
        }

        // A span count of 1 makes the grid a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 1);

        Adapter_GS_LIST adapter = new Adapter_GS_LIST(productSummaryArrayList, onWishListener, cornerDescList, preferenceHelper, pageNum, pageName);
        recycler_gs_002.setLayoutManager(gridLayoutManager);
        // The divider decoration is added only once, so a reused holder keeps a single divider.
        if (recycler_gs_002.getItemDecorationCount() == 0) {
            recycler_gs_002.addItemDecoration(LinearItemDecoration.getDividerProductDecoration(itemView.getContext()));
        }
        // A new adapter replaces the previous one on every bind, while the layout manager and the
        // single decoration stay on the same RecyclerView.
        recycler_gs_002.setAdapter(adapter);
    }
}
