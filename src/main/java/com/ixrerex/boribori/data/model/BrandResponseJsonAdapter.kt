/*
 * Converts BrandResponse to and from a JSON object whose keys are "errorCode" and "data", mapping
 * "errorCode" onto the errCode property. Reading matches each key against a fixed options table,
 * skips unknown keys and fills a default-constructed BrandResponse. Only keys that actually
 * appeared overwrite that object's defaults. Writing emits errorCode and then data.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BrandResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrandResponse>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for errorCode and 1 for data,
     * matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errCode")

    private val nullableListOfBrandAdapter: JsonAdapter<List<Brand>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Brand::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): BrandResponse {
        var errCode: String? = null
        // The flags tell an explicit null from an absent key: {"errorCode":null} sets errCode to
        // null, while {} keeps BrandResponse's default.
        var errCodeSet = false
        var data: List<Brand>? = null
        var dataSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errCode = nullableStringAdapter.fromJson(reader)
                    errCodeSet = true
                }
                1 -> {
                    data = nullableListOfBrandAdapter.fromJson(reader)
                    dataSet = true
                }
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val response = BrandResponse()
        // Only overwrite the defaults for fields present in the JSON
        if (errCodeSet) {
            response.errCode = errCode
        }
        if (dataSet) {
            response.data = data
        }
        return response
    }

    override fun toJson(writer: JsonWriter, value_: BrandResponse?) {
        // Only the top-level value must be non-null; null fields go to their nested adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errCode)
        writer.name("data")
        nullableListOfBrandAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BrandResponse").append(')')
    }
}
