/*
 * Converts WishResponse to and from a JSON object whose only recognized key is data, handing the
 * nested value to Moshi's WishData adapter. fromJson accepts keys in any order, skips unknown
 * ones, and copies data onto a new WishResponse only if the key appeared. toJson always writes the
 * data key.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WishResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WishResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableWishDataAdapter: JsonAdapter<WishData?> =
        moshi.adapter(WishData::class.java, emptySet(), "data")

    /**
     * The capacity 34 is the exact label length: 21 for the prefix, 12 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("WishResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): WishResponse {
        var dataValue: WishData? = null
        var dataParsed: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for data, or -1 for an unmatched name that it leaves
            // unconsumed, which is why skipName must run before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    dataValue = nullableWishDataAdapter.fromJson(reader)
                    // An explicit JSON null still sets the flag, so data ends up null; if the key
                    // repeats, the last value wins.
                    dataParsed = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        return WishResponse().also { result ->
            // Only overwrite the default when the key was present.
            if (dataParsed) {
                result.data = dataValue
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WishResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableWishDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
