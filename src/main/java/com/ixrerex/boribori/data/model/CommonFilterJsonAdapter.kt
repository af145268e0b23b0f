/*
 * Converts CommonFilter to and from JSON with Moshi, passing the buckets list and the name string
 * to adapters obtained from the given Moshi instance. Reading matches each key by its position in
 * options, records in a bitmask which properties were seen, and then builds the object either
 * directly or through a defaults-filling constructor that is looked up once and cached.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommonFilterJsonAdapter(moshi: Moshi) : JsonAdapter<CommonFilter>() {

    /**
     * The index of each name here is what selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("buckets", "name")

    private val nullableListOfBucketsAdapter: JsonAdapter<List<Buckets>?> = moshi.adapter<List<Buckets>?>(Types.newParameterizedType(
        MutableList::class.java, Buckets::class.java), emptySet(), "buckets")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "name")

    override fun toString(): String = "GeneratedJsonAdapter(CommonFilter)"

    override fun fromJson(reader: JsonReader): CommonFilter {
        // All bits start set, and a bit is cleared when its key appears, even with a null value,
        // so reading both keys gives -1 and ~1 and ~2, which is -4.
        var mask0 = -1
        reader.beginObject()
        var buckets: List<Buckets>? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    buckets = nullableListOfBucketsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4: every property was present, so no defaults need to be applied
        if (mask0 == -4) {
            return CommonFilter(
                buckets = buckets,
				name = name
           )
        } else {
            // This constructor takes the mask and a marker, and it applies the declared default
            // for each parameter whose bit is still set; missing keys therefore fall back to null.
            val localConstructor: Constructor<CommonFilter> = this.constructorRef ?: CommonFilter::class.java.getDeclaredConstructor(List::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                buckets,
				name,
				mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommonFilter?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("buckets")
        this.nullableListOfBucketsAdapter.toJson(writer, value_.buckets)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is seen by the others; if two threads race,
     * the lookup is only repeated.
     */
    @Volatile
    private var constructorRef: Constructor<CommonFilter>? = null
}
