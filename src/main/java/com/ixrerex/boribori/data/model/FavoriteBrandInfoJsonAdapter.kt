/*
 * Reads and writes FavoriteBrandInfo by matching keys by hand. fromJson collects each known key
 * into a local, skips unknown keys, and then copies the locals onto a fresh default instance, so
 * missing keys keep the class defaults. toJson writes all five keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FavoriteBrandInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FavoriteBrandInfo>() {
    /**
     * Each key's position in this list is the index that selectName returns, so the when branches
     * 0 to 4 must follow the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("siteCd", "deviceCd", "brandCd", "countryCd", "langCd")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "siteCd"
    )

    /**
     * Both adapters come from the same String lookup; the only difference is how fromJson treats a
     * null result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "deviceCd"
    )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FavoriteBrandInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): FavoriteBrandInfo {
        var siteCd: String? = null
        var deviceCd: String? = null
        var brandCd: String? = null
        var countryCd: String? = null
        var langCd: String? = null
        // The isSet flags tell an explicit null apart from an absent key: "deviceCd": null makes
        // the field null, while a missing key keeps the class default.
        var isSetdeviceCd = false
        var isSetbrandCd = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a non-nullable field fails the read with an exception that names
                // the field and the reader path.
                0 -> siteCd = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("siteCd", "siteCd", reader)
                1 -> {
                    deviceCd = nullableStringAdapter.fromJson(reader)
                    isSetdeviceCd = true
                }
                2 -> {
                    brandCd = nullableStringAdapter.fromJson(reader)
                    isSetbrandCd = true
                }
                3 -> countryCd = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countryCd", "countryCd", reader)
                4 -> langCd = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("langCd", "langCd", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, the input {"langCd":"ko"} yields langCd "ko", and the other four fields
        // keep their constructor defaults.
        return FavoriteBrandInfo().apply {
            this.siteCd = siteCd ?: this.siteCd
            if (isSetdeviceCd)
                this.deviceCd = deviceCd
            if (isSetbrandCd)
                this.brandCd = brandCd
            this.countryCd = countryCd ?: this.countryCd
            this.langCd = langCd ?: this.langCd
        }
    }

    /**
     * Keys are written in the same order as options, and each value goes through the adapter that
     * matches its field's nullability.
     */
    override fun toJson(writer: JsonWriter, value_: FavoriteBrandInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("siteCd")
        stringAdapter.toJson(writer, value_.siteCd)
        writer.name("deviceCd")
        nullableStringAdapter.toJson(writer, value_.deviceCd)
        writer.name("brandCd")
        nullableStringAdapter.toJson(writer, value_.brandCd)
        writer.name("countryCd")
        stringAdapter.toJson(writer, value_.countryCd)
        writer.name("langCd")
        stringAdapter.toJson(writer, value_.langCd)
        writer.endObject()
    }
}
