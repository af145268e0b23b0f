/*
 * Converts CartCount to and from a one-key JSON object. When "count" is present it must be a
 * non-null integer, and when it is absent the value set by CartCount's no-arg constructor is kept.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CartCountJsonAdapter(moshi: Moshi) : JsonAdapter<CartCount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  /**
   * The boxed Int adapter returns null for a JSON null, so the check on the read path below is
   * what stops a null count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")

  override fun fromJson(reader: JsonReader): CartCount {
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "count": null throws a JsonDataException that names the property and the
        // JSON path, instead of storing null.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartCount().apply {
      // A null here can only mean the key never appeared, so the constructor default stays: {}
      // gives the default count, and {"count":3} gives 3.
      this.count = count ?: this.count
    }
  }

  override fun toJson(writer: JsonWriter, value_: CartCount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("CartCount").append(')') }
}
