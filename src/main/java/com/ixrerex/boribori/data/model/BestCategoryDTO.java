/*
 * Moshi model holding two nullable strings read from the JSON keys dispCtgrNm and dispCtgrNo, with
 * a getter and setter for each.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class BestCategoryDTO {
    public static final int $stable = 8;
    @Nullable
    @Json(name = "dispCtgrNm")
    private String dispCtgrNm;
    /**
     * Held as text, so comparisons against other values of this key must use equals, not ==.
     */
    @Nullable
    @Json(name = "dispCtgrNo")
    private String dispCtgrNo;

    @Nullable
    public final String getDispCtgrNm() {
        return this.dispCtgrNm;
    }

    public final void setDispCtgrNm(@Nullable String dispCtgrNm) {
        this.dispCtgrNm = dispCtgrNm;
    }

    @Nullable
    public final String getDispCtgrNo() {
        return this.dispCtgrNo;
    }

    public final void setDispCtgrNo(@Nullable String dispCtgrNo) {
        this.dispCtgrNo = dispCtgrNo;
    }
}
