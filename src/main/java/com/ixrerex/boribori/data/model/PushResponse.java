/*
 * Maps a push-list JSON response through Moshi: an "errorCode" string and a "data" array read as a
 * list of Push entries.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class PushResponse {
    public static final int $stable = 8;
    /**
     * Has no initial value, so the list stays null, not empty, when nothing sets it; callers must
     * check before iterating.
     */
    @Nullable
    private List<Push> data;
    @Nullable
    private String errorCode;

    @Json(name = "data")
    public static void getData$annotations() {
    }

    @Json(name = "errorCode")
    public static void getErrorCode$annotations() {
    }

    @Nullable
    public final List<Push> getData() {
        return this.data;
    }

    public final void setData(@Nullable List<Push> data) {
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
