/*
 * Converts BestBrandResponse to and from JSON with the keys errCode and data, where data is a list
 * of BestBrand read through a list adapter that Moshi builds. Reading keeps a flag for each key,
 * so only keys present in the input replace the class's null defaults. Writing emits both names
 * every time.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BestBrandResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BestBrandResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errCode", "data")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errCode")
    private val nullableListOfBestBrandAdapter: JsonAdapter<List<BestBrand>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BestBrand::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): BestBrandResponse {
        reader.beginObject()
        var errCode: String? = null
        var data: List<BestBrand>? = null
        // Both defaults are null, so a key present with null and a missing key give the same
        // instance here; the flags only matter if the defaults change.
        var errCodeSet = 0
        var dataSet = 0

        while (reader.hasNext()) {
            val selected = reader.selectName(options)
            when (selected) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    errCode = nullableStringAdapter.fromJson(reader)
                    errCodeSet = 1
                }

                1 -> {
                    data = nullableListOfBestBrandAdapter.fromJson(reader)
                    dataSet = 1
                }
            }
        }

        reader.endObject()

        val instance = BestBrandResponse()
        if (errCodeSet == 1) {
            instance.errCode = errCode
        }
        if (dataSet == 1) {
            instance.data = data
        }
        return instance
    }

    /**
     * errCode is written before data whatever the input order was, so a round trip can reorder
     * keys and drops unknown ones.
     */
    override fun toJson(writer: JsonWriter, response: BestBrandResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("errCode")
        nullableStringAdapter.toJson(writer, response.errCode)
        writer.name("data")
        nullableListOfBestBrandAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    /**
     * The capacity of 39 matches the length of the appended text.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(BestBrandResponse)") }
}
