/*
 * Binds a corner that lists details from the first group's first content in a RecyclerView, capped
 * at 50. BaseHeader builds the shared header. Each bind creates a new Adapter_GS_023 with the
 * items, the five corner descriptors, the page position and the corner id, and it replaces any
 * adapter set earlier.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_GS_023;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.common.LinearItemDecoration;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Holder_GS_023 extends BaseViewHolder<CornerListModel> {

    private View layout_item_header;

    private RecyclerView recycler_gs_023;

    public Holder_GS_023(View view) {
        super(view);
        recycler_gs_023 = view.findViewById(R.id.recycler_gs_023);
        layout_item_header = view.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel cornerListModel, PreferenceHelper preferenceHelper, int pagePosition, int detailSize, String corner_id) {
        // BaseHeader runs before the visibility check below, so that check reads the header state
        // after BaseHeader has applied it.
        new BaseHeader(itemView, cornerListModel, preferenceHelper);
        if(layout_item_header.getVisibility() != View.GONE){
            Utils.setHeaderPaddingNoBottom(itemView.getContext(), layout_item_header);
        }

        String cornerDesc = cornerListModel.cornerList.cornerDesc;

        ArrayList<String> cornerDescList = new ArrayList<>();

        // The descriptors go in a fixed order from 1 to 5. If reading one throws, the list keeps
        // only those added before it and the failure is reported to Crashlytics.
        try {
            cornerDescList.add(cornerListModel.cornerList.cornerDesc1);
            cornerDescList.add(cornerListModel.cornerList.cornerDesc2);
            cornerDescList.add(cornerListModel.cornerList.cornerDesc3);
            cornerDescList.add(cornerListModel.cornerList.cornerDesc4);
            cornerDescList.add(cornerListModel.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_023 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        ArrayList<DetailList> items = new ArrayList<>();

        List<DetailList> detailList1 = cornerListModel.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList;
        // The loop still visits every detail but adds none after the 50th; a list of 70 details
        // yields the first 50.
        for (DetailList detailList : detailList1) {
            if (items.size() < 50) {
                items.add(detailList);
            }
        }

        // A new adapter is built on every bind, so a recycled holder never keeps rows from the
        // corner it showed before.
        Adapter_GS_023 adapter_gs_023 = new Adapter_GS_023(items, cornerDescList, preferenceHelper, pagePosition, corner_id);

        // The decoration is added only on the first bind. A rebound holder keeps a single
        // divider.
        if (recycler_gs_023.getItemDecorationCount() == 0) {
            recycler_gs_023.addItemDecoration(LinearItemDecoration.getDividerProductDecoration(itemView.getContext()));
        }
        recycler_gs_023.setAdapter(adapter_gs_023);
    }
}
