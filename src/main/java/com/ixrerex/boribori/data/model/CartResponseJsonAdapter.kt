/*
 * Converts CartResponse to and from a JSON object with a single "data" key. The nested object goes
 * to the CartCount adapter that Moshi resolves, so any error that adapter raises, such as a null
 * count, surfaces from here. The value is copied onto a new CartResponse only when the key was
 * present.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CartResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableCartCountAdapter: JsonAdapter<CartCount?> = moshi.adapter(CartCount::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): CartResponse {
    var data: CartCount? = null

    // Presence flag for "data": when false, the default from CartResponse's constructor is kept.
    var data_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null yields a null CartCount without calling into its field parsing.
          data = nullableCartCountAdapter.fromJson(reader)
          data_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = CartResponse()
    if (data_set) {
      result.data = data
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: CartResponse?) {
    // Only non-null values are accepted; wrap with nullSafe to write a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableCartCountAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * The capacity 34 is the length of "GeneratedJsonAdapter(CartResponse)": 21 plus 12 plus 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CartResponse").append(')') }
}
