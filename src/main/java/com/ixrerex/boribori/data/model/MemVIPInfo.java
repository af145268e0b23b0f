/*
 * Maps a member's VIP details from JSON, holding just a nullable grade code string.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class MemVIPInfo {
    public static final int $stable = 8;
    @Nullable
    private String gradeCd;

    /**
     * Binds the "gradeCd" key; UserInfoData holds its own separate gradeCd beside this object.
     */
    @Json(name = "gradeCd")
    public static void getGradeCd$annotations() {
    }

    @Nullable
    public final String getGradeCd() {
        return this.gradeCd;
    }

    public final void setGradeCd(@Nullable String gradeCd) {
        this.gradeCd = gradeCd;
    }
}
