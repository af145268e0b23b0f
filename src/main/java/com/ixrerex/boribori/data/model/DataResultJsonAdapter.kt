/*
 * Reads and writes DataResult's single "result" key through a nullable Result adapter. fromJson
 * notes whether the key appeared, builds a DataResult with its no-argument default, and assigns
 * result only if the key was present. Because that default is null, an absent key and "result":
 * null both end as null.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DataResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullableResultAdapter: JsonAdapter<Result?> =
        moshi.adapter(Result::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): DataResult {
        var result: Result? = null
        // Separates a missing key from a key whose value is null, since result alone is null in
        // both cases.
        var resultSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = nullableResultAdapter.fromJson(reader)
                    resultSet = true
                }
                -1 -> {
                    // Unknown keys such as a sibling status field are consumed whole, nested
                    // values included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DataResult().apply {
            if (resultSet) {
                this.result = result
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: DataResult?) {
        // Null input is rejected; wrap with nullSafe to permit it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("DataResult").append(')')
    }
}
