/*
 * Binds a header and a RecyclerView of products. bind gathers the five corner descriptions and
 * copies at most the first 20 entries of the first detail list. It then gives the RecyclerView a
 * new Adapter_CS_005 built from that list, the descriptions, the preferences, the holder position
 * and the type.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_CS_005;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_CS_005 extends BaseViewHolder<CornerListModel> {

    private RecyclerView recycler_cs_005;

    private View layout_item_header;

    public Holder_CS_005(@NonNull final View itemView) {
        super(itemView);
        recycler_cs_005 = itemView.findViewById(R.id.recycler_cs_005);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position, int viewType, String type) {

        new BaseHeader(itemView, item, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // A failure here is reported to Crashlytics, and the shorter list is still passed to the
        // adapter.
        ArrayList<String> cornerDescList = new ArrayList<>();

        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_CS_005 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // The loop visits every source entry but adds only while the copy holds fewer than 20, so
        // a 30-entry list yields entries 0 to 19.
        ArrayList<DetailList> detailList = new ArrayList<>();
        for (DetailList detailListData : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) { // 20개 넘으면 자름
            if (detailList.size() < 20) {
                detailList.add(detailListData);
            }
        }

        // A new adapter is set on each bind, so a recycled holder shows only the current corner's
        // items.
        Adapter_CS_005 adapter = new Adapter_CS_005(detailList, cornerDescList, preferenceHelper, position, type);
        recycler_cs_005.setAdapter(adapter);
    }
}
