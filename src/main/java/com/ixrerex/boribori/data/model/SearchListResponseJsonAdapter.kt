/*
 * Converts JSON objects with "data" and "errorCode" keys to and from SearchListResponse through
 * Moshi. Keys are matched by index, unknown ones are skipped, and each read key clears its bit in
 * a mask. If both bits are cleared, the plain constructor is used. Otherwise a cached
 * default-argument constructor fills in the declared defaults. Unlike a missing key, an explicit
 * JSON null for either field is rejected.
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
internal class SearchListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data",
      "errorCode")

  /**
   * Non-null adapter: a null result is turned into an error in fromJson, not accepted.
   */
  private val searchDataAdapter: JsonAdapter<SearchData> =
      moshi.adapter<SearchData>(SearchData::class.java,
      emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "errorCode")

  @Volatile
  private var constructorRef: Constructor<SearchListResponse>? = null

  override fun fromJson(reader: JsonReader): SearchListResponse {
    var `data`: SearchData? = null
    var errorCode: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of falling back to SearchData(); only an absent key
          // gets the default.
          `data` = searchDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Likewise, a null errorCode throws, so "" is used only when the key is absent.
          errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "errorCode", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Mask 0xfffffffc means both bits were cleared, so both locals were assigned non-null values
    // and the casts below hold.
    if (mask0 == 0xfffffffc.toInt()) {
      return SearchListResponse(
          `data` = `data` as SearchData,
          errorCode = errorCode as String
      )
    }
    // At least one key was missing; its bit stays set, so this constructor substitutes
    // SearchData() or "" for it. For example, mask 0xfffffffd means errorCode was absent and
    // becomes "". The lookup is cached in constructorRef.
    val localConstructor: Constructor<SearchListResponse> =
        this.constructorRef ?:
        SearchListResponse::class.java.getDeclaredConstructor(SearchData::class.java,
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

  override fun toJson(writer: JsonWriter, value_: SearchListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    searchDataAdapter.toJson(writer, value_.data)

    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)

    writer.endObject()
  }

  /**
   * Capacity 40 is 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SearchListResponse").append(')')
    }
}
