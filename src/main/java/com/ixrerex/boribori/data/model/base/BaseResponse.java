/*
 * Generic envelope for responses that carry a payload of type T under the JSON key "data" and an
 * optional "errorCode" string. Both fields hold null until a parser or a setter fills them, so
 * callers must null-check the payload and the code.
 */
package com.ixrerex.boribori.data.model.base;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class BaseResponse<T> {

    @Json(name = "data")
    private @Nullable T data;

    @Json(name = "errorCode")
    private @Nullable String errorCode;

    public BaseResponse() {}

    // Same as the no-argument constructor; the argument is ignored.
    public BaseResponse(int marker) {}

    public @Nullable T getData() {
        return data;
    }

    public @Nullable String getErrorCode() {
        return errorCode;
    }

    public void setData(@Nullable T data) {
        this.data = data;
    }

    public void setErrorCode(@Nullable String errorCode) {
        this.errorCode = errorCode;
    }

}
