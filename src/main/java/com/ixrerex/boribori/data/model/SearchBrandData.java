/*
 * Maps a brand search response down one level: its "hits" object becomes HitsData, which in turn
 * holds the Total and the list of Hits with their Source documents.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class SearchBrandData {
    public static final int $stable = 8;
    @Nullable
    private HitsData hits;

    @Json(name = "hits")
    public static void getHits$annotations() {
    }

    @Nullable
    public final HitsData getHits() {
        return this.hits;
    }

    public final void setHits(@Nullable HitsData hits) {
        this.hits = hits;
    }
}
