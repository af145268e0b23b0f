/*
 * Converts BoriResponse to and from JSON by hand with Moshi's streaming reader and writer,
 * covering the keys "data" and "errorCode". The constructor builds one key table and two delegate
 * adapters from the given Moshi instance. fromJson matches each key against the table, hands the
 * value to a delegate, and copies only the keys it saw onto a new BoriResponse. toJson writes both
 * names in a fixed order and passes even null values to the delegates.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class BoriResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BoriResponse>() {

    private
    /**
     * selectName returns a key's position in this array, so index 0 means "data" and 1 means
     * "errorCode"; reordering it would swap the branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("data", "errorCode"))

    private
    val nullableDataBoriAdapter: JsonAdapter<DataBori> =
        moshi.adapter(DataBori::class.java, emptySet(), "data")

    private
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorCode")


    /**
     * 34 is the exact length of the text, so the builder never has to grow.
     */
    override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(BoriResponse)") }

    override fun fromJson(reader: JsonReader): BoriResponse {
        reader.beginObject()
        var data: DataBori? = null
        var errorCode: String? = null
        // These flags tell an absent key from one sent as explicit null: {"errorCode":null} sets
        // errorCode to null, while {} leaves BoriResponse's own default.
        var dataSet = false
        var errorCodeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataBoriAdapter.fromJson(reader)
                    dataSet = true
                }
                1 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    errorCodeSet = true
                }
                -1 -> {
                    // Skip unknown names together with their values
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built with no arguments and only the flagged fields are assigned, so
        // defaults survive missing keys.
        return BoriResponse().apply {
            if (dataSet) {
                this.data = data
            }
            if (errorCodeSet) {
                this.errorCode = errorCode
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: BoriResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        nullableDataBoriAdapter.toJson(writer, value.data)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }
}
