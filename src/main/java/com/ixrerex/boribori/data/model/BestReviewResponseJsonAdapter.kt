/*
 * Converts between JSON objects and BestReviewResponse with Moshi, handling the "data" list and
 * the "errCode" string. Reading matches keys by position in the options table and decodes the list
 * by handing each element to the BestReview adapter Moshi resolves. Flags record which keys
 * appeared, so absent keys keep the defaults of a fresh BestReviewResponse. Writing always emits
 * both keys.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BestReviewResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BestReviewResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errCode")

    /**
     * Moshi builds this List<BestReview> adapter from its collection support, which decodes each
     * element with the BestReview adapter and accepts "data": null.
     */
    private val nullableListOfBestReviewAdapter: JsonAdapter<List<BestReview>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BestReview::class.java),
            emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errCode")

    override fun fromJson(reader: JsonReader): BestReviewResponse {
        var data: List<BestReview>? = null
        var dataSet: Boolean = false
        var errCode: String? = null
        var errCodeSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableListOfBestReviewAdapter.fromJson(reader)
                    dataSet = true
                }
                1 -> {
                    errCode = nullableStringAdapter.fromJson(reader)
                    errCodeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = BestReviewResponse()
        // Example: {"errCode":"x"} leaves data at its default null, while {"data":[]} sets an
        // empty list.
        if (dataSet) {
            result.data = data
        }
        if (errCodeSet) {
            result.errCode = errCode
        }
        return result
    }

    /**
     * Throws before writing on a null value; otherwise both keys are written, and null fields
     * follow the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BestReviewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfBestReviewAdapter.toJson(writer, value_.data)
        writer.name("errCode")
        nullableStringAdapter.toJson(writer, value_.errCode)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact output length: 21 prefix characters, 18 for BestReviewResponse, 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BestReviewResponse").append(')')
    }
}
