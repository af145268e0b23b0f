/*
 * Reads and writes CategoryGroupResponse as a JSON object with the keys "data" and "errorCode".
 * Each value goes to a child adapter built once from the given Moshi. Reading makes one pass over
 * the object and skips unknown keys.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryGroupResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryGroupResponse>() {
    /**
     * selectName returns 0 for "data", 1 for "errorCode" and -1 for any other key.
     */
    private val options = JsonReader.Options.of("data", "errorCode")
    private val nullableListOfDataAdapter = moshi.adapter<List<CategoryGroupResponse.Data>?>(
        Types.newParameterizedType(
            List::class.java,
            CategoryGroupResponse.Data::class.java
        ), emptySet(), "data"
    )
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): CategoryGroupResponse {
        var data: List<CategoryGroupResponse.Data>? = null
        var errorCide: String? = null
        // The flags separate an explicit null from a missing key: a null value still overwrites
        // the default, while a missing key leaves it alone.
        var dataSet = false
        var errorCodeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed to keep the reader on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableListOfDataAdapter.fromJson(reader)
                    dataSet = true
                }
                1 -> {
                    errorCide = nullableStringAdapter.fromJson(reader)
                    errorCodeSet = true
                }
            }
        }
        reader.endObject()
        // Only seen fields are assigned; {"errorCode":"E1"} leaves data at the constructor's
        // default.
        return CategoryGroupResponse().apply {
            if (dataSet) {
                this.data = data
            }
            if (errorCodeSet) {
                this.errorCode = errorCide
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CategoryGroupResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Both keys are written even for null values; whether nulls appear depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("data")
        nullableListOfDataAdapter.toJson(writer, value_.data)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CategoryGroupResponse)"
    }
}
