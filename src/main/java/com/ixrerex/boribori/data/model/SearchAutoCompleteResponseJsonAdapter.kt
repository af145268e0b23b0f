/*
 * Converts SearchAutoCompleteResponse to and from a JSON object with Moshi, matching its two keys
 * by index through a prebuilt options table. Reading walks the object once, hands each known value
 * to a nested adapter obtained from the Moshi instance at construction, and skips any other key.
 * Writing emits both keys in a fixed order, passing each value to the same nested adapters.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchAutoCompleteResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchAutoCompleteResponse>() {
    /**
     * Index order matters: selectName returns 0 for "data" and 1 for "errorCode", and the when
     * branches in fromJson rely on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errorCode")
    private val nullableSearchAutoCompleteListDTOAdapter = moshi.adapter<SearchAutoCompleteListDTO?>(
        SearchAutoCompleteListDTO::class.java, emptySet(), "data"
    )
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "errorCode")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SearchAutoCompleteResponse" + ")"
    }

    override fun fromJson(reader: JsonReader): SearchAutoCompleteResponse {
        var data: SearchAutoCompleteListDTO? = null
        var errorCode: String? = null
        // The flags record whether a key appeared, so a key present with a null value still
        // assigns null, while an absent key leaves the field's default.
        var dataSet = false
        var errorCodeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableSearchAutoCompleteListDTOAdapter.fromJson(reader)
                    dataSet = true
                }
                1 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    errorCodeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = SearchAutoCompleteResponse()
        if (dataSet) {
            result.data = data
        }
        if (errorCodeSet) {
            result.errorCode = errorCode
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: SearchAutoCompleteResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableSearchAutoCompleteListDTOAdapter.toJson(writer, value.data)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }
}
