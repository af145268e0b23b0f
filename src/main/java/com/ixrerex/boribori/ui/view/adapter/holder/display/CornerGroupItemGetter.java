package com.ixrerex.boribori.ui.view.adapter.holder.display;

import com.ixrerex.boribori.data.model.CornerGroupListModel;

public final class CornerGroupItemGetter {

    /**
     * position must lie within the items list, otherwise get throws IndexOutOfBoundsException.
     */
    public static Object getCornerGroupItem(CornerGroupListModel item, int position) {
        return item.getCornerGroupList().getItems().get(position);
    }
}
