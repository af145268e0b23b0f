/*
 * Builds the header, collects the corner's five description strings and up to 50 product
 * summaries, and sets a new Adapter_GS_006 on the RecyclerView on every bind. Dividers come from
 * LinearItemDecoration.getDividerProductDecoration, and the header uses the no-bottom padding
 * variant.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_GS_006;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.common.LinearItemDecoration;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_GS_006 extends BaseViewHolder<CornerListModel> {

    private View layout_item_header;
    private RecyclerView recycler_gs_006;

    public Holder_GS_006(View itemView) {
        super(itemView);

        recycler_gs_006 = itemView.findViewById(R.id.recycler_gs_006);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel data, PreferenceHelper preferenceHelper, int sectionSize, int linkTypCd, String srcKeyword) {
        // The header is constructed first, so the visibility check below sees its resulting state.
        new BaseHeader(itemView, data, preferenceHelper);

        // A GONE header gets no padding, while a VISIBLE or INVISIBLE one does.
        if(layout_item_header.getVisibility()!=View.GONE) {
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        // Entries stay in order cornerDesc1 to cornerDesc5. A failure while reading stops the
        // filling, is logged to Crashlytics, and keeps the entries already added.
        ArrayList<String> cornerDescList = new ArrayList<>();

        try {
            cornerDescList.add(data.cornerList.cornerDesc1);
            cornerDescList.add(data.cornerList.cornerDesc2);
            cornerDescList.add(data.cornerList.cornerDesc3);
            cornerDescList.add(data.cornerList.cornerDesc4);
            cornerDescList.add(data.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_006 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        ArrayList<ProductSummary> productSummaryList = new ArrayList<>();

        // Only the first group's first content list is read. After 50 items the loop keeps
        // iterating but adds nothing, so 80 details give 50 summaries.
        for (DetailList detailList : data.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            if(productSummaryList.size()>= 50) continue;
            productSummaryList.add(detailList.productSummary);
        }

        // A fresh adapter replaces the previous one on each bind, including a rebind with the same
        // data.
        Adapter_GS_006 adapter = new Adapter_GS_006(productSummaryList, cornerDescList, preferenceHelper, sectionSize, srcKeyword);

        // A decoration is added only on the first bind, so rebinding the same holder keeps a single divider.
        if (recycler_gs_006.getItemDecorationCount() == 0) {
            recycler_gs_006.addItemDecoration(LinearItemDecoration.getDividerProductDecoration(itemView.getContext()));
        }
        recycler_gs_006.setAdapter(adapter);
    }
}
