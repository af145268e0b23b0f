/*
 * Converts RecommendMdPrdResponse to and from a JSON object with the single key "data", passing
 * the value to the RecommendMdPrdItem adapter. Unknown keys are skipped. When "data" is present,
 * fromJson calls the ordinary constructor. When it is absent, fromJson calls the cached
 * default-argument constructor with a mask that marks "data" as defaulted. toJson throws on a null
 * response.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RecommendMdPrdResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<RecommendMdPrdResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableRecommendMdPrdItemAdapter: JsonAdapter<RecommendMdPrdItem?> =
            moshi.adapter(
    RecommendMdPrdItem::class.java, emptySet(), "data")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RecommendMdPrdResponse").append(')') }

    /**
     * Holds the reflective default-argument constructor after the first lookup, so later parses
     * reuse it.
     */
    @Volatile private var constructorRef: Constructor<RecommendMdPrdResponse>? = null

    override fun fromJson(reader: JsonReader): RecommendMdPrdResponse {
        reader.beginObject()
        var data: RecommendMdPrdItem? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { data = nullableRecommendMdPrdItemAdapter.fromJson(reader)
                        // With one property, assigning 0xfffffffe gives the same result as
                        // clearing bit 0: it records that "data" was read.
                        mask0 = 0xfffffffe.toInt()
                }
                -1 -> { 
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "data" never appeared, the mask stays -1, so bit 0 is still set and the constructor
        // uses the declared default, null.
        return if (mask0 == 0xfffffffe.toInt()) {
            RecommendMdPrdResponse(data)
        } else {
            val localConstructor: Constructor<RecommendMdPrdResponse> =
                constructorRef ?:
            RecommendMdPrdResponse::class.java.getDeclaredConstructor(RecommendMdPrdItem::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it
                    }
            localConstructor.newInstance(data, mask0, null)
        }
    }

    /**
     * A null response raises an exception; wrapping the adapter with nullSafe() is needed to write
     * null.
     */
    override fun toJson(writer: JsonWriter, response: RecommendMdPrdResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableRecommendMdPrdItemAdapter.toJson(writer, response.data)
        writer.endObject()
    }
}
