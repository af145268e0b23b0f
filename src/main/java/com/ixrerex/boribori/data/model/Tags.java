/*
 * Maps one "tags" JSON value, kept as a single string that starts as "" and is not split into
 * separate tags here.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class Tags {
    public static final int $stable = 8;
    @Nullable
    private String tags = "";

    @Json(name = "tags")
    public static void getTags$annotations() {
    }

    @Nullable
    public final String getTags() {
        return this.tags;
    }

    public final void setTags(@Nullable String tags) {
        this.tags = tags;
    }
}
