/*
 * Reads and writes GndCd, using a bit mask to record which properties the JSON supplied so that
 * absent ones fall back to the class's default value.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GndCdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GndCd>() {
  private val options: JsonReader.Options = JsonReader.Options.of("buckets")

  private val nullableListOfBucketsAdapter: JsonAdapter<MutableList<Buckets>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Buckets::class.java), emptySet(),
      "buckets")

  // Cached synthetic constructor that applies default values for absent properties.
  @Volatile
  private var constructorRef: Constructor<GndCd>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("GndCd").append(')') }

  override fun fromJson(reader: JsonReader): GndCd {
    var buckets: MutableList<Buckets>? = null
    // All bits start set, and bit 0 stands for buckets. It is cleared once that key is read,
    // whether its value is a list or null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          buckets = nullableListOfBucketsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when buckets was present, so the plain constructor is used.
    // Otherwise, for example with {}, mask0 stays -1 and the mask-taking constructor fills buckets
    // from its default.
    return if (mask0 == 0xfffffffe.toInt()) {
        GndCd(
            buckets = buckets
        )
    } else {
        // The constructor is looked up by reflection on first need and then cached; a race between
        // threads only repeats the lookup.
        val localContructor = this.constructorRef ?: GndCd::class.java.getDeclaredConstructor(
                MutableList::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        localContructor.newInstance(
            buckets,
            mask0,
            null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GndCd?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buckets")
    nullableListOfBucketsAdapter.toJson(writer, value_.buckets)
    writer.endObject()
  }
}
