/*
 * Row model bundling a Hits list with three nullable strings and a view type that getValue reports
 * through BaseModel. Every field except the int view type may be null, and each getter returns its
 * stored value.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.ixrerex.boribori.data.model.base.BaseModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class BestHitProductListModel implements BaseModel {
    public static final int $stable = 8;
    @Nullable
    private List<Hits> bestProduct;
    @Nullable
    private String imageUrl;
    @Nullable
    private String brandUrl;
    @Nullable
    private String brandName;
    /**
     * Unlike the other row models this field is not final, yet only the constructor assigns it.
     */
    private int viewType;

    /**
     * Stores each argument as given, with no copying or null checks, in the same order as the
     * fields.
     */
    public BestHitProductListModel(@Nullable List<Hits> bestProduct, @Nullable String imageUrl, @Nullable String brandUrl, @Nullable String brandName, int viewType) {
        this.bestProduct = bestProduct;
        this.imageUrl = imageUrl;
        this.brandUrl = brandUrl;
        this.brandName = brandName;
        this.viewType = viewType;
    }

    @Override
    public int getValue() {
        return this.viewType;
    }

    /**
     * Returns the list passed in or last set, not a copy.
     */
    @Nullable
    public final List<Hits> getBestProduct() {
        return this.bestProduct;
    }

    public final void setBestProduct(@Nullable List<Hits> bestProduct) {
        this.bestProduct = bestProduct;
    }

    @Nullable
    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Nullable
    public final String getBrandUrl() {
        return this.brandUrl;
    }

    public final void setBrandUrl(@Nullable String brandUrl) {
        this.brandUrl = brandUrl;
    }

    @Nullable
    public final String getBrandName() {
        return this.brandName;
    }

    public final void setBrandName(@Nullable String brandName) {
        this.brandName = brandName;
    }
}
