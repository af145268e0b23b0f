/*
 * Moshi adapter that turns a JSON object with "hits" and "total" keys into HitsData and back.
 * Reading walks each key and hands its value to the List<Hits> or Total adapter taken from the
 * shared Moshi at construction. It skips any other key. Properties are set on a fresh HitsData
 * only for keys that appeared. Writing always emits both keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 *
 * WARNING: GENERATED CODE
 */
internal class HitsDataJsonAdapter(moshi: Moshi) : JsonAdapter<HitsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hits", "total")

    private val nullableListOfHitsAdapter: JsonAdapter<List<Hits>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Hits::class.java), emptySet(),
            "hitList")

    private val nullableTotalAdapter: JsonAdapter<Total?> = moshi.adapter(Total::class.java,
            emptySet(), "total")

    override fun fromJson(reader: JsonReader): HitsData {
        var hitList: List<Hits>? = null
        var total: Total? = null
        // Presence flags separate a missing key from an explicit null: {"hits":null} sets hitList
        // to null, while {} leaves the value the constructor gave.
        var hasHitList: Boolean = false
        var hasTotal: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 for "hits", 1 for "total") or -1 for
            // any other name.
            when (reader.selectName(options)) {
                0 -> {
                    // hitList
                    hitList = nullableListOfHitsAdapter.fromJson(reader)
                    hasHitList = true
                }
                1 -> {
                    // total
                    total = nullableTotalAdapter.fromJson(reader)
                    hasTotal = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = HitsData()
        if (hasHitList) {
            result.hitList = hitList
        }
        if (hasTotal) {
            result.total = total
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HitsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hits")
        nullableListOfHitsAdapter.toJson(writer, value_.hitList)
        writer.name("total")
        nullableTotalAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of "GeneratedJsonAdapter(HitsData)".
     */
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("HitsData").append(')') }
}
