/*
 * Moshi model for a brand entry: five JSON keys map onto mutable nullable fields, and each getter
 * returns its field as stored.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class BestBrand {
    public static final int $stable = 8;
    @Nullable
    @Json(name = "brandNm")
    private String brandNm;
    @Nullable
    @Json(name = "brandLink")
    private String brandLink;
    @Nullable
    @Json(name = "brandLogoImage")
    private String brandLogoImage;
    @Nullable
    @Json(name = "brandBgImage")
    private String brandBgImage;
    /**
     * Null when the key is absent, while an empty JSON array yields an empty list, so callers must
     * handle both cases.
     */
    @Nullable
    @Json(name = "prdList")
    private List<BestProductDTO> prdList;

    @Nullable
    public final String getBrandNm() {
        return this.brandNm;
    }

    public final void setBrandNm(@Nullable String brandNm) {
        this.brandNm = brandNm;
    }

    @Nullable
    public final String getBrandLink() {
        return this.brandLink;
    }

    public final void setBrandLink(@Nullable String brandLink) {
        this.brandLink = brandLink;
    }

    @Nullable
    public final String getBrandLogoImage() {
        return this.brandLogoImage;
    }

    public final void setBrandLogoImage(@Nullable String brandLogoImage) {
        this.brandLogoImage = brandLogoImage;
    }

    @Nullable
    public final String getBrandBgImage() {
        return this.brandBgImage;
    }

    public final void setBrandBgImage(@Nullable String brandBgImage) {
        this.brandBgImage = brandBgImage;
    }

    /**
     * Returns the stored reference rather than a copy, so every holder of this object sees the
     * same list.
     */
    @Nullable
    public final List<BestProductDTO> getPrdList() {
        return this.prdList;
    }

    /**
     * Replaces the reference outright; passing null clears the products.
     */
    public final void setPrdList(@Nullable List<BestProductDTO> prdList) {
        this.prdList = prdList;
    }
}
