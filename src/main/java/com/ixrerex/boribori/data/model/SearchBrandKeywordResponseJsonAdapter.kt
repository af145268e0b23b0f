/*
 * Converts SearchBrandKeywordResponse to and from a JSON object keyed "errorCode" and "data",
 * passing each value to an adapter taken from the Moshi instance at construction. Reading fills a
 * new instance through its no-argument constructor and property setters. Writing always emits both
 * keys in that fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

class SearchBrandKeywordResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchBrandKeywordResponse>() {
    /**
     * selectName returns the position in this list, so 0 is "errorCode" and 1 is "data";
     * reordering it means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errCode")

    private val nullableSearchBrandDataAdapter: JsonAdapter<SearchBrandData?> =
        moshi.adapter(SearchBrandData::class.java, emptySet(), "data")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SearchBrandKeywordResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchBrandKeywordResponse {
        var errCode: String? = null
        var data: SearchBrandData? = null
        // The flags record that a key appeared, so an explicit JSON null still assigns null, while
        // an absent key leaves the property's initial null untouched.
        var errCode_set = false
        var data_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errCode = nullableStringAdapter.fromJson(reader)
                    errCode_set = true
                }
                1 -> {
                    data = nullableSearchBrandDataAdapter.fromJson(reader)
                    data_set = true
                }
                -1 -> {
                    // Unknown keys are consumed with their values instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchBrandKeywordResponse().apply {
            if(errCode_set) this.errCode = errCode
            if(data_set) this.data = data
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchBrandKeywordResponse?) {
        // A null response is rejected here; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errCode)
        writer.name("data")
        nullableSearchBrandDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
