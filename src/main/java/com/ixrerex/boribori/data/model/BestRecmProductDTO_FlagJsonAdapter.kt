/*
 * Reads and writes a Flag as a JSON object with a single flag key, decoding the value through
 * Moshi's String adapter. Parsing collects the value while scanning keys and builds the Flag only
 * after endObject, throwing if the key never appeared.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BestRecmProductDTO_FlagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BestRecmProductDTO.Flag>(){

    private val options: JsonReader.Options = JsonReader.Options.of("flag")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "flag"
    )

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(BestRecmProductDTO.Flag)")
    }

    override fun fromJson(reader: JsonReader): BestRecmProductDTO.Flag {
        var flag: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, so 0 means flag and -1 means any other
            // key.
            when (reader.selectName(options)) {
                0 -> flag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "flag",
                    "flag",
                    reader
                )
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BestRecmProductDTO.Flag(
            flag = flag ?: throw Util.missingProperty("flag", "flag", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BestRecmProductDTO.Flag?) {
        // Null input is refused here; callers must wrap the adapter with nullSafe to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flag")
        stringAdapter.toJson(writer, value_.flag)
        writer.endObject()
    }
}
