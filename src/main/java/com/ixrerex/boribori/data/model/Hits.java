/*
 * Maps one search hit, holding only its source document as a nullable Source.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class Hits {
    public static final int $stable = 8;
    @Nullable
    private Source source;

    /**
     * The JSON key is "_source", with a leading underscore, while the property is named source;
     * this annotation maps one to the other.
     */
    @Json(name = "_source")
    public static void getSource$annotations() {
    }

    @Nullable
    public final Source getSource() {
        return this.source;
    }

    public final void setSource(@Nullable Source source) {
        this.source = source;
    }
}
