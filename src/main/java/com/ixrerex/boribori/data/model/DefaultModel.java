/*
 * Minimal BaseModel list item that carries only a view type, fixed at construction and returned by
 * getValue.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.ixrerex.boribori.data.model.base.BaseModel;

@StabilityInferred(parameters = 1)
public final class DefaultModel implements BaseModel {
    public static final int $stable = 0;
    /**
     * Final, so the value passed to the constructor never changes.
     */
    private final int viewType;

    public DefaultModel(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getValue() {
        return this.viewType;
    }
}
