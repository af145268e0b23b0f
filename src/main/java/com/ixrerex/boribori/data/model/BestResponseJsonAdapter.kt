/*
 * Converts BestResponse to and from a JSON object with the keys errCode and data. Each value is
 * handed to a Moshi adapter fetched once at construction. Reading records which keys appeared and
 * assigns only those fields on a new response. Writing always emits both keys, nulls included.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BestResponse>() {
    /**
     * The order of names sets the when branches below: errCode is index 0 and data is index 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errCode", "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errCode")

    private val nullableListOfBestProductDTOAdapter: JsonAdapter<List<BestProductDTO>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BestProductDTO::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): BestResponse {
        var errCode: String? = null
        var data: List<BestProductDTO>? = null
        var errCode_set = false
        var data_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the payload
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    errCode = nullableStringAdapter.fromJson(reader)
                    errCode_set = true
                }
                1 -> {
                    data = nullableListOfBestProductDTOAdapter.fromJson(reader)
                    data_set = true
                }
            }
        }
        reader.endObject()
        // A key missing from the JSON leaves the constructor default, null. A key present with a
        // null value assigns null explicitly, with the same result.
        return BestResponse().let {
            if (errCode_set) {
                it.errCode = errCode
            }
            if (data_set) {
                it.data = data
            }
            it
        }
    }

    override fun toJson(writer: JsonWriter, value_: BestResponse?) {
        // This adapter rejects a null response outright rather than writing a JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("errCode")
        nullableStringAdapter.toJson(writer, value_.errCode)
        writer.name("data")
        nullableListOfBestProductDTOAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BestResponse").append(')')
    }
}
