/*
 * Reads and writes ShortFormActivity as a JSON object with viewCount and likeCount, both through
 * one nullable Int adapter. fromJson follows the same pattern as the ShortForms adapter: it starts
 * from a default instance and overwrites only the keys that were present. A missing count stays 0,
 * an explicit null becomes null, and unknown keys are skipped. toJson always writes both keys and
 * throws on a null top-level value.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShortForms_ShortFormActivityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortForms.ShortFormActivity>() {
    /**
     * Index 0 is viewCount and 1 is likeCount, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("viewCount", "likeCount")

    /**
     * javaObjectType asks for the boxed Integer type, so the adapter can return null for a JSON
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "viewCount")

    override fun fromJson(reader: JsonReader): ShortForms.ShortFormActivity {
        var viewCount: Int? = null
        var likeCount: Int? = null
        // These flags tell a missing key apart from one present with null.
        var viewCount_set = 0
        var likeCount_set = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    viewCount = nullableIntAdapter.fromJson(reader)
                    viewCount_set = 1
                }
                1 -> {
                    likeCount = nullableIntAdapter.fromJson(reader)
                    likeCount_set = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = ShortForms.ShortFormActivity()
        // For example, {"viewCount":null,"likeCount":5} yields viewCount null and likeCount 5, and
        // {} yields 0 and 0.
        if (viewCount_set == 1) {
            result.viewCount = viewCount
        }
        if (likeCount_set == 1) {
            result.likeCount = likeCount
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ShortForms.ShortFormActivity?) {
        @Suppress("unused_variable")
        val value: ShortForms.ShortFormActivity = value_ ?:
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("viewCount")
        nullableIntAdapter.toJson(writer, value.viewCount)

        writer.name("likeCount")
        nullableIntAdapter.toJson(writer, value.likeCount)
        writer.endObject()
    }

    /**
     * 50 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ShortForms.ShortFormActivity").append(')')
    }
}
