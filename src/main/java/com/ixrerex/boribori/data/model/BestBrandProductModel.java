/*
 * The view type is fixed at construction and returned by getValue from BaseModel, while the
 * product list can be replaced later through the setter.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.ixrerex.boribori.data.model.base.BaseModel;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class BestBrandProductModel implements BaseModel {
    public static final int $stable = 8;
    @Nullable
    private ArrayList<BestProductDTO> products;
    private final int viewType;

    public BestBrandProductModel(@Nullable ArrayList<BestProductDTO> products, int viewType) {
        this.products = products;
        this.viewType = viewType;
    }

    @Override
    public int getValue() {
        return this.viewType;
    }

    /**
     * May return null. The accessor names differ from the field name products, which matters when
     * searching for usages.
     */
    @Nullable
    public final ArrayList<BestProductDTO> getProductModel() {
        return this.products;
    }

    public final void setProductModel(@Nullable ArrayList<BestProductDTO> products) {
        this.products = products;
    }
}
