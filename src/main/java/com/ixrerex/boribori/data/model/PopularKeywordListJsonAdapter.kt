/*
 * Parses and writes one popular keyword entry with keys id, keyword, count, weight and range. One
 * shared int adapter handles all integer fields and one shared String adapter handles all string
 * fields. fromJson stores each recognised value in a local and then applies them to a default
 * PopularKeywordList, so absent keys keep that class's defaults, and for a duplicated key the last
 * value wins.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PopularKeywordListJsonAdapter(moshi: Moshi) : JsonAdapter<PopularKeywordList>() {
    /**
     * Positions 0 to 4 here are the indices that the when branches in fromJson test for.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            *arrayOf("id", "keyword", "count", "weight", "range")
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "keyword")
    override fun fromJson(reader: JsonReader): PopularKeywordList {
        var id: Int? = null
        var keyword: String? = null
        var count: Int? = null
        var weight: Int? = null
        var range: String? = null
        reader.beginObject()

        // Only keyword and range may be null, so they need flags to let an explicit null overwrite
        // the default, while the integer fields use null to mean absent.
        var setKeyword: Boolean = false
        var setRange: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // id, count and weight must not be JSON null; a null result throws the
                    // exception built by Util.unexpectedNull, which names the field and the JSON
                    // key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    keyword = stringAdapter.fromJson(reader)
                    setKeyword = true
                }
                2 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                }
                3 -> {
                    weight = intAdapter.fromJson(reader)
                    if (weight == null) {
                        throw Util.unexpectedNull("weight", "weight", reader)
                    }
                }
                4 -> {
                    range = stringAdapter.fromJson(reader)
                    setRange = true
                }
            }
        }
        reader.endObject()
        // Example: {"id":3,"keyword":null,"extra":1} sets id to 3 and keyword to null, skips
        // extra, and leaves count, weight and range at their defaults.
        return PopularKeywordList().apply {
            id?.let{this.id = it}
            if(setKeyword) this.keyword = keyword
            count?.let{this.count = it}
            weight?.let{this.weight = it}
            if(setRange) this.range = range
        }
    }

    override fun toJson(writer: JsonWriter, value_: PopularKeywordList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("keyword")
        stringAdapter.toJson(writer, value_.keyword)

        writer.name("count")
        intAdapter.toJson(writer, value_.count)

        writer.name("weight")
        intAdapter.toJson(writer, value_.weight)

        writer.name("range")
        stringAdapter.toJson(writer, value_.range)

        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(PopularKeywordList)") }
}
