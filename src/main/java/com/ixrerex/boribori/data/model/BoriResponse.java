/*
 * Maps a JSON response through Moshi's generated adapter: a "data" object read as DataBori and an
 * "errorCode" string. Both fields are nullable and have no initial value, so either stays null if
 * nothing sets it.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class BoriResponse {
    public static final int $stable = 8;
    @Nullable
    private DataBori data;
    @Nullable
    private String errorCode;

    @Json(name = "data")
    public static void getData$annotations() {
    }

    @Json(name = "errorCode")
    public static void getErrorCode$annotations() {
    }

    @Nullable
    public final DataBori getData() {
        return this.data;
    }

    public final void setData(@Nullable DataBori data) {
        this.data = data;
    }

    @Nullable
    public final String getErrorCode() {
        return this.errorCode;
    }

    public final void setErrorCode(@Nullable String errorCode) {
        this.errorCode = errorCode;
    }
}
