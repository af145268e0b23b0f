/*
 * Moshi-mapped body holding one nullable string read from the JSON key "status". It holds null
 * until a parser or setStatus fills it, so callers must check it before use.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class StatusResponse {

    @Json(name = "status")
    private @Nullable String status;

    public @Nullable String getStatus() {
        return status;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }

}
