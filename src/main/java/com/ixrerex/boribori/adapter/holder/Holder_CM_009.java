/*
 * Binds a titled vertical product list. Each bind sets the corner title and gives the nested
 * RecyclerView a new adapter over the full first detail list, along with a new vertical
 * LinearLayoutManager. The divider decoration is created and added only on the holder's first
 * bind.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_CM_009;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.common.LinearItemDecoration;

public class Holder_CM_009 extends BaseViewHolder<CornerListModel> {

    private TextView cm_009_tv_title;
    private RecyclerView cm_009_recycler;
    /**
     * Null until the first bind; a non-null value marks that the divider is already on the
     * RecyclerView.
     */
    private RecyclerView.ItemDecoration dividerItemDecoration;

    public Holder_CM_009(@NonNull final View itemView) {
        super(itemView);
        cm_009_recycler = itemView.findViewById(R.id.item_cm_009_recycler);
        cm_009_tv_title = itemView.findViewById(R.id.item_cm_009_title);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position, int viewType, String type) {
        cm_009_tv_title.setText(item.cornerList.cornerTitle);

        // This holder does not cut the list at 20, and it skips the shared header setup.
        Adapter_CM_009 adapterCm009 = new Adapter_CM_009(item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList, type);
        cm_009_recycler.setAdapter(adapterCm009);
        cm_009_recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));

        if (dividerItemDecoration == null) {
            dividerItemDecoration = LinearItemDecoration.getDividerProductDecoration(itemView.getContext());
            // The decoration is added once, on the first bind of this holder.
            cm_009_recycler.addItemDecoration(dividerItemDecoration);
        }

    }
}
