/*
 * Binds a header and a single-column RecyclerView of product cards. bind gathers the five corner
 * descriptions and copies at most the first 20 entries of the first detail list into a new list.
 * It sets up a one-span grid and passes the list, the descriptions, the preferences, the holder
 * position and the type to a new Adapter_CS_004. The spacing decoration is added only when none is
 * present.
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
import com.ixrerex.boribori.adapter.product.Adapter_CS_004;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.common.LinearItemDecoration;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_CS_004 extends BaseViewHolder<CornerListModel> {

    private RecyclerView recycler_cs_004;

    private View layout_item_header;

    public Holder_CS_004(@NonNull final View itemView) {
        super(itemView);
        recycler_cs_004 = itemView.findViewById(R.id.recycler_cs_004);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position, int viewType, String type) {

        new BaseHeader(itemView, item, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // If reading the descriptions throws, the shorter list still reaches the adapter, and the
        // error is reported to Crashlytics.
        ArrayList<String> cornerDescList = new ArrayList<>();

        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_CS_004 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Copying into a new list caps the adapter at 20 entries and leaves the source list
        // unchanged; for example, 25 entries become the first 20.
        ArrayList<DetailList> detailList = new ArrayList<>();
        for (DetailList detailListData : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) { // 20개 넘으면 자름
            if (detailList.size() < 20) {
                detailList.add(detailListData);
            }
        }

        // A span count of 1 gives a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 1);
        Adapter_CS_004 adapter = new Adapter_CS_004(detailList, cornerDescList, preferenceHelper, position, type);

        recycler_cs_004.setLayoutManager(layoutManager);
        // The divider decoration is added only once, so spacing stays the same
        // on a reused holder.
        if (recycler_cs_004.getItemDecorationCount() == 0) {
            recycler_cs_004.addItemDecoration(LinearItemDecoration.getTransparentDividerItemDecoration_60(itemView.getContext()));
        }
        // The adapter is set last, after the layout manager and decoration are in place, and it is
        // replaced on every bind.
        recycler_cs_004.setAdapter(adapter);
    }
}
