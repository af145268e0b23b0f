/*
 * Converts PopularProductResponse to and from JSON with Moshi. fromJson reads "data" through the
 * DataResult adapter and "errorCode" as a nullable string, then copies onto a new instance only
 * the keys that appeared. toJson writes both keys in that order. Both fields are nullable, so
 * nothing here rejects a JSON null.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PopularProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PopularProductResponse>() {
    /**
     * Positions 0 and 1 must stay in step with the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errorCode")
    private val nullableDataResultAdapter: JsonAdapter<DataResult?> = moshi.adapter(DataResult::class.java, emptySet(), "data")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorCode")
    /**
     * 44 = 21 + 22 + 1, the length of the assembled name.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter("); append("PopularProductResponse"); append(')') }

    override fun fromJson(reader: JsonReader): PopularProductResponse {
        reader.beginObject()
        var data: DataResult? = null
        // Both initial values in PopularProductResponse are null, so the flags only change the
        // result if those initial values change.
        var dataSet = false
        var errorCode: String? = null
        var errorCodeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is consumed together with its value, so an extra field in a
                    // response does not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = this.nullableDataResultAdapter.fromJson(reader)
                    dataSet = true
                }
                1 -> {
                    errorCode = this.nullableStringAdapter.fromJson(reader)
                    errorCodeSet = true
                }
            }
        }
        reader.endObject()
        return PopularProductResponse().apply {
            if (dataSet) this.data = data
            if (errorCodeSet) this.errorCode = errorCode
        }
    }


    /**
     * A missing object is rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PopularProductResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.nullableDataResultAdapter.toJson(writer, value_.data)
        writer.name("errorCode")
        this.nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }
}
