/*
 * Pairs one nullable product record with an integer view type and reports that type through
 * getValue from BaseModel.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.ixrerex.boribori.data.model.base.BaseModel;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class BestProductModel implements BaseModel {
    public static final int $stable = 8;
    @Nullable
    private BestProductDTO product;
    /**
     * Fixed at construction, since there is no setter; only the product can be replaced
     * afterwards.
     */
    private int viewType;

    public BestProductModel(@Nullable BestProductDTO product, int viewType) {
        this.product = product;
        this.viewType = viewType;
    }

    /**
     * get item viewType constant
     */
    @Override
    public int getValue() {
        return this.viewType;
    }

    @Nullable
    public final BestProductDTO getProduct() {
        return this.product;
    }

    public final void setProduct(@Nullable BestProductDTO product) {
        this.product = product;
    }
}
