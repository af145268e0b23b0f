/*
 * Converts between a JSON object with an integer "prdNo" and Wish, which takes that value in its
 * constructor. prdNo is mandatory here. fromJson throws on a JSON null, throws again after the
 * object closes if the key never appeared, and ignores other keys. toJson writes the single key
 * back.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class WishJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Wish>() {
    private val options: JsonReader.Options = JsonReader.Options.of("prdNo")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "prdNo")

    override fun fromJson(reader: JsonReader): Wish {
        reader.beginObject()

        var prdNo: Int? = null

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    prdNo = intAdapter.fromJson(reader)
                    if (prdNo == null) {
                        throw Util.unexpectedNull("prdNo", "prdNo", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Wish(prdNo) needs a value, so {} fails here with missingProperty, while {"prdNo":null}
        // has already failed inside the loop.
        if (prdNo == null) {
            throw Util.missingProperty("prdNo", "prdNo", reader)
        }

        return Wish(prdNo)
    }

    override fun toJson(writer: JsonWriter, wish: Wish?) {
        if (wish == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prdNo")
        intAdapter.toJson(writer, wish.prdNo)
        writer.endObject()
    }

    /**
     * 26 is the length of "GeneratedJsonAdapter" (20) plus "(Wish)" (6).
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter")
        append("(Wish)")
    }
}
