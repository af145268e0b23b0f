/*
 * Converts SearchResult to and from JSON objects keyed took, hits and aggregations. fromJson reads
 * each key through its own per-type adapter and records which keys appeared in a bit mask. It then
 * builds the result directly, or through SearchResult's defaults constructor so that missing keys
 * take their declared defaults. toJson writes all three fields in a fixed order. The reflective
 * constructor lookup is cached in a volatile field shared across calls.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class SearchResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResult>() {
    /**
     * The position of each name is the index selectName returns, matching the when branches 0, 1
     * and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("took", "hits",
        "aggregations")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "took")

    private val hitsDataAdapter: JsonAdapter<HitsData> = moshi.adapter(HitsData::class.java,
        emptySet(), "hits")

    private val aggregationsAdapter: JsonAdapter<Aggregations> =
        moshi.adapter(Aggregations::class.java, emptySet(), "aggregations")

    /**
     * Concurrent first calls may each look up the constructor and store it; any stored copy works
     * equally.
     */
    @Volatile
    private var constructorRef: Constructor<SearchResult>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SearchResult").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SearchResult {
        // Placeholder only: if took is absent, its mask bit stays set and the constructor ignores
        // this value.
        var took: Int? = 0
        var hits: HitsData? = null
        var aggregations: Aggregations? = null
        // Starts with all bits set, and bits 0, 1 and 2 are cleared as took, hits and aggregations
        // are read. A duplicate key overwrites the earlier value.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    took = intAdapter.fromJson(reader)
                    // An explicit JSON null fails here rather than falling back to the default.
                    if (took == null) {
                        throw Util.unexpectedNull("took", "took", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    hits = hitsDataAdapter.fromJson(reader)
                    if (hits == null) {
                        throw Util.unexpectedNull("hits", "hits", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    aggregations = aggregationsAdapter.fromJson(reader)
                    if (aggregations == null) {
                        throw Util.unexpectedNull("aggregations", "aggregations", reader)
                    }
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its low three bits cleared, so all keys were seen. Example: if
        // only took is present, mask is -2, and the else branch passes bits 1 and 2 set, so hits
        // and aggregations become HitsData() and Aggregations().
        return if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SearchResult(
                took = took!!,
                hits = hits!!,
                aggregations = aggregations!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            (this.constructorRef ?: SearchResult::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, HitsData::class.java, Aggregations::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
            .newInstance(
                took,
                hits,
                aggregations,
                mask,
                null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SearchResult?) {
        // A null value is refused outright; null output needs the nullSafe() wrapper.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("took")
        intAdapter.toJson(writer, value_.took)
        writer.name("hits")
        hitsDataAdapter.toJson(writer, value_.hits)
        writer.name("aggregations")
        aggregationsAdapter.toJson(writer, value_.aggregations)
        writer.endObject()
    }
}
