/*
 * Converts JSON objects with "data" and "errorCode" keys to and from SearchResponse through Moshi.
 * Both fields are nullable, so an explicit JSON null is stored as null, and an absent key also
 * ends as null through the constructor defaults. fromJson tracks the keys it read in a bitmask and
 * picks the plain or the cached default-argument constructor from it. toJson emits both names in a
 * fixed order.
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
internal class SearchResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data",
      "errorCode")

  private val nullableDataResultAdapter: JsonAdapter<DataResult?> =
      moshi.adapter<DataResult?>(DataResult::class.java,
      emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "errorCode")

  @Volatile
  private var constructorRef: Constructor<SearchResponse>? = null

  override fun fromJson(reader: JsonReader): SearchResponse {
    var `data`: DataResult? = null
    var errorCode: String? = null
    // Bit 0 tracks data and bit 1 tracks errorCode; a read clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          `data` = nullableDataResultAdapter.fromJson(reader)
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
    // Both keys present: -1 with its two low bits cleared equals 0xfffffffc.
    if (mask0 == 0xfffffffc.toInt()) {
      return SearchResponse(
          `data` = `data`,
          errorCode = errorCode
      )
    }
    // Otherwise the mask marks which parameters take defaults. For example, with only data read
    // the mask is 0xfffffffd, so errorCode becomes null. The constructor is looked up on first
    // need and kept in the volatile field.
    val localConstructor: Constructor<SearchResponse> =
        this.constructorRef ?:
        SearchResponse::class.java.getDeclaredConstructor(DataResult::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
        `data`, 
        errorCode,
        mask0,
        null 
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchResponse?) {
    // This adapter does not accept a null top-level value; callers must wrap it with nullSafe for
    // that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataResultAdapter.toJson(writer, value_.data)

    writer.name("errorCode")
    nullableStringAdapter.toJson(writer, value_.errorCode)

    writer.endObject()
  }

  /**
   * Capacity 36 is 21 + 14 + 1 characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SearchResponse").append(')')
    }
}
