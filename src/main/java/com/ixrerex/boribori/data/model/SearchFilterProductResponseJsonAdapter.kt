/*
 * Converts JSON objects with "data" and "errorCode" keys to and from SearchFilterProductResponse
 * through Moshi. fromJson reads each known key with its nested adapter and skips unknown keys. It
 * records in a bitmask which keys it saw, and that mask decides which constructor builds the
 * result. toJson writes both names in a fixed order, using the same two nested adapters.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ClassName")
@StabilityInferred(parameters = 0)
internal class SearchFilterProductResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchFilterProductResponse>() {
  /**
   * Index order matters: selectName returns 0 for "data" and 1 for "errorCode", matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data",
      "errorCode")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter<Data?>(
      Data::class.java, emptySet(),
      "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(),
      "errorCode")

  /**
   * Holds the default-argument constructor, filled on first use and shared across threads.
   */
  @Volatile
  private var constructorRef: Constructor<SearchFilterProductResponse>? = null

  override fun fromJson(reader: JsonReader): SearchFilterProductResponse {
    var `data`: Data? = null
    var errorCode: String? = null
    // Starts with all bits set; bit 0 is cleared once data is read, and bit 1 once errorCode is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          `data` = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errorCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys read: -1 with bits 0 and 1 cleared is 0xfffffffc, so the plain constructor
    // receives every value.
    if (mask0 == 0xfffffffc.toInt()) {
      return SearchFilterProductResponse(
          `data` = `data`,
          errorCode = errorCode
      )
    }
    // A key was missing, so Kotlin's default-argument constructor (mask plus marker) is used,
    // looked up once and cached. For example, if only errorCode was read, the mask is 0xfffffffe
    // and data takes its declared default of null.
    val localConstructor: Constructor<SearchFilterProductResponse> =
        this.constructorRef ?:
        SearchFilterProductResponse::class.java.getDeclaredConstructor(
        Data::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        `data`, 
        errorCode,
        mask0,
        null 
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchFilterProductResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)

    writer.name("errorCode")
    nullableStringAdapter.toJson(writer, value_.errorCode)

    writer.endObject()
  }

  /**
   * Capacity 49 is 21 + 27 + 1, the lengths of the three appended pieces.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SearchFilterProductResponse").append(')')
    }
}
