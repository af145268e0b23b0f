/*
 * Maps the member-info response envelope through Moshi: an "errorCode" string and a "data" object
 * read as UserInfoData. Both fields are nullable with no initial value, so a missing payload
 * leaves getData returning null.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class UserInfoResponse {
    public static final int $stable = 8;
    @Nullable
    private UserInfoData data;
    @Nullable
    private String errorCode;

    @Json(name = "data")
    public static void getData$annotations() {
    }

    @Json(name = "errorCode")
    public static void getErrorCode$annotations() {
    }

    @Nullable
    public final UserInfoData getData() {
        return this.data;
    }

    public final void setData(@Nullable UserInfoData data) {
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
