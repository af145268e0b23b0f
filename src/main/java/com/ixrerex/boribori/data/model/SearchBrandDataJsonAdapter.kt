/*
 * Reads and writes SearchBrandData as a JSON object with a single "hits" key, passing its value to
 * a HitsData adapter taken from Moshi at construction; all other keys are skipped.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchBrandDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchBrandData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hits")
    private val nullableHitsDataAdapter =
        moshi.adapter<HitsData?>(HitsData::class.java, emptySet(), "hits")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SearchBrandData" + ")"
    }

    override fun fromJson(reader: JsonReader): SearchBrandData {
        var hits: HitsData? = null
        // hitsSet lets a present "hits": null assign null explicitly, while a missing key leaves
        // whatever SearchBrandData() sets by default.
        var hitsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 or -1 can come back, since options lists one name; repeated "hits" keys
            // overwrite each other, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    hits = nullableHitsDataAdapter.fromJson(reader)
                    hitsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = SearchBrandData()
        if (hitsSet) {
            result.hits = hits
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: SearchBrandData?) {
        // A null value is rejected here rather than written as JSON null, as the message states.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hits")
        nullableHitsDataAdapter.toJson(writer, value.hits)
        writer.endObject()
    }
}
