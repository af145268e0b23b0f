/*
 * Converts RecommendBrandPrdResponse to and from JSON. It reads keys in any order, skips unknown
 * keys, and passes "data" on to the RecommendBrandPrdData adapter. Parsed values go into local
 * variables first and are copied onto a fresh instance only if their key was seen. Writing always
 * emits both keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecommendBrandPrdResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<RecommendBrandPrdResponse>() {
  /**
   * The option indexes 0 and 1 must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
      emptySet(), "errorCode")

  private val nullableRecommendBrandPrdDataAdapter: JsonAdapter<RecommendBrandPrdData?> =
      moshi.adapter(
      RecommendBrandPrdData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): RecommendBrandPrdResponse {
    var errorCode: String? = null
    var data: RecommendBrandPrdData? = null
    var errorCode_set = false
    var data_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          errorCode = nullableStringAdapter.fromJson(reader)
          errorCode_set = true
        }
        1 -> {
          data = nullableRecommendBrandPrdDataAdapter.fromJson(reader)
          data_set = true
        }
      }
    }
    reader.endObject()

    val result = RecommendBrandPrdResponse()
    return result.apply{
    // Absent keys leave the constructor defaults (both null), while explicit nulls assign null.
    if (errorCode_set) this.errorCode = errorCode
    if (data_set) this.data = data
    }
  }

  override fun toJson(writer: JsonWriter, value_: RecommendBrandPrdResponse?) {
    if (value_ == null) {
      // Top-level null is refused, so wrap this adapter with nullSafe() for nullable values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("errorCode")
    nullableStringAdapter.toJson(writer, value_.errorCode)
    writer.name("data")
    // The nested payload is written by its own adapter, which yields {"result":...}.
    nullableRecommendBrandPrdDataAdapter.toJson(writer, value_.data)

    writer.endObject()
  }

  /**
   * 47 matches the label length exactly.
   */
  override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(RecommendBrandPrdResponse)") }
}
