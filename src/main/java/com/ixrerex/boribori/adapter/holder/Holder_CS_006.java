/*
 * Binds a corner row made of a header and a nested list. BaseHeader is built over the item view,
 * and the header gets padding when it is visible. The corner's five description strings and the
 * first 20 detail items of the first group's first content go into a new Adapter_CS_006, which is
 * set on the RecyclerView. A new adapter is made on every bind, so nothing carries over from an
 * earlier item.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_CS_006;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_CS_006 extends BaseViewHolder<CornerListModel> {

    private View layout_item_header;
    private RecyclerView recycler_cs_006;
    public Holder_CS_006(View itemView) {
        super(itemView);
        recycler_cs_006 = itemView.findViewById(R.id.recycler_cs_006);
        layout_item_header = itemView.findViewById(R.id.include);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper pref, int position, int itemViewType, String screenName) {
        new BaseHeader(itemView, item, pref);

        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // Filled in order from desc1 to desc5 and passed whole to the adapter. If reading a field
        // throws, the list keeps only what was added before the failure, and the error is reported
        // to Crashlytics.
        ArrayList<String> cornerDescList = new ArrayList<>();

        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_CS_006 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        ArrayList<DetailList> apiIdol = new ArrayList<>();

        for (DetailList detailList : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            // Caps the list at 20. The loop still visits the remaining items but adds none of
            // them, so a list of 35 gives its first 20.
            if (apiIdol.size() >= 20) continue;
            apiIdol.add(detailList);
        }

        Adapter_CS_006 adapter = new Adapter_CS_006(apiIdol, cornerDescList, pref, position, screenName);
        recycler_cs_006.setAdapter(adapter);
    }
}
