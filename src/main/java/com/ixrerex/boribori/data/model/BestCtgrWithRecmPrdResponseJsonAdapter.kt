/*
 * Converts BestCtgrWithRecmPrdResponse to and from a JSON object with the keys data and errorCode.
 * The data object is handed to the adapter Moshi supplies for BestCtgrWithRecmPrdResponse.Data.
 * Reading collects the values first and sets them on a new response only after the object closes.
 * Writing emits both keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BestCtgrWithRecmPrdResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BestCtgrWithRecmPrdResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errorCode")

    private val nullableDataAdapter: JsonAdapter<BestCtgrWithRecmPrdResponse.Data?> =
        moshi.adapter(BestCtgrWithRecmPrdResponse.Data::class.java, emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorCode")

    /**
     * 49 = 21 + 27 + 1, the exact length appended.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("BestCtgrWithRecmPrdResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BestCtgrWithRecmPrdResponse {
        var data: BestCtgrWithRecmPrdResponse.Data? = null
        var dataSet = false
        var errorCode: String? = null
        var errorCodeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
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
        val result = BestCtgrWithRecmPrdResponse()
        // Only keys that appeared are copied. An absent errorCode keeps whatever the constructor
        // left, whereas "errorCode": null sets it to null.
        if (dataSet) {
            result.data = data
        }
        if (errorCodeSet) {
            result.errorCode = errorCode
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: BestCtgrWithRecmPrdResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // A null value is written as null. JsonWriter then drops the name as well unless
        // serializeNulls is on, as it is in the Parcel adapter.
        nullableDataAdapter.toJson(writer, value.data)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }
}
