/*
 * Converts CartProductResponse to and from a JSON object holding "errorCode" and a "data" array of
 * cart products. The array elements are handled by whichever CartProduct adapter Moshi resolves.
 * As with the other generated adapters, fromJson copies only the keys it saw onto a new instance,
 * and toJson always writes both names.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CartProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CartProductResponse>() {
  /**
   * "errorCode" is the wire name for the errCode property; its position here makes it index 0, and
   * "data" index 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errCode")

  /**
   * Types.newParameterizedType builds List<CartProduct> at runtime, so Moshi can pick an element
   * adapter despite generic type erasure.
   */
  private val nullableListOfCartProductAdapter: JsonAdapter<List<CartProduct>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartProduct::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): CartProductResponse {
    var errCode: String? = null
    var data: List<CartProduct>? = null

    // The flags record presence only; an absent key leaves the constructor's null default in
    // place.
    var errCode_set = false
    var data_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errCode = nullableStringAdapter.fromJson(reader)
          errCode_set = true
        }
        1 -> {
          // A JSON null for "data" stores null, while an empty array [] stores an empty list, so
          // callers can tell the two apart.
          data = nullableListOfCartProductAdapter.fromJson(reader)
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

    val result = CartProductResponse()
    if (errCode_set) {
      result.errCode = errCode
    }
    if (data_set) {
      result.data = data
    }

    return result
  }

  override fun toJson(writer: JsonWriter, value_: CartProductResponse?) {
    if (value_ == null) {
      // Null responses are rejected here rather than written; nullSafe is the way to allow them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    nullableStringAdapter.toJson(writer, value_.errCode)
    writer.name("data")
    nullableListOfCartProductAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 41 equals 21 plus the 19 characters of "CartProductResponse" plus 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CartProductResponse").append(')') }
}
