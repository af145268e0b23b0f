/*
 * Maps the hits block of a search result: a Total and the list of individual Hits, each of which
 * wraps a Source.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class HitsData {
    public static final int $stable = 8;
    @Nullable
    private List<Hits> hitList;
    @Nullable
    private Total total;

    /**
     * The JSON key "hits" fills hitList, so the key and property names differ. Renaming the
     * annotation would stop the list from being read.
     */
    @Json(name = "hits")
    public static void getHitList$annotations() {
    }

    @Json(name = "total")
    public static void getTotal$annotations() {
    }

    @Nullable
    public final List<Hits> getHitList() {
        return this.hitList;
    }

    public final void setHitList(@Nullable List<Hits> hitList) {
        this.hitList = hitList;
    }

    @Nullable
    public final Total getTotal() {
        return this.total;
    }

    public final void setTotal(@Nullable Total total) {
        this.total = total;
    }
}
