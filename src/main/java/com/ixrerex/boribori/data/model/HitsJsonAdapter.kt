/*
 * Moshi adapter mapping a JSON object's "_source" key to the source property of Hits and back.
 * Reading checks each key against the one-entry options table. It hands "_source" to the Source
 * adapter and skips every other key along with its value. Writing needs a non-null Hits and always
 * emits "_source".
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 *
 * WARNING: GENERATED CODE
 */
internal class HitsJsonAdapter(moshi: Moshi) : JsonAdapter<Hits>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_source")

    private val nullableSourceAdapter: JsonAdapter<Source?> = moshi.adapter(Source::class.java,
            emptySet(), "source")

    override fun fromJson(reader: JsonReader): Hits {
        var source: Source? = null
        // Tracks whether "_source" appeared, so an absent key keeps the constructor's source
        // value, while "_source": null overwrites it with null.
        var hasSource: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // source
                    source = nullableSourceAdapter.fromJson(reader)
                    hasSource = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Hits()
        if (hasSource) {
            result.source = source
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Hits?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_source")
        nullableSourceAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    /**
     * 26 is the exact length of "GeneratedJsonAdapter(Hits)".
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Hits").append(')') }
}
