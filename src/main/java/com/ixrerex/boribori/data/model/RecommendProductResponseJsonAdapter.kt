/*
 * Reads and writes RecommendProductResponse, the outer object whose data key holds a
 * RecommendProductList. fromJson passes the data value to an adapter obtained from Moshi for
 * RecommendProductList and passes errorCode to a nullable string adapter. It then assigns only the
 * keys it saw onto a new RecommendProductResponse. Neither key is rejected for being null.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class RecommendProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendProductResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "data",
            "errorCode"
        )

    /**
     * Typed as nullable because data may come as JSON null.
     */
    private val nullableRecommendProductListAdapter: JsonAdapter<RecommendProductList?> =
        moshi.adapter(
            RecommendProductList::class.java,
            emptySet(),
            "data"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "errorCode"
    )

    override fun fromJson(reader: JsonReader): RecommendProductResponse {
        var data: RecommendProductList? = null
        // The Set flags record whether each key appeared, so result fields are assigned only for
        // keys present in the input.
        var dataSet = false
        var errorCode: String? = null
        var errorCodeSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableRecommendProductListAdapter.fromJson(reader)
                    dataSet = true
                }

                1 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    errorCodeSet = true
                }

                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = RecommendProductResponse()
        if (dataSet) result.data = data
        if (errorCodeSet) result.errorCode = errorCode
        return result
    }

    /**
     * Writes data, then errorCode; a null response object is refused with a NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendProductResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableRecommendProductListAdapter.toJson(writer, value_.data)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecommendProductResponse)"
    }
}
