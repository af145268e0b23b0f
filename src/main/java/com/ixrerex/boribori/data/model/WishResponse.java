/*
 * Outer JSON envelope for the wish toggle reply. Moshi maps the "data" key to a WishData, which
 * holds the int message. The field is nullable, so callers must check getData for null before they
 * read the message from it.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

/**
 * packageName    : com.ixrerex.boribori.data.model
 * fileName       : WishResponse
 * description    : 상품 위시 토글
 */

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class WishResponse {
    public static final int $stable = 8;
    @Json(name = "data")
    @Nullable
    private WishData data;

    /**
     * Returns whatever the parse or setData stored, which can be null; nothing here supplies a
     * default WishData.
     */
    @Nullable
    public final WishData getData() {
        return data;
    }

    public final void setData(@Nullable WishData data) {
        this.data = data;
    }
}
