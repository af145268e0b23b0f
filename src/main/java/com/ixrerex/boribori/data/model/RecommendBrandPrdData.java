/*
 * Maps a recommendation response whose JSON object has a single "result" key, read as a nullable
 * Result. No other key from that object is kept.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class RecommendBrandPrdData {
    public static final int $stable = 8;
    @Nullable
    private Result result;

    @Json(name = "result")
    public static void getResult$annotations() {
    }

    @Nullable
    public final Result getResult() {
        return this.result;
    }

    public final void setResult(@Nullable Result result) {
        this.result = result;
    }
}
