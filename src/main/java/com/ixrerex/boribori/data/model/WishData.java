/*
 * Inner payload of WishResponse. Its one int field is read from the JSON key "message" through the
 * adapter requested by @JsonClass. Like any Java int field, it holds 0 until a parse or setMessage
 * assigns a value.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * packageName    : com.ixrerex.boribori.data.model
 * fileName       : WishData
 * description    : 상품 위시 토글
 */

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class WishData {
    public static final int $stable = 8;
    @Json(name = "message")
    private int message;

    public final int getMessage() {
        return message;
    }

    public final void setMessage(int message) {
        this.message = message;
    }
}
