/*
 * Converts between JSON objects and Data, whose only constructor argument, result, is read through
 * a nullable Result adapter. fromJson records in a bit mask whether "result" appeared. If it did,
 * the normal constructor is called; if not, Kotlin's defaults constructor is called by reflection
 * so Data's own default applies. That reflective constructor is cached in a volatile field that
 * all calls share.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {

    /**
     * Volatile so a constructor found on one thread is seen by others; racing first calls just
     * repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Data>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullableResultAdapter: JsonAdapter<Result?> =
        moshi.adapter(Result::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): Data {
        var result: Result? = null
        // Bit mask of parameters that were absent from the JSON and need their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = nullableResultAdapter.fromJson(reader)
                    // -1 has every bit set; -2 clears bit 0, marking parameter 0 (result) as
                    // supplied even when its value was JSON null.
                    mask0 = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Here the only parameter was supplied, so no default is needed and the plain constructor
        // is enough.
        if (mask0 == -2) {
            return Data(result)
        }
        // Use the synthetic defaults constructor so missing parameters keep their default values
        val localConstructor: Constructor<Data> = this.constructorRef
            ?: Data::class.java.getDeclaredConstructor(
                Result::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask -1, bit 0 is set, so the defaults constructor ignores the null passed for
        // result and uses the declared default; the final null fills the marker parameter.
        return localConstructor.newInstance(result, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter").append('(').append("Data").append(')')
    }
}
