/*
 * Moshi-mapped pair of string bounds read from the JSON keys "max" and "min". Each field starts as
 * an empty string and becomes null only if a parser or a setter supplies null.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class Range {
    @Json(name = "max")
    private @Nullable String max = "";

    @Json(name = "min")
    private @Nullable String min = "";

    public @Nullable String getMax() {
        return max;
    }

    public @Nullable String getMin() {
        return min;
    }

    public void setMax(@Nullable String max) {
        this.max = max;
    }

    public void setMin(@Nullable String min) {
        this.min = min;
    }
}
