/*
 * Maps a JSON object with a single integer "message" key onto WishData. The value goes through
 * Moshi's Int delegate. An explicit null throws, an absent key leaves WishData's own default
 * message, and any other key is skipped. toJson writes back only the "message" key.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class WishDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WishData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): WishData {
        reader.beginObject()

        // After the loop, null here means the key was missing, since a JSON null has already
        // thrown.
        var message: Int? = null

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    message = intAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val data = WishData()
        // {} keeps the default message from WishData(), while {"message":3} sets it to 3.
        data.message = message ?: data.message
        return data
    }

    override fun toJson(writer: JsonWriter, data: WishData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        intAdapter.toJson(writer, data.message)
        writer.endObject()
    }

    /**
     * 30 is the exact length of the two appended parts (20 plus 10).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter")
        append("(WishData)")
    }
}
