/*
 * Holds an optional update date string for a list row and reports the row's view type through
 * BaseModel.getValue. The date can be replaced later, while the view type stays fixed from
 * construction.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.ixrerex.boribori.data.model.base.BaseModel;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class BestUpdateDateModel implements BaseModel {

    private @Nullable String updateDate;
    private final int viewType;

    public BestUpdateDateModel(@Nullable String updateDate, int viewType) {
        this.updateDate = updateDate;
        this.viewType = viewType;
    }

    public @Nullable String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(@Nullable String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Returns the view type given to the constructor, so changing the date never changes the value
     * reported here.
     */
    @Override
    public int getValue(){
        return viewType;
    }
}
