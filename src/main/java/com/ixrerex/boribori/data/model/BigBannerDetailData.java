/*
 * Wraps a nullable list of DetailList entries as one list item whose getValue, the BaseModel
 * method, reports the view type given at construction.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.ixrerex.boribori.data.model.base.BaseModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class BigBannerDetailData implements BaseModel {
    public static final int $stable = 8;
    @Nullable
    private List<DetailList> detailList;
    /**
     * Final with no setter, so getValue returns the same number for the object's whole life, while
     * detailList can still be swapped through setDetailList.
     */
    private final int viewType;

    public BigBannerDetailData(@Nullable List<DetailList> detailList, int viewType) {
        this.detailList = detailList;
        this.viewType = viewType;
    }

    @Nullable
    public final List<DetailList> getDetailList() {
        return this.detailList;
    }

    public final void setDetailList(@Nullable List<DetailList> detailList) {
        this.detailList = detailList;
    }

    @Override
    public int getValue() {
        return this.viewType;
    }
}
