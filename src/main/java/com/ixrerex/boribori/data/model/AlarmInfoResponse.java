/*
 * Moshi response model whose generated adapter fills errorCode and data from the JSON keys of the
 * same names. A field keeps its default of null when its key is missing, so callers must
 * null-check both getters before use.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class AlarmInfoResponse {
    public static final int $stable = 8;
    @Nullable
    @Json(name = "errorCode")
    private String errorCode;
    @Nullable
    @Json(name = "data")
    private AlarmInfoDTO data;

    @Nullable
    public final String getErrorCode() {
        return this.errorCode;
    }

    @Nullable
    public final AlarmInfoDTO getData() {
        return this.data;
    }

    public final void setErrorCode(@Nullable String errorCode) {
        this.errorCode = errorCode;
    }

    public final void setData(@Nullable AlarmInfoDTO data) {
        this.data = data;
    }
}
