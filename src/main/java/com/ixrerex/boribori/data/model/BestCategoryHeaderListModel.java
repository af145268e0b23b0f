/*
 * Row model pairing a GroupCategoryItem list with a view type that getValue reports through
 * BaseModel. Implementing the StickyHeader marker lets the sticky-headers layout manager pin this
 * row at the top of the list while scrolling.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.ixrerex.boribori.data.model.base.BaseModel;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class BestCategoryHeaderListModel implements BaseModel, StickyHeader {
    public static final int $stable = 8;
    @Nullable
    private ArrayList<GroupCategoryItem> bestCategoryDTOList;
    private final int viewType;

    /**
     * The list may be null. The view type cannot change after this point, but the list can be
     * swapped through the setter.
     */
    public BestCategoryHeaderListModel(@Nullable ArrayList<GroupCategoryItem> bestCategoryDTOList, int viewType) {
        this.bestCategoryDTOList = bestCategoryDTOList;
        this.viewType = viewType;
    }

    @Override
    public int getValue() {
        return this.viewType;
    }

    @Nullable
    public final ArrayList<GroupCategoryItem> getBestCategoryDTOList() {
        return this.bestCategoryDTOList;
    }

    public final void setBestCategoryDTOList(@Nullable ArrayList<GroupCategoryItem> bestCategoryDTOList) {
        this.bestCategoryDTOList = bestCategoryDTOList;
    }
}
