/*
 * Looks up one CornerContentList by position inside the model's corner group; position must be a
 * valid index of getCornerContentList(), or the get call fails.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import com.ixrerex.boribori.data.model.CornerContentList;
import com.ixrerex.boribori.data.model.CornerGroupListModel;

public final class CornerGroupItemGetter {

    public static CornerContentList getCornerGroupItem(CornerGroupListModel item, int position) {
        return item.getCornerGroupList().getCornerContentList().get(position);
    }
}
