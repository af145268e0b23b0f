/*
 * Returns the CornerGroupList at position from the model's corner list; position must be a valid
 * index of that list.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import com.ixrerex.boribori.data.model.CornerGroupList;
import com.ixrerex.boribori.data.model.CornerListModel;

public final class CornerItemGetter {

    public static CornerGroupList getCornerItem(CornerListModel item, int position) {
        return item.getCornerList().getCornerGroupList().get(position);
    }
}
