/*
 * Shows a corner's products in a RecyclerView. bind collects the five corner descriptions for
 * logging, then walks the details of the first group's first content. Entries of type "13" supply
 * the background color, and the rest supply up to 50 product summaries. A new Adapter_GS_018
 * receives the list, color and descriptions on every bind, while the divider decoration is added
 * to the RecyclerView only once.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_GS_018;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.common.LinearItemDecoration;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_GS_018 extends BaseViewHolder<CornerListModel> {

    private RecyclerView recycler_gs_018;
    private View layout_item_header;

    public Holder_GS_018(View itemView) {
        super(itemView);
        recycler_gs_018 = itemView.findViewById(R.id.recycler_gs_018);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position,
            int widthPosition, String screenName) {
        BaseHeader baseHeader = new BaseHeader(itemView, item, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // The descriptions are added in order. A failure part way through is reported to
        // Crashlytics, and the adapter gets whatever was added before it.
        ArrayList<String> cornerDescList = new ArrayList<>();
        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_018 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        ArrayList<ProductSummary> productSummaryList = new ArrayList<>();
        // Stays empty when no "13" entry exists; with several such entries the last one wins, for
        // example "ffeeaa" becomes "#ffeeaa".
        String bg_color = "";
        for (DetailList detailList : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            if (detailList.contsTypCd.equals("13")) {
                // 배경색
                bg_color = "#" + detailList.bgColor;
            } else {
                // continue rather than break keeps scanning, so a "13" entry placed after the 50th
                // product still sets the color.
                if (productSummaryList.size() >= 50) continue;
                productSummaryList.add(detailList.productSummary);
            }
        }
        Adapter_GS_018 adapter_gs_018 = new Adapter_GS_018(productSummaryList, bg_color, cornerDescList, preferenceHelper, position, screenName);
        // Adds the divider decoration only once, so a rebound holder keeps a single divider on the
        // same RecyclerView.
        if (recycler_gs_018.getItemDecorationCount() == 0) {
            recycler_gs_018
                    .addItemDecoration(LinearItemDecoration.getDividerProductDecoration(itemView.getContext()));
        }
        recycler_gs_018.setAdapter(adapter_gs_018);
    }
}
