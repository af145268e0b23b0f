/*
 * Binds a corner row that pairs a header with a nested RecyclerView. It builds BaseHeader, pads
 * the header unless it is GONE, and collects the five corner descriptions. It takes at most 20
 * detail items from the first content of the first group and hands both lists to a fresh
 * Adapter_CS_007. Because the adapter is rebuilt on every bind, a recycled holder always shows the
 * current item.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_CS_007;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_CS_007 extends BaseViewHolder<CornerListModel> {

    private View layout_item_header;
    private RecyclerView recycler_cs_007;

    public Holder_CS_007(View itemView) {
        super(itemView);
        layout_item_header = itemView.findViewById(R.id.include);
        recycler_cs_007 = itemView.findViewById(R.id.recycler_cs_007);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper pref, int position, int itemViewType, String screenName) {
        new BaseHeader(itemView, item, pref);

        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // The adapter gets the descriptions in desc1 to desc5 order. A throw while reading leaves
        // a shorter list of the entries added so far and records the error with Crashlytics.
        ArrayList<String> cornerDescList = new ArrayList<>();
        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_CS_007 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        ArrayList<DetailList> apiIdol = new ArrayList<>();

        for (DetailList detailList : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            // Only the first 20 items are kept. Later items are skipped rather than breaking the
            // loop, so with 25 items, items 21 to 25 are visited but not added.
            if (apiIdol.size() >= 20) continue;
            apiIdol.add(detailList);
        }

        Adapter_CS_007 adapter = new Adapter_CS_007(apiIdol , cornerDescList ,pref , position , screenName);
        recycler_cs_007.setAdapter(adapter);
    }
}
